package com.belvinia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;


import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Request time off (key 58) and view request status (key 68), from the main screen against the server stand-in. */
public class TimeOffTest extends AppTestBase {

	@Test
	public void requestTimeOffSendsOneRequestPerDayAndCloses() throws Exception {
		setUpDevice("DEMO", null);
		CountDownLatch held = new CountDownLatch(1);
		server.before.put("DownloadScheduleTemplates", () -> {
			try {
				held.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
			}
		});
		key("Request Time Off");
		pick("Alice Baker");
		app.waitFor(RequestTimeOffActivity.class);
		// The screen is up while its templates download.
		assertTrue(app.texts(), app.texts().contains("Please wait..."));
		held.countDown();
		waitForTemplates();
		assertTrue(app.texts(), app.texts().contains("Alice Baker [E-1001]"));
		// Alice has access level 1: only that level's templates; the first, all day, is chosen
		assertEquals("[Vacation - all day, Vacation - morning, Sick leave - all day]", templates());
		assertTrue(((CheckBox) app.top().findViewById(R.id.chkAllDay)).isChecked());
		assertEquals("8.00", app.text(R.id.txtHours));
		selectTemplate(1);
		assertFalse(((CheckBox) app.top().findViewById(R.id.chkAllDay)).isChecked());
		assertEquals("8:00 AM|12:00 PM|4.0", app.text(R.id.txtTimeFrom) + "|" + app.text(R.id.txtTimeTo) + "|" + app.text(R.id.txtHours));
		pickDate(R.id.txtDateFrom, 2028, 1, 30);
		pickDate(R.id.txtDateTo, 2028, 2, 2);
		pickTime(R.id.txtTimeTo, 11, 30);
		assertEquals("Sunday, Jan 30,2028|Wednesday, Feb 02,2028|11:30 AM",
				app.text(R.id.txtDateFrom) + "|" + app.text(R.id.txtDateTo) + "|" + app.text(R.id.txtTimeTo));
		app.type(R.id.txtMsg, "Ski trip");
		app.click(R.id.btnSubmit);
		app.waitFor(MainScreen.class);

		List<String> sent = new ArrayList<String>();
		for (Map<String, String> r : server.scheduleRequests())
			sent.add(r.get("CID") + " " + r.get("WORKDATE") + " " + r.get("PAYCODE") + " " + r.get("SCHSTART") + "-"
					+ r.get("SCHEND") + " " + r.get("HOURS") + " " + r.get("MNOTE"));
		assertEquals("[1001 01/30/2028 12:00:00 AM 10 480-690 4.0 Ski trip, 1001 01/31/2028 12:00:00 AM 10 480-690 4.0 Ski trip, "
				+ "1001 02/01/2028 12:00:00 AM 10 480-690 4.0 Ski trip, 1001 02/02/2028 12:00:00 AM 10 480-690 4.0 Ski trip]",
				sent.toString());
	}

	@Test
	public void fromAfterToSendsNothingAndNoAnswerShowsUploadFailed() {
		// single-employee mode: Bob, access level 2
		setUpDevice("DEMO", "1002");
		key("Request Time Off");
		app.waitFor(RequestTimeOffActivity.class);
		waitForTemplates();
		assertEquals("[Vacation - all day, Personal - afternoon, Sick leave - day shift]", templates());
		selectTemplate(2);
		assertEquals("8:00 AM|5:00 PM|8.0", app.text(R.id.txtTimeFrom) + "|" + app.text(R.id.txtTimeTo) + "|" + app.text(R.id.txtHours));
		pickDate(R.id.txtDateFrom, 2028, 3, 10);
		pickDate(R.id.txtDateTo, 2028, 3, 9);
		app.click(R.id.btnSubmit);
		assertMessage("The start date and time must be before the end date and time.");
		// the same day, but the From time after the To time
		pickDate(R.id.txtDateFrom, 2028, 3, 10);
		pickTime(R.id.txtTimeFrom, 18, 0);
		app.click(R.id.btnSubmit);
		assertMessage("The start date and time must be before the end date and time.");
		assertEquals(0, server.scheduleRequests().size());

		pickTime(R.id.txtTimeFrom, 9, 0);
		server.stop();
		app.click(R.id.btnSubmit);
		app.waitForText("Upload failed: the server did not answer.");
		assertTrue(app.top() instanceof RequestTimeOffActivity);
	}

	/** A tall screen, so the grid keeps all 49 cells laid out while the request shows below it. */
	@Test
	@Config(qualifiers = "h1000dp")
	public void requestStatusColoursTheRequestedDaysAndShowsATappedRequest() {
		setUpDevice("DEMO", null);
		key("View Request Status");
		pick("Alice Baker");
		app.waitFor(ViewRequestStatus.class);
		assertTrue(app.texts(), app.texts().contains("Alice Baker [E-1001]"));
		// the data file's requests of Alice: 3 days ago approved, 2 days ago refused, in 4 days pending
		LocalDate today = LocalDate.now();
		assertEquals(Color.GREEN, colour(cell(today.minusDays(3))));
		assertEquals(Color.RED, colour(cell(today.minusDays(2))));
		assertEquals(Color.YELLOW, colour(cell(today.plusDays(4))));

		cell(today.minusDays(2)).performClick();
		app.step();
		String texts = app.texts();
		assertTrue(texts, texts.contains(today.minusDays(2).format(DateTimeFormatter.ofPattern("MM/dd/yyyy")) + " 12:00:00 AM-Sick Leave(4.0 hours)"));
		assertTrue(texts, texts.contains("Message to supervisor: Doctor visit"));
		assertTrue(texts, texts.contains("Reply from supervisor: Short staffed that morning"));

		// paging to the previous month, then to the next
		cell(YearMonth.now().minusMonths(1).atDay(1));
		cell(YearMonth.now().plusMonths(1).atDay(1));
	}

