/*
 * Exercises the validation on the setup screen. First come the local checks for empty fields, then
 * the server's answers to a refused login and to a validation key. The second test also checks how
 * the typed host is split into the saved host and the service path. It also checks that a refusal
 * saves no authentication GUID.
 */
package com.belvinia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belvinia.setting.BelviniaSetting;
import com.belvinia.soap.SoapService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SetupScreenTest extends AppTestBase {

	@Test
	public void eachEmptyFieldShowsItsMessage() {
		app.start();
		fillSetup("DEMO", "admin", "admin123", "1001");
		int[] fields = { R.id.txtHost, R.id.txtClient, R.id.txtUser, R.id.txtPassword, R.id.txtEmpID };
		int[] messages = { R.string.message_input_host, R.string.message_input_client_id, R.string.message_input_user,
				R.string.message_input_password, R.string.message_input_employee_id };
		// Each field in turn is set to a single space, which must count as empty, then restored.
		// Only one field is blank at a time, so the latest toast must be that field's own message.
		for (int i = 0; i < fields.length; i++) {
			String kept = app.text(fields[i]);
			app.type(fields[i], " ");
			app.click(R.id.btnValidate);
			assertEquals(app.top().getString(messages[i]), ShadowToast.getTextOfLatestToast());
			app.type(fields[i], kept);
		}
		assertTrue(app.top() instanceof SettingActivity);
		// The screen stays on setup, and its message line still shows the device ID.
		assertTrue(app.texts(), app.text(R.id.txtResponeMes).startsWith("Your device ID: "));
	}

	/** Without "single employee" the employee ID may stay empty; the host field is split into host and path. */
	@Test
	public void refusedSetupShowsTheServersMessage() {
		app.start();
		fillSetup("DEMO", "admin", "wrong", null);
		// A bare host with no path.
		app.type(R.id.txtHost, host());
		app.click(R.id.btnValidate);
		app.waitForText("Invalid client ID, user name or password.");
		assertEquals(host(), BelviniaSetting.getHost());
		// With no path after the host, the saved URL stays empty.
		assertEquals("", BelviniaSetting.getUrl());

		// Now the host carries a path. Only the host part is saved, and the path prefixes the SOAP
		// endpoint, giving /NEWS/v2/Remotelogin.asmx.
		app.type(R.id.txtHost, host() + "/NEWS/v2");
		app.type(R.id.txtPassword, "admin123");
		app.type(R.id.txtValidationKey, "KEY-1234");
		app.click(R.id.btnValidate);
		app.waitForText("Validation keys are not accepted");
		assertEquals(host(), BelviniaSetting.getHost());
		assertEquals("/NEWS/v2/Remotelogin.asmx", SoapService.URL);
		assertTrue(app.top() instanceof SettingActivity);
		// Neither refusal may write authguid to the ServerConfiguration preferences.
		assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("ServerConfiguration", 0).contains("authguid"));
	}
}
