/*
 * Drives punches from the main screen's function keys against the test server. sent() checks what
 * reached the server, and stored() checks what waits in the local punch database. The tests cover
 * picking an employee by search, wrong logins, single-employee devices, offline punches that a
 * background upload service sends once the server answers again, and the manual upload from Tools.
 * The offline tests restart the server on the same port or switch online() off and on, so the host
 * the app saved keeps reaching it.
 */
package com.belvinia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belvinia.database.PunchRecordsDatabase;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import timeclock.TimeClockServer;

/** Punch, Punch In and Punch Out from the main screen, offline punches and their upload. */
public class PunchTest extends AppTestBase {

	@Test
	public void punchPicksTheEmployeeFromTheSearchAndTakesThePassword() {
		setUpDevice("DEMO", null);
		key("Punch");
		app.waitFor(SearchEmployeeActitivy.class);
		// The DEMO client lists four employees, and the search for BAKER narrows them to one.
		assertEquals(4, list().getCount());
		app.type(R.id.txtSearch, "BAKER");
		app.click(R.id.btnSearch);
		assertEquals(1, list().getCount());
		// Picking the row returns to the main screen with a login dialog whose user field already
		// holds that employee's id.
		list().performItemClick(null, 0, 0);
		app.waitFor(MainScreen.class);
		assertEquals("1001", field(R.id.username));
		login(null, "1111");
		app.waitForText("Punch accepted for Alice Baker at ");
		// SG is the data type the server records for the plain Punch key.
		assertEquals("[1001 SG]", sent());
	}

	@Test
	public void aWrongLoginSendsNothing() {
		setUpDevice("DEMO", null);
		// Each case is id, password and expected message: a wrong password, an unknown id, and an
		// employee whose password was never downloaded to the device.
		String[][] cases = { { "1001", "2222", "Invalid employee ID or password." },
				{ "9999", "1111", "This employee ID does not exist." },
				{ "1004", "", "The password of this employee has not been downloaded." } };
		for (String[] c : cases) {
			key("Punch");
			pick("");
			login(c[0], c[1]);
			assertEquals(c[2], app.text(R.id.txtResponeMes));
		}
		// None of the three failed logins may reach the server.
		assertEquals("[]", sent());
	}

	@Test
	public void theOnlyEmployeeOfTheDeviceLogsInAtOnce() {
		// ACME has a single employee, so the Punch key skips the search screen and opens the login
		// dialog at once.
		setUpDevice("ACME", null);
		key("Punch");
		assertTrue(app.top() instanceof MainScreen);
		assertEquals("2001", field(R.id.username));
		login(null, "5555");
		app.waitForText("Punch accepted for Erin Fox at ");
		assertEquals("[2001 SG]", sent());
	}

	@Test
	public void singleEmployeeModePunchesInAndOutAtOnce() {
		// The second argument puts the device in single-employee mode for id 1002, so the keys
		// punch without a login.
		setUpDevice("DEMO", "1002");
		key("Punch In");
		app.waitForText("Punch accepted for Bob Chen at ");
		key("Punch Out");
		// Waiting for each record before the next key keeps the expected order of the server's
		// records.
		app.waitFor("the punch out", () -> server.punches().size() == 2);
		key("Punch");
		app.waitFor("the punch", () -> server.punches().size() == 3);
		assertEquals("[1002 I, 1002 O, 1002 SG]", sent());
	}

	@Test
	public void singleEmployeeModeSendsAnIdTheDeviceDoesNotHold() {
		// 1009 is not among the employees the device holds, yet the punch is still sent with that
		// id.
		setUpDevice("DEMO", "1009");
		key("Punch");
		app.waitFor("the punch", () -> server.punches().size() == 1);
		key("View Accruals");
		// Without the employee's id the server answers with every accrual of the client.
		app.waitForText("No data found.");
		// The accruals key leaves the main screen on top and only shows a message.
		assertTrue(app.top() instanceof MainScreen);
		assertEquals("[1009 SG]", sent());
	}