	/**
	 * Two requests a year after the data file's last one, in its month, as the server lists them
	 * after it: each year's calendar marks its own requests only, and a grey cell of the next month
	 * shows no request.
	 */
	@Test
	@Config(qualifiers = "h1000dp")
	public void requestStatusMarksEachRequestInItsOwnYear() {
		setUpDevice("DEMO", null);
		LocalDate last = LocalDate.now().plusDays(4);
		int day = 1;
		while (day == last.getDayOfMonth() || day == last.minusDays(6).getDayOfMonth() || day == last.minusDays(7).getDayOfMonth())
			day++;
		LocalDate later = LocalDate.of(last.getYear() + 1, last.getMonthValue(), day);
		key("Request Time Off");
		pick("Alice Baker");
		app.waitFor(RequestTimeOffActivity.class);
		pickDate(R.id.txtDateFrom, later.getYear(), later.getMonthValue(), day);
		pickDate(R.id.txtDateTo, later.getYear(), later.getMonthValue(), day + 1);
		app.click(R.id.btnSubmit);
		app.waitFor(MainScreen.class);

		key("View Request Status");
		pick("Alice Baker");
		app.waitFor(ViewRequestStatus.class);
		assertTrue(marked(last));
		assertFalse(marked(last.withDayOfMonth(day)));
		assertTrue(marked(later));

		ViewRequestStatus screen = (ViewRequestStatus) app.top();
		int first = 7 + later.withDayOfMonth(1).getDayOfWeek().getValue() % 7;
		TextView grey = (TextView) ((GridView) screen.findViewById(R.id.grid_calendar)).getChildAt(first + later.lengthOfMonth() + day - 1)
				.findViewById(R.id.textview);
		assertEquals(String.valueOf(day), grey.getText());
		grey.performClick();
		app.step();
		assertNull(screen.cuurentSchedule);
	}

	// ---- helpers ----

	private void waitForTemplates() {
		app.waitFor("the templates", () -> ((Spinner) app.top().findViewById(R.id.listTemplate)).getCount() > 0);
	}

	private String templates() {
		Spinner s = (Spinner) app.top().findViewById(R.id.listTemplate);
		List<Object> items = new ArrayList<Object>();
		for (int i = 0; i < s.getCount(); i++)
			items.add(s.getItemAtPosition(i));
		return items.toString();
	}

	private void selectTemplate(int position) {
		((Spinner) app.top().findViewById(R.id.listTemplate)).setSelection(position);
		app.step();
	}

	/** Taps the field, sets the date picker it opens (month 1-12) and presses its set button. */
	private void pickDate(int field, int year, int month, int day) {
		app.click(field);
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		d.updateDate(year, month - 1, day);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		app.step();
	}

	private void pickTime(int field, int hour, int minute) {
		app.click(field);
		TimePickerDialog d = (TimePickerDialog) ShadowDialog.getLatestDialog();
		d.updateTime(hour, minute);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		app.step();
	}

	private void assertMessage(String message) {
		assertTrue(app.texts(), app.texts().contains(message));
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		app.step();
	}

	/**
	 * Pages the calendar to the day's month, checks its label and that the month's days sit under
	 * their weekdays (Sunday first), and returns the day's cell.
	 */
	private TextView cell(LocalDate day) {
		ViewRequestStatus screen = (ViewRequestStatus) app.top();
		YearMonth m = YearMonth.from(day);
		int months = m.getYear() * 12 + m.getMonthValue() - screen.currentYear * 12 - screen.currentMonth;
		for (; months < 0; months++)
			app.click(R.id.back);
		for (; months > 0; months--)
			app.click(R.id.next);
		assertEquals(m.getMonth().getDisplayName(TextStyle.FULL, Locale.US) + ", " + m.getYear(), app.text(R.id.textview));
		GridView grid = (GridView) screen.findViewById(R.id.grid_calendar);
		int first = 7 + m.atDay(1).getDayOfWeek().getValue() % 7;
		for (int d = 1; d <= m.lengthOfMonth(); d++)
			assertEquals(m + " day " + d, String.valueOf(d), ((TextView) grid.getChildAt(first + d - 1).findViewById(R.id.textview)).getText());
		return (TextView) grid.getChildAt(first + day.getDayOfMonth() - 1).findViewById(R.id.textview);
	}

	/** Pages to the day's month and tells whether the screen marked the day as requested. */
	private boolean marked(LocalDate day) {
		cell(day);
		return ((ViewRequestStatus) app.top()).aCheck[day.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + day.getDayOfMonth() - 1];
	}

	private static int colour(TextView cell) {
		return ((ColorDrawable) cell.getBackground()).getColor();
	}
}
