package com.belvinia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvinia.session.BelviniaSession;
import com.belvinia.session.EmployeeData;
import com.belvinia.session.FunctionKeyData;
import com.belvinia.session.GroupsData;
import com.belvinia.ui.ProgressBarDialog;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app under Robolectric as Android would: it starts MainScreen, creates each activity and
 * service the app starts, hands results back to the caller when a screen finishes, and runs the
 * main looper while the app's worker threads talk to the server.
 */
public class AppHarness {
	private static class Screen {
		ActivityController<? extends Activity> controller;
		Activity caller;
		Intent intent;
	}

	private final List<Screen> stack = new ArrayList<Screen>();
	private final List<Service> services = new ArrayList<Service>();
	private int startId;

	/** Robolectric keeps the app's classes between tests, so their static state starts over here. */
	public static void resetStatics() throws Exception {
		set(FunctionKeyData.class, "functions", null);
		FunctionKeyData.result = null;
		set(GroupsData.class, "groups", null);
		GroupsData.result = null;
		EmployeeData.result = null;
		for (String name : new String[] { "downloadTimesheetResult", "downloadClockSetupResult", "downloadPayCodesResult",
				"downloadScheduleRequestsResult", "downloadFKDataResult", "downloadSystemGroupsResult",
				"downloadTimesheetSummaryResult", "functions", "currentFunction" })
			set(BelviniaSession.class, name, null);
		set(RequestTimeOffActivity.class, "scheduleTemplates", null);
		UploadPunchService.connected = false;
		UploadPunchService.isContinue = false;
		ToolsActivity.isDownloadFunctionKey = false;
		SettingActivity.isValidate = false;
		LoginScreen.isValidate = false;
		VerificationActivity.isValidate = false;
		SearchEmployeeActitivy.selectEmployee = null;
		SearchGroupActitivy.selectGroup = null;
		TransferActivity.message = "";
		TeamPunchActivity.message = "";
	}

	private static void set(Class<?> c, String name, Object value) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}

	public MainScreen start() {
		Screen s = new Screen();
		s.controller = Robolectric.buildActivity(MainScreen.class).setup();
		stack.add(s);
		step();
		return (MainScreen) stack.get(0).controller.get();
	}

	public Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
	}

	/** Runs the main looper once, then starts what the app started and closes what it finished. */
	public void step() {
		shadowOf(Looper.getMainLooper()).idle();
		Application app = RuntimeEnvironment.getApplication();
		for (int i = stack.size() - 1; i >= 0; i--) {
			Screen s = stack.get(i);
			if (!s.controller.get().isFinishing())
				continue;
			ShadowActivity finished = shadowOf(s.controller.get());
			s.controller.pause().stop().destroy();
			stack.remove(i);
			if (i == stack.size() && i > 0)
				stack.get(i - 1).controller.restart();
			if (s.caller != null && !s.caller.isFinishing())
				shadowOf(s.caller).receiveResult(s.intent, finished.getResultCode(), finished.getResultIntent());
			if (i == stack.size() && i > 0)
				stack.get(i - 1).controller.resume();
		}
		ShadowActivity.IntentForResult next;
		while (top() != null && (next = shadowOf(top()).getNextStartedActivityForResult()) != null) {
			Screen s = new Screen();
			s.intent = next.intent;
			s.caller = next.requestCode >= 0 ? top() : null;
			ActivityController<? extends Activity> below = stack.get(stack.size() - 1).controller;
			below.pause();
			s.controller = Robolectric.buildActivity(classOf(next.intent).asSubclass(Activity.class), next.intent);
			stack.add(s);
			s.controller.setup();
			below.stop();
		}
		Intent service;
		while ((service = shadowOf(app).getNextStartedService()) != null) {
			// As on Android, a service already running is started again on the same object.
			Service running = null;
			for (Service s : services)
				if (s.getClass() == classOf(service))
					running = s;
			if (running == null) {
				running = Robolectric.buildService(classOf(service).asSubclass(Service.class), service).create().get();
				services.add(running);
			}
			running.onStartCommand(service, 0, ++startId);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Class<?> classOf(Intent intent) {
		try {
			return Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Steps until the condition holds, while the app's threads work; fails after 20 seconds. */
	public void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			step();
			if (condition.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("Timed out waiting for " + what + "; on screen: " + texts());
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	public <T extends Activity> T waitFor(Class<T> screen) {
		waitFor(screen.getSimpleName(), () -> screen.isInstance(top()));
		return screen.cast(top());
	}

	/** Waits until a text on screen, in a view or a shown dialog, contains the given text. */
	public void waitForText(String text) {
		waitFor("text \"" + text + "\"", () -> texts().contains(text));
	}

	/** The texts shown by the top screen and its dialogs, one a line. */
	public String texts() {
		StringBuilder sb = new StringBuilder();
		if (top() != null)
			collect(top().getWindow().getDecorView(), sb);
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d.isShowing() && d.getWindow() != null)
				collect(d.getWindow().getDecorView(), sb);
		return sb.toString();
	}

	private static void collect(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			sb.append(((TextView) v).getText()).append('\n');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), sb);
	}

	public void click(int id) {
		View v = top().findViewById(id);
		if (v == null)
			throw new AssertionError("No view " + id + " on " + top());
		v.performClick();
		step();
	}

	public void type(int id, String text) {
		((TextView) top().findViewById(id)).setText(text);
	}

	public String text(int id) {
		return ((TextView) top().findViewById(id)).getText().toString();
	}

	/** Writes the top screen as a PNG. */
	public void screenshot(String file) throws Exception {
		View root = top().getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/**
	 * Ends the upload service's thread (it polls while isContinue) and the progress dialog's (it
	 * waits while isShow), waits for the app's other worker threads, so that no reply of theirs
	 * reaches the next test's main looper, and closes every screen.
	 */
	public void close() {
		UploadPunchService.isContinue = false;
		ProgressBarDialog.isShow = false;
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t != Thread.currentThread() && runsAppCode(t))
				try {
					t.join(20000);
				} catch (InterruptedException e) {
					throw new AssertionError(e);
				}
		for (Service s : services)
			s.onDestroy();
		services.clear();
		for (int i = stack.size() - 1; i >= 0; i--)
			stack.get(i).controller.pause().stop().destroy();
		stack.clear();
	}

	private static boolean runsAppCode(Thread t) {
		for (StackTraceElement frame : t.getStackTrace())
			if (frame.getClassName().startsWith("com.belvinia."))
				return true;
		return false;
	}
}
