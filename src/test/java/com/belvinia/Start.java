package com.belvinia;

import android.widget.CheckBox;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: launches MainScreen, prints each screen's texts and writes its
 * screenshot. Given -Dhost, -Dclient, -Duser and -Dpassword (and -Dempid for single-employee
 * mode), it fills the setup screen as a user does and goes on to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	private final AppHarness app = new AppHarness();

	@Test
	public void start() throws Exception {
		app.start();
		app.waitFor("the first screen", () -> app.top() != null && app.top().getWindow().getDecorView().getWidth() > 0);
		show(1);
		String host = System.getProperty("host");
		if (host == null || !(app.top() instanceof SettingActivity))
			return;
		app.type(R.id.txtHost, host);
		app.type(R.id.txtClient, System.getProperty("client", ""));
		app.type(R.id.txtUser, System.getProperty("user", ""));
		app.type(R.id.txtPassword, System.getProperty("password", ""));
		((CheckBox) app.top().findViewById(R.id.chkSingleEmployee)).setChecked(System.getProperty("empid") != null);
		app.type(R.id.txtEmpID, System.getProperty("empid", ""));
		app.click(R.id.btnValidate);
		String deviceId = app.text(R.id.txtResponeMes);
		app.waitFor("the main screen or a message", () -> app.top() instanceof MainScreen
				? app.top().findViewById(R.id.layoutButton) != null : !deviceId.equals(app.text(R.id.txtResponeMes)));
		show(2);
	}

	private void show(int n) throws Exception {
		String file = "target/start-" + n + ".png";
		app.screenshot(file);
		System.out.println("=== " + app.top().getClass().getSimpleName() + " (" + file + ") ===\n" + app.texts());
	}

	@After
	public void close() {
		app.close();
	}
}
