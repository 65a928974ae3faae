/*
 * Tests the team screens reached by the Team Punch key. They cover building a team from the
 * employee list, punching or transferring all members at once, the lunch switch set in Tools, and
 * adding an employee on the device. The private helpers chain the navigation from the main screen
 * to Team Punch to the team list, and read back one field of every server record joined by commas.
 * Each test checks both the dialogs shown and the server's punch or import records.
 */
package com.belvinia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class TeamPunchTest extends TeamTestBase {
	/**
	 * The full team list as rows() reads it. It is expected both at first and after Tools removes
	 * the employees added on the device.
	 */
	private static final String ALL = "[Alice Baker [E-1001], Bob Chen [E-1002], Carla Diaz [1003], Dan Evans [E-1004]]";

	/** Opens Team Punch from the main screen. */
	private void openTeamPunch() {
		key("Team Punch");
		app.waitFor(TeamPunchActivity.class);
	}

	/** Opens the team list from Team Punch. */
	private void openTeamList() {
		openTeamPunch();
		app.click(R.id.btnAddEmployee);
		app.waitFor(ListPunchEmployeeActivity.class);
	}

	/** Opens Team Punch with these employees in the team. */
	private void teamPunch(String... names) {
		openTeamList();
		// tap matches any row whose text contains the name, so a first name is enough.
		for (String name : names)
			tap(R.id.listEmployee, name);
		// Going back returns to Team Punch with the tapped employees in the team.
		app.click(R.id.btnBack);
		app.waitFor(TeamPunchActivity.class);
	}

	private void search(String text) {
		app.type(R.id.editTextSearch, text);
		app.click(R.id.btnSearch);
	}

	/** Waits for the team result dialog, closes it and returns to the main screen. */
	private void result(String text) {
		app.waitForText(text);
		// Pressing the dialog's positive button must lead back to the main screen.
		alert(text);
		app.waitFor(MainScreen.class);
	}

	private String sent(String field) {
		// For punches of 1001 and then 1003, sent("CID") gives "1001,1003".
		return server.punches().stream().map(p -> p.get(field)).collect(Collectors.joining(","));
	}

	@Test
	public void teamListSearchesAndTogglesAndTheTeamOutlivesARestart() throws Exception {
		setUpDevice("DEMO", null);
		openTeamList();
		assertEquals(ALL, rows(R.id.listEmployee).toString());
		// The two spaces after the colon are part of the label.
		assertEquals("Selected:  0 employees", app.text(R.id.textTotal));
		search("chen");
		assertEquals(List.of("Bob Chen [E-1002]"), rows(R.id.listEmployee));
		// The search also matches by id: 1003 finds Carla.
		search("1003");
		tap(R.id.listEmployee, "Carla");
		assertEquals("Selected:  1 employees", app.text(R.id.textTotal));
		// A one-letter search matches names containing b in either case: Baker and Bob.
		search("b");
		assertEquals(List.of("Alice Baker [E-1001]", "Bob Chen [E-1002]"), rows(R.id.listEmployee));
		// The button acts on the two visible rows. The first press leaves the count at 1, and the
		// second selects both, giving 3 with Carla.
		app.click(R.id.btnSelected);
		assertEquals("Selected:  1 employees", app.text(R.id.textTotal));
		app.click(R.id.btnSelected);
		assertEquals("Selected:  3 employees", app.text(R.id.textTotal));
		// Tapping a selected row unselects it, leaving Alice and Carla.
		tap(R.id.listEmployee, "Bob");
		assertEquals("Selected:  2 employees", app.text(R.id.textTotal));

		// The team survives the restart and sign-in, so the punch goes to 1001 and 1003.
		signInAgain();
		openTeamPunch();
		app.click(R.id.btnPunch);
		result("2 employee(s) punched successfully.");
		assertEquals("1001,1003", sent("CID"));
		assertEquals("SG,SG", sent("CDATATYPE"));
	}

	@Test
	public void lunchSwitchIsKeptAndShowsLunchInAndOut() {
		setUpDevice("DEMO", null);
		app.click(R.id.btnConfiguration);
		app.waitFor(ToolsActivity.class);
		// The label names the action the button will take, so it flips after a press. The second
		// visit to Tools shows the setting was kept.
		assertEquals("Enable Lunch In/Out", app.text(R.id.btnEnableLunchInOut));
		app.click(R.id.btnEnableLunchInOut);
		assertEquals("Disable Lunch In/Out", app.text(R.id.btnEnableLunchInOut));
		app.click(R.id.btnBack);
		waitForMainScreen();
		app.click(R.id.btnConfiguration);
		app.waitFor(ToolsActivity.class);
		assertEquals("Disable Lunch In/Out", app.text(R.id.btnEnableLunchInOut));
		app.click(R.id.btnBack);
		waitForMainScreen();
		teamPunch("Dan");
		app.click(R.id.btnLunchIn);
		result("1 employee(s) punched successfully.");
		openTeamPunch();
		app.click(R.id.btnLunchOut);
		result("1 employee(s) punched successfully.");
		assertEquals("1004,1004", sent("CID"));
		assertEquals("I,O", sent("CDATATYPE"));
	}

	@Test
	public void teamPunchNeedsATeamAndEmptyGroupFields() {
		setUpDevice("DEMO", null);
		openTeamPunch();
		// The lunch buttons stay hidden while the switch is off.
		assertEquals(View.GONE, app.top().findViewById(R.id.btnLunchIn).getVisibility());
		app.click(R.id.btnPunch);
		alert("There are no employees in the team.");
		app.click(R.id.btnTransferPunch);
		alert("There are no employees in the team.");
		app.click(R.id.btnBack);
		teamPunch("Alice");
		// With a department code filled in, the plain Punch button is refused until the field is
		// cleared.
		app.type(R.id.txtCode1, "D10");
		app.click(R.id.btnPunch);
		alert("Clear these fields for a punch without transfer: Department");
		assertTrue(app.top() instanceof TeamPunchActivity);
		assertEquals(0, server.punches().size());
	}

	@Test
	public void teamTransferSendsOneRecordPerMember() {
		// The location changes after the team is built, and the records carry the second fix, so
		// it is read when the transfer is sent.
		fix(51.5072, -0.1276);
		setUpDevice("DEMO", null);
		teamPunch("Bob", "Carla");
		fix(48.8566, 2.3522);
		app.type(R.id.txtCode1, "D20");
		app.click(R.id.btnTransferPunch);
		// Only the department is filled in, so the transfer asks for the job.
		alert("Please fill in: Job");
		app.type(R.id.txtCode2, "J03");
		app.click(R.id.btnTransferPunch);
		result("2 employee(s) transferred to Department: D20, Job: J03");
		assertEquals("1002,1003", sent("CID"));
		assertEquals("GT,GT", sent("CDATATYPE"));
		// CGROUPDATA lists the group codes in field order: D20, J03 and six empty fields.
		assertEquals("D20,J03,,,,,,", server.punches().get(1).get("CGROUPDATA"));
		assertEquals("48.8566,2.3522", server.punches().get(1).get("CGPS"));
		assertFalse(listening(TeamPunchActivity.class));
	}

	@Test
	public void aFailedImportIsTold() {
		setUpDevice("DEMO", null);
		openTeamList();
		// The server is stopped before the add screen opens, so the import of the new employee
		// cannot succeed.
		server.stop();
		app.click(R.id.btnAddTeamPunch);
		app.waitFor(AddEmployeeActivity.class);
		app.type(R.id.editTextEmployeeId, "3001");
		app.type(R.id.editTextFirstName, "Gina");
		app.type(R.id.editTextLastName, "Hale");
		app.click(R.id.btnAdd);
		// The failure is only shown as a toast, so the test polls the latest toast text.
		app.waitFor("the import's failure", () -> "The employee could not be imported to the server.".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void addedEmployeeIsCheckedImportedAndRemovedByTools() {
		setUpDevice("DEMO", null);
		openTeamList();
		app.click(R.id.btnAddTeamPunch);
		app.waitFor(AddEmployeeActivity.class);
		// Empty fields are checked in order: id, first name, last name. After that a duplicate id
		// is refused, since 1002 already belongs to Bob.
		app.click(R.id.btnAdd);
		alert("Please enter the employee ID.");
		app.type(R.id.editTextEmployeeId, "1002");
		app.click(R.id.btnAdd);
		alert("Please enter the first name.");
		app.type(R.id.editTextFirstName, "Gina");
		app.click(R.id.btnAdd);
		alert("Please enter the last name.");
		app.type(R.id.editTextLastName, "Hale");
		app.click(R.id.btnAdd);
		alert("An employee with this ID already exists.");
		app.type(R.id.editTextEmployeeId, "3001");
		app.click(R.id.btnAdd);
		app.waitFor(ListPunchEmployeeActivity.class);
		// The new employee appears in the list and is selected at once.
		assertTrue(rows(R.id.listEmployee).contains("Gina Hale [3001]"));
		assertEquals("Selected:  1 employees", app.text(R.id.textTotal));
		// The import reaches the server asynchronously, so the test waits for it before reading
		// the record.
		app.waitFor("the import", () -> server.imports().size() == 1);
		Map<String, String> imported = server.imports().get(0);
		assertEquals("3001", imported.get("EmployeeID"));
		assertEquals("", imported.get("ExternalGUID"));
		assertEquals("Gina Hale INSERT", imported.get("FirstName") + " " + imported.get("LastName") + " " + imported.get("Action"));

		app.click(R.id.btnBack);
		app.waitFor(TeamPunchActivity.class);
		app.click(R.id.btnBack);
		waitForMainScreen();
		app.click(R.id.btnConfiguration);
		app.waitFor(ToolsActivity.class);
		// Tools removes the employees added on the device, so the list is back to the four from
		// the server.
		app.click(R.id.btnRemoveEmployee);
		alert("The employees added on this device were removed.");
		app.click(R.id.btnBack);
		waitForMainScreen();
		openTeamList();
		assertEquals(ALL, rows(R.id.listEmployee).toString());
	}
}