	@Test
	public void offlinePunchesAreStoredAndSentWhenTheServerAnswersAgain() throws Exception {
		setUpDevice("DEMO", "1001");
		// The second spell is sent only if the running service starts its thread again.
		for (String type : new String[] { "SG", "O" }) {
			int port = server.port();
			server.stop();
			key(type.equals("SG") ? "Punch" : "Punch Out");
			// The punch reaches the local database first. The message and the counter are checked
			// after it.
			app.waitFor("the stored punch", () -> stored() == 1);
			app.waitForText("No connection to the server. The punch is stored on this device and will be sent later.");
			assertEquals("1", app.text(R.id.txtCountPunch));
			// A screen that Android has built but not yet created while the service retries.
			new ToolsActivity();
			// The pause lets the service meet the stopped server at least once before the server
			// comes back.
			Thread.sleep(200);
			server = TimeClockServer.start(port, Paths.get("stubs/server/timeclock.data"));
			// The new server starts with no records, so one record plus an empty local store means
			// the stored punch moved across.
			app.waitFor("the upload service", () -> server.punches().size() == 1 && stored() == 0);
			assertEquals("[1001 " + type + "]", sent());
		}
	}

	@Test
	public void aPunchStoredWhileTheServiceUploadsIsSentNext() throws Exception {
		setUpDevice("DEMO", "1001");
		// inFlight tells the test that the service's upload reached the server. release holds that
		// request open until the second punch is stored.
		CountDownLatch inFlight = new CountDownLatch(1), release = new CountDownLatch(1);
		// The hook runs before the server handles UploadPunches, so the first batch is held in the
		// middle of its request.
		server.before.put("UploadPunches", () -> {
			inFlight.countDown();
			try {
				release.await();
			} catch (InterruptedException e) {
				// An interrupt fails the held request instead of letting it go through.
				throw new IllegalStateException(e);
			}
		});
		online(false);
		key("Punch");
		app.waitFor("the stored punch", () -> stored() == 1);
		// Back online, the service starts uploading the one stored punch.
		online(true);
		app.waitFor("the service's batch to reach the server", () -> inFlight.getCount() == 0);
		online(false);
		key("Punch Out");
		// While the first batch is held, the second punch still goes to the local store, which now
		// holds both.
		app.waitFor("the second stored punch", () -> stored() == 2);
		online(true);
		// Releasing only now means the O punch must travel in a later upload than the held SG
		// batch.
		release.countDown();
		app.waitFor("both punches to reach the server", () -> server.punches().size() == 2 && stored() == 0);
		assertEquals("[1001 SG, 1001 O]", sent());
	}

	@Test
	public void toolsUploadsTheStoredPunches() throws Exception {
		setUpDevice("DEMO", "1001");
		app.click(R.id.btnConfiguration);
		app.click(R.id.btnUpdaloadPunch);
		// With an empty store the message is there at once, without waiting for the server.
		assertEquals("There are no stored punches to upload.", app.text(R.id.txtResponeMes));
		app.click(R.id.btnBack);
		int port = server.port();
		server.stop();
		key("Punch");
		app.waitForText("No connection to the server.");
		app.click(R.id.btnConfiguration);
		app.click(R.id.btnUpdaloadPunch);
		// The failed manual upload keeps the punch stored. The counter after the restart shows
		// this.
		app.waitForText("Upload failed: the server did not answer.");
		// The app is closed while offline and signs in again at its next start.
		app.close();
		server = TimeClockServer.start(port, Paths.get("stubs/server/timeclock.data"));
		signInAgain();
		// The stored punch outlived the closing of the app.
		assertEquals("1", app.text(R.id.txtCountPunch));
		app.click(R.id.btnConfiguration);
		app.click(R.id.btnUpdaloadPunch);
		app.waitForText("Punch accepted.");
		assertEquals("[1001 SG]", sent());
		// A successful manual upload empties the store, and the counter on the main screen is
		// hidden again.
		assertEquals(0, stored());
		app.click(R.id.btnBack);
		waitForMainScreen();
		assertEquals(View.GONE, app.top().findViewById(R.id.txtCountPunch).getVisibility());
	}

	private ListView list() {
		return (ListView) app.top().findViewById(R.id.listEmployee);
	}

	/**
	 * Reads a field of the dialog shown last, e.g. the user id filled in after a pick in the
	 * search screen.
	 */
	private String field(int id) {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
	}

	/** The punches the server received, as "CID CDATATYPE". */
	private String sent() {
		// For two punches of employee 1001 this gives "[1001 SG, 1001 O]".
		List<String> out = new ArrayList<String>();
		for (Map<String, String> p : server.punches())
			out.add(p.get("CID") + " " + p.get("CDATATYPE"));
		return out.toString();
	}

	private int stored() {
		// A fresh helper is opened and closed on each call, so no handle stays open between the
		// repeated polls of waitFor.
		PunchRecordsDatabase db = new PunchRecordsDatabase(RuntimeEnvironment.getApplication());
		int n = db.getAllPunchRecords().size();
		db.close();
		return n;
	}
}
