/*
 * Drives the submit-timesheet and timesheet-approval screens through the app harness and test
 * server from AppTestBase, then checks what the screens show and what the server keeps. The
 * expected pay-period labels are built from week1 and week2 with period(), so the assertions
 * follow the current date. rows() flattens the approval grid's frozen employee column and its data
 * table into one string per row. select() and answer() each end with app.step(), so the next
 * assertion reads the screen after the change. The approval test reopens the screen and expects
 * the server to keep approvals made earlier in the same test.
 */
package com.belvinia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;


import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Submit timesheet (key 70) and timesheet approval (key 73). The data file has punches of Bob Chen
 * (CID 1002, CEMPID E-1002) 14 and 7 days ago and of Carla Diaz (1003) 7 days ago; the server
 * sums them into Monday-to-Sunday pay periods.
 */
public class TimesheetSubmitApprovalTest extends AppTestBase {
	/**
	 * The Monday on or before the date 14 days ago, which starts the earlier pay period. If 14
	 * days ago was a Thursday, previousOrSame moves back three days.
	 */
	private final LocalDate week1 = LocalDate.now().minusDays(14).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
	/**
	 * The following period, which holds the punches from 7 days ago.
	 */
	private final LocalDate week2 = week1.plusDays(7);

	/**
	 * The same pattern is applied to both ends, so each caller picks the form its screen uses:
	 * yyyy/MM/dd for the spinner, MM/dd for the summary, MM/dd/yyyy for the grid. The end is the
	 * Sunday six days after the Monday start.
	 */
	private static String period(LocalDate start, String pattern) {
		DateTimeFormatter f = DateTimeFormatter.ofPattern(pattern);
		return start.format(f) + " ~ " + start.plusDays(6).format(f);
	}

	/**
	 * Looks the spinner up on the top activity, so it only works while that activity is the one
	 * shown.
	 */
	private void select(int spinner, int position) {
		((Spinner) app.top().findViewById(spinner)).setSelection(position);
		app.step();
	}

	/** Opens the approval screen and waits for its grid. */
	private void openApproval() {
		// Both conditions are needed: the bottom button bar becoming visible is taken as the sign
		// that the download filled the grid.
		key("Timesheet Approval");
		app.waitFor("the approval grid", () -> app.top() instanceof TimeSheetApprovalActivity
				&& app.top().findViewById(R.id.layoutButtonBottom).getVisibility() == View.VISIBLE);
	}

	/** The grid's rows: the employee and each column under its header, joined by "|". */
	private List<String> rows() {
		// The employee column sits in its own frozen table. Row i of both tables belongs to the
		// same employee, and index 0 of each is the header.
		TableLayout free = (TableLayout) app.top().findViewById(R.id.tableDataFreez);
		TableLayout data = (TableLayout) app.top().findViewById(R.id.tableData);
		List<String> rows = new ArrayList<String>();
		// The loop bound comes from the data table, so the frozen table must have at least as many
		// rows.
		for (int i = 1; i < data.getChildCount(); i++) {
			// Child 1 of a frozen row is the employee name; child 0 holds the row's checkbox, as
			// the approval test uses.
			StringBuilder sb = new StringBuilder(((TextView) ((ViewGroup) free.getChildAt(i)).getChildAt(1)).getText());
			ViewGroup row = (ViewGroup) data.getChildAt(i);
			for (int j = 0; j < row.getChildCount(); j++)
				sb.append('|').append(((TextView) row.getChildAt(j)).getText());
			rows.add(sb.toString());
		}
		return rows;
	}

	/** Waits for the message dialog, then closes it. */
	private void answer(String message) {
		// Waiting for the text first makes sure the latest dialog is the one carrying this message
		// before it is dismissed.
		app.waitForText(message);
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		app.step();
	}

	@Test
	public void submitShowsTheChosenPeriodAndSendsIt() {
		setUpDevice("DEMO", null);
		key("Submit Timesheet");
		pick("1002");
		SubmitTimeSheetActivity screen = app.waitFor(SubmitTimeSheetActivity.class);
		Spinner periods = (Spinner) screen.findViewById(R.id.spPayPeriod);
		// Two periods come from the data file's punches; position 1 is the later week, in the
		// spinner's yyyy/MM/dd form.
		assertEquals(2, periods.getCount());
		assertEquals(period(week2, "yyyy/MM/dd"), periods.getItemAtPosition(1));
		String texts = app.texts();
		// The first period shows by default: 8.00 regular plus 0.50 overtime gives 8.50 total
		// hours and $218.75.
		assertTrue(texts, texts.contains("Bob Chen [E-1002]\nPay period\n" + period(week1, "MM/dd")
				+ "\nRegular hours\n8.00\nOvertime 1\n0.50\nOvertime 2\n0.00\nTotal hours\n8.50\nEarnings\n $218.75\nSubmit"));
		select(R.id.spPayPeriod, 1);
		texts = app.texts();
		// After week2 is chosen: 8.00 + 2.22 = 10.22 hours, $283.13.
		assertTrue(texts, texts.contains(period(week2, "MM/dd") + "\nRegular hours\n8.00\nOvertime 1\n2.22\nOvertime 2\n0.00\nTotal hours\n10.22\nEarnings\n $283.13"));

		// Submitting closes the screen and reports through a toast on the main screen.
		app.click(R.id.btnSubmitTimeSheet);
		waitForMainScreen();
		assertEquals("Timesheet submitted.", ShadowToast.getTextOfLatestToast());
		openApproval();
		// Status position 2 lists submitted timesheets; only week2 was sent, so one row shows. The
		// empty field sits between the total and the earnings.
		select(R.id.spSelectStatus, 2);
		assertEquals(List.of("Bob Chen [E-1002]|Submitted|" + period(week2, "MM/dd/yyyy") + "|8.0|2.22|0.0|10.22||283.13"), rows());
		app.click(R.id.btnBack);

		key("Submit Timesheet");
		// CID 1001 has no punches in the data file, so the submit screen never opens and the reply
		// lands on the main screen.
		pick("1001");
		app.waitFor("the reply", () -> app.text(R.id.txtResponeMes).equals("There is no timesheet to submit."));
		assertTrue(app.top() instanceof MainScreen);
	}

