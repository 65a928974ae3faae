/*
 * Tests the department/job transfer screen: codes typed or picked through the group search, the
 * transfer punch sent with its GPS fix, a refused empty row, and an offline punch stored on the
 * device and sent once the connection returns. The server records each punch as a map of its
 * fields, so the tests read CDATATYPE, CID, CGROUPDATA and CGPS from it. fix, signIn, tap, alert,
 * rows and listening come from TeamTestBase.
 */
package com.belvinia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class TransferTest extends TeamTestBase {

	@Test
	public void transferSendsTheCodeOfEachLevelAndTheGpsFix() {
		// The device has a GPS fix and no network fix.
		fix(51.5072, -0.1276);
		setUpDevice("DEMO", null);
		key("Dept/Job Transfer");
		signIn("Alice Baker", "1111");
		app.waitFor(TransferActivity.class);
		// Captions name two levels, and the third level's row stays hidden.
		assertEquals("Department", app.text(R.id.txtCaption1));
		assertEquals("Job", app.text(R.id.txtCaption2));
		assertEquals(View.GONE, app.top().findViewById(R.id.tablelayout3).getVisibility());
		app.type(R.id.txtCode1, "D20");
		app.click(R.id.btnCode2);
		app.waitFor(SearchGroupActitivy.class);
		// The search for level 2 lists only jobs, as "Name[code]"; "pack" matches Packing
		// regardless of case.
		assertEquals(List.of("Welding[J01]", "Packing[J02]", "Inspection[J03]"), rows(R.id.listGroups));
		app.type(R.id.txtSearch, "pack");
		app.click(R.id.btnSearch);
		assertEquals(List.of("Packing[J02]"), rows(R.id.listGroups));
		tap(R.id.listGroups, "Packing");
		alert("Packing is selected. Continue?");
		app.waitFor(TransferActivity.class);
		// The picked group is shown as "Name [code]".
		assertEquals("Packing [J02]", app.text(R.id.txtCode2));
		app.click(R.id.btnPunch);
		app.waitForText("Punch accepted for Alice Baker at ");
		List<Map<String, String>> punches = server.punches();
		assertEquals(1, punches.size());
		assertEquals("GT", punches.get(0).get("CDATATYPE"));
		assertEquals("1001", punches.get(0).get("CID"));
		// CGROUPDATA has one comma-separated field per level, eight in all, left empty past the
		// second level.
		assertEquals("D20,J02,,,,,,", punches.get(0).get("CGROUPDATA"));
		assertEquals("51.5072,-0.1276", punches.get(0).get("CGPS"));

		// The closed screen gets no more fixes; a fix newer than the one at the screen's start is sent.
		assertFalse(listening(TransferActivity.class));
		key("Dept/Job Transfer");
		signIn("Alice Baker", "1111");
		app.waitFor(TransferActivity.class);
		// This fix comes after the screen has opened, and the assertion below shows it is the one
		// sent.
		fix(48.8566, 2.3522);
		app.type(R.id.txtCode1, "D20");
		app.type(R.id.txtCode2, "J02");
		app.click(R.id.btnPunch);
		app.waitFor("the second transfer", () -> server.punches().size() == 2);
		assertEquals("48.8566,2.3522", server.punches().get(1).get("CGPS"));
	}

	@Test
	public void emptyRowIsRefusedAndAnOfflineTransferIsSentLater() {
		setUpDevice("DEMO", null);
		key("Dept/Job Transfer");
		signIn("Bob Chen", "2222");
		app.waitFor(TransferActivity.class);
		app.type(R.id.txtCode1, "D30");
		app.click(R.id.btnPunch);
		// A punch with the job blank names the missing level and stays on the screen.
		alert("Please fill in: Job");
		assertTrue(app.top() instanceof TransferActivity);
		app.type(R.id.txtCode2, "J03");
		online(false);
		app.click(R.id.btnPunch);
		app.waitForText("No connection to the server. The punch is stored on this device and will be sent later.");
		// The counter shows one punch waiting on the device, and the server has none yet.
		assertEquals("1", app.text(R.id.txtCountPunch));
		assertEquals(0, server.punches().size());
		online(true);
		// The stored punch goes out with no further click once the connection is back.
		app.waitFor("the stored transfer to reach the server", () -> server.punches().size() == 1);
		assertEquals("GT", server.punches().get(0).get("CDATATYPE"));
		assertEquals("1002", server.punches().get(0).get("CID"));
		assertEquals("D30,J03,,,,,,", server.punches().get(0).get("CGROUPDATA"));
	}
}
