/*
 * On a fresh install the app opens on the setup screen, which shows the device ID.
 */
package com.belvinia;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends AppTestBase {

	@Test
	public void freshInstallStartsOnTheSetupScreen() {
		app.start();
		app.waitFor(SettingActivity.class);
		assertTrue(app.texts(), app.texts().contains("Your device ID: "));
	}
}