	@Test
	public void approvalFiltersAndApprovesSelectedOrShownRows() {
		setUpDevice("DEMO", null);
		openApproval();
		// The grid prints hours and money as plain decimals, so 8 hours shows as 8.0.
		String bob1 = "Bob Chen [E-1002]|Pending|" + period(week1, "MM/dd/yyyy") + "|8.0|0.5|0.0|8.5||218.75";
		String bob2 = "Bob Chen [E-1002]|Pending|" + period(week2, "MM/dd/yyyy") + "|8.0|2.22|0.0|10.22||283.13";
		String carla = "Carla Diaz [1003]|Pending|" + period(week2, "MM/dd/yyyy") + "|8.0|0.0|0.0|8.0||148.0";
		assertEquals(List.of(bob1, bob2, carla), rows());
		// Period position 1 is week1, which only Bob worked; position 0 lists every period.
		select(R.id.spSelectPayPeriod, 1);
		assertEquals(List.of(bob1), rows());
		select(R.id.spSelectPayPeriod, 0);

		// With no row ticked, the approval is refused through a dialog and the grid is left alone.
		app.click(R.id.btnApprovalSelected);
		answer("No timesheet is selected.");
		TableLayout free = (TableLayout) app.top().findViewById(R.id.tableDataFreez);
		// Ticks Carla's row (row 0 is the header).
		((CheckBox) ((ViewGroup) ((ViewGroup) free.getChildAt(3)).getChildAt(0)).getChildAt(0)).setChecked(true);
		app.click(R.id.btnApprovalSelected);
		answer("The approvals were uploaded.");
		// An approved row leaves the pending list.
		assertEquals(List.of(bob1, bob2), rows());

		// Position 2 is week2. After Carla's approval only bob2 is shown there, so "approve all"
		// approves just that row and leaves bob1 for the unfiltered list.
		select(R.id.spSelectPayPeriod, 2);
		app.click(R.id.btnApprovalAll);
		answer("The approvals were uploaded.");
		assertEquals(List.of(), rows());
		select(R.id.spSelectPayPeriod, 0);
		assertEquals(List.of(bob1), rows());

		app.click(R.id.btnBack);
		// Reopening downloads the grid again, and status position 3 lists the approved rows, which
		// proves both approvals reached the server.
		openApproval();
		select(R.id.spSelectStatus, 3);
		assertEquals(List.of(bob2.replace("Pending", "Approved"), carla.replace("Pending", "Approved")), rows());
	}

	@Test
	public void approvalDownloadWithNoConnectionSaysSoAndDownloadsAgain() {
		setUpDevice("DEMO", null);
		online(false);
		key("Timesheet Approval");
		// The failed download leaves the approval screen open with an empty grid, so its download
		// button can retry.
		answer("Timesheet download failed: the server did not answer.");
		online(true);
		app.click(R.id.btnDownloadTimeSheet);
		app.waitFor("the approval grid", () -> app.top().findViewById(R.id.layoutButtonBottom).getVisibility() == View.VISIBLE);
		// Bob's two periods and Carla's one.
		assertEquals(3, rows().size());
	}

	@Test
	public void approvalWithNoAnswerSaysSoAndKeepsTheRows() {
		setUpDevice("DEMO", null);
		openApproval();
		List<String> before = rows();
		assertEquals(3, before.size());
		// Stopping the server makes the upload fail; the grid must keep its rows unchanged, and no
		// row may read Approved.
		server.stop();
		app.click(R.id.btnApprovalAll);
		answer("Approval upload failed: the server did not answer.");
		assertEquals(before, rows());
		assertFalse(app.texts().contains("Approved"));
	}

	@Test
	public void submitWithNoAnswerSaysSo() {
		setUpDevice("DEMO", null);
		server.stop();
		key("Submit Timesheet");
		pick("1002");
		// A failed download on submit reports the same text as having no connection, and the
		// screen never opens.
		app.waitFor("the reply", () -> app.text(R.id.txtResponeMes).equals("No internet connection. Please connect and try again."));
		assertTrue(app.top() instanceof MainScreen);
	}
}
