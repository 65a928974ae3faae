package com.belvinia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belvinia.soap.param.Employee;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import timeclock.TimeClockServer;

/**
 * Starts a fresh server stand-in (stubs/server) and a fresh app for each test. The data file's
 * client DEMO has the device user admin/admin123 and employees 1001-1004.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected TimeClockServer server;
	protected final AppHarness app = new AppHarness();
	private NetworkInfo network;

	@Before
	public void startServer() throws Exception {
		AppHarness.resetStatics();
		server = TimeClockServer.start(0, Paths.get("stubs/server/timeclock.data"));
	}

	@After
	public void stopServer() {
		app.close();
		server.stop();
	}

	protected String host() {
		return "http://127.0.0.1:" + server.port();
	}

	/** Fills the first-run setup screen; single-employee mode when empId is not null. */
	protected void fillSetup(String client, String user, String password, String empId) {
		app.waitFor(SettingActivity.class);
		app.type(R.id.txtHost, host() + "/NEWS");
		app.type(R.id.txtClient, client);
		app.type(R.id.txtUser, user);
		app.type(R.id.txtPassword, password);
		((CheckBox) app.top().findViewById(R.id.chkSingleEmployee)).setChecked(empId != null);
		app.type(R.id.txtEmpID, empId == null ? "" : empId);
	}

	/** Sets the device up from a fresh install and waits for the main screen's keys. */
	protected MainScreen setUpDevice(String client, String empId) {
		MainScreen main = app.start();
		fillSetup(client, "ACME".equals(client) ? "clerk" : "admin", "ACME".equals(client) ? "acme789" : "admin123", empId);
		app.click(R.id.btnValidate);
		waitForMainScreen();
		return main;
	}

	/** Closes the app and starts it again: a later start, which opens the sign-in screen. */
	protected void startAgain() throws Exception {
		app.close();
		AppHarness.resetStatics();
		app.start();
		app.waitFor(LoginScreen.class);
	}

	/** A later start, signed in as the device user admin. */
	protected void signInAgain() throws Exception {
		startAgain();
		app.type(R.id.txtUser, "admin");
		app.type(R.id.txtPassword, "admin123");
		app.click(R.id.btnOK);
		waitForMainScreen();
	}

	protected void waitForMainScreen() {
		app.waitFor("the main screen's keys", () -> app.top() instanceof MainScreen
				&& app.top().findViewById(R.id.layoutButton) != null
				&& ((LinearLayout) app.top().findViewById(R.id.layoutButton)).getChildCount() > 0);
	}

	/** Clicks the main screen's key of that description. */
	protected void key(String description) {
		ViewGroup keys = (ViewGroup) app.top().findViewById(R.id.layoutButton);
		for (int i = 0; i < keys.getChildCount(); i++) {
			View v = keys.getChildAt(i);
			if (v instanceof ViewGroup && ((TextView) ((ViewGroup) v).getChildAt(1)).getText().toString().equals(description)) {
				((ViewGroup) v).getChildAt(1).performClick();
				app.step();
				return;
			}
		}
		throw new AssertionError("No key " + description + " on " + app.texts());
	}

	/** Picks, from the employee list, the first employee whose name and id contain the text. */
	protected void pick(String text) {
		ListView list = (ListView) app.waitFor(SearchEmployeeActitivy.class).findViewById(R.id.listEmployee);
		for (int i = 0; i < list.getCount(); i++)
			if (((Employee) list.getItemAtPosition(i)).getNameWithID().contains(text)) {
				list.performItemClick(null, i, i);
				app.step();
				return;
			}
		throw new AssertionError("No employee " + text);
	}

	/** Fills the login dialog (the employee ID only when user is not null) and presses OK. */
	protected void login(String user, String password) {
		app.waitFor("the login dialog", () -> app.top() instanceof MainScreen && ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().isShowing());
		Dialog d = ShadowDialog.getLatestDialog();
		if (user != null)
			((TextView) d.findViewById(R.id.username)).setText(user);
		((TextView) d.findViewById(R.id.password)).setText(password);
		d.findViewById(R.id.btnOK).performClick();
		app.step();
	}

	/** Gives the device a new GPS fix, delivered to the screens' listeners on the main looper before it returns. */
	protected void fix(double latitude, double longitude) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		fix.setTime(System.currentTimeMillis());
		shadowOf(locationManager()).simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Whether a screen of that class still gets location updates. */
	protected boolean listening(Class<?> screen) {
		return shadowOf(locationManager()).getLocationUpdateListeners().stream().anyMatch(screen::isInstance);
	}

	private static LocationManager locationManager() {
		return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
	}

	/** Takes the device off the network, or puts it back. */
	protected void online(boolean on) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (network == null)
			network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(on ? network : null);
	}
}
