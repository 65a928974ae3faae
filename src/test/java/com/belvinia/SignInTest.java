/*
 * Checks the login screen that appears when the app starts again after setup was saved. It covers
 * what setup stored in preferences, and that user and password are filled in at a later start only
 * after "remember" was checked. It also checks that a refused sign-in still remembers what was
 * typed.
 */
package com.belvinia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A later start: the app is started again with the settings the first setup saved. */
public class SignInTest extends AppTestBase {

	@Test
	public void rememberFillsUserAndPasswordAtTheNextStart() throws Exception {
		setUpDevice("DEMO", null);
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("ServerConfiguration", 0);
		assertEquals(host(), prefs.getString("host", null));
		assertEquals("/NEWS", prefs.getString("url", null));
		String pass = prefs.getString("pass", "");
		// A password is stored, but not as text that contains the one typed at setup.
		assertFalse(pass, pass.isEmpty() || pass.contains("admin123"));

		startAgain();
		// Setup alone leaves the login fields empty at the next start.
		assertEquals("", app.text(R.id.txtUser));
		assertEquals("", app.text(R.id.txtPassword));
		app.type(R.id.txtUser, "admin");
		app.type(R.id.txtPassword, "admin123");
		((CheckBox) app.top().findViewById(R.id.rememberSave)).setChecked(true);
		app.click(R.id.btnOK);
		waitForMainScreen();
		// The key labels show the sign-in was accepted and the main screen built its keys.
		assertTrue(app.texts(), app.texts().contains("Punch In"));

		startAgain();
		assertEquals("admin", app.text(R.id.txtUser));
		assertEquals("admin123", app.text(R.id.txtPassword));
		app.click(R.id.btnOK);
		waitForMainScreen();
	}

	/** What was typed is remembered, letters outside ASCII included. */
	@Test
	public void badSignInShowsTheServersMessage() throws Exception {
		setUpDevice("DEMO", null);
		startAgain();
		app.type(R.id.txtUser, "admin");
		// The wrong password holds a non-ASCII letter, so the remembered value must keep the ü.
		app.type(R.id.txtPassword, "admin999ü");
		((CheckBox) app.top().findViewById(R.id.rememberSave)).setChecked(true);
		app.click(R.id.btnOK);
		app.waitForText("Invalid client ID, user name or password.");
		// A refusal keeps the login screen on top.
		assertTrue(app.top() instanceof LoginScreen);

		startAgain();
		assertEquals("admin999ü", app.text(R.id.txtPassword));
	}
}
