package com.belvinia;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DeviceSetupTest extends AppTestBase {

	@Test
	public void setupValidatesAndLoadsTheMainScreen() {
		setUpDevice("DEMO", null);
		String texts = app.texts();
		assertTrue(texts, texts.contains("Punch In"));
		assertTrue(texts, texts.contains("DEMO"));
	}
}
