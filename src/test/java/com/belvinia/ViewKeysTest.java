/*
 * Tests the timesheet, accruals and schedule keys, the map opened from a punch that has GPS, and
 * DownloadFKDataResult's grid parsing on hand-built SOAP objects. Grids are compared as text:
 * rows() joins each table row's trimmed cells with "|" and ends it with "\n". day() and time()
 * format the expected dates and times as the screens do. server.before maps a call name to a
 * Runnable, and one that throws makes that call fail. server.expired marks the device's current
 * key as expired. One test restarts the server on an edited copy of its data file.
 */
package com.belvinia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.belvinia.setting.BelviniaSetting;
import com.belvinia.soap.param.DownloadFKDataResult;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.robolectric.Robolectric;

import timeclock.TimeClockServer;

/** Keys 61 (timesheet and punch map), 63 (accruals) and 65 (schedule) against the server stand-in. */
public class ViewKeysTest extends AppTestBase {

	/**
	 * Signs Alice in under a punch key, then waits until the server holds count punches and the
	 * main screen reports acceptance, so successive calls pass 1, 2 and so on.
	 */
	private void punch(String key, int count) {
		key(key);
		pick("Alice");
		login(null, "1111");
		app.waitFor("punch " + count, () -> server.punches().size() == count && app.text(R.id.txtResponeMes).startsWith("Punch accepted"));
	}

	/** The cells of each row of a table, "|" between cells and "\n" between rows. */
	private static String rows(View table) {
		StringBuilder sb = new StringBuilder();
		// Every child is cast to TableRow and every cell to TextView, so a table holding other
		// views would throw.
		for (int r = 0; r < ((TableLayout) table).getChildCount(); r++) {
			TableRow row = (TableRow) ((TableLayout) table).getChildAt(r);
			for (int i = 0; i < row.getChildCount(); i++)
				sb.append(i > 0 ? "|" : "").append(((TextView) row.getChildAt(i)).getText().toString().trim());
			sb.append('\n');
		}
		return sb.toString();
	}

	private static String time(Map<String, String> punch) throws Exception {
		// Turns the server's 24-hour TPDATE into the grid's 12-hour form, e.g. 15:30:00 becomes
		// "03:30 PM"; Locale.US fixes the AM/PM text.
		return new SimpleDateFormat("hh:mm a", Locale.US).format(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(punch.get("TPDATE")));
	}

	/** The date n days from today as the grids show it. */
	private static String day(int n) {
		return LocalDate.now().plusDays(n).format(DateTimeFormatter.ofPattern("MM/dd/yyyy"));
	}

	/**
	 * Adds the alternating name/value arguments as properties in order. Repeated names such as
	 * CELL stay separate properties, which grid parsing reads by position. An odd count fails at
	 * kv[i + 1].
	 */
	private static SoapObject obj(String name, Object... kv) {
		SoapObject o = new SoapObject("", name);
		for (int i = 0; i < kv.length; i += 2) {
			PropertyInfo p = new PropertyInfo();
			p.setName((String) kv[i]);
			p.setValue(kv[i + 1]);
			o.addProperty(p);
		}
		return o;
	}

	@Test
	public void punchesShowInTheTimesheetAndTheirGpsOnTheMap() throws Exception {
		// Set before setup so that both punches carry the fix.
		fix(40.7128, -74.006);
		setUpDevice("DEMO", null);
		punch("Punch In", 1);
		punch("Punch Out", 2);
		for (Map<String, String> p : server.punches())
			assertEquals("40.7128,-74.006", p.get("CGPS"));

		key("View Timesheet");
		pick("Alice");
		ViewTimeSheetActivity sheet = app.waitFor(ViewTimeSheetActivity.class);
		assertEquals("Alice Baker [E-1001]", app.text(R.id.lblEmployeeName));
		// The frozen column holds the "Date" header and today in "EEE, MM/dd/yyyy" under the
		// default locale.
		assertEquals("Date\n" + new SimpleDateFormat("EEE, MM/dd/yyyy").format(new Date()) + "\n", rows(sheet.findViewById(R.id.tableDataFreez)));
		// One row pairs the In and Out punches. They were made moments apart, so both hour columns
		// round to 0.00.
		assertEquals("Pay Code|In|Out|Reg|OT|Earnings|Department|Job\n1[REG]|" + time(server.punches().get(0)) + "|"
				+ time(server.punches().get(1)) + "|0.00|0.00|0.0|D10|J01\n", rows(sheet.findViewById(R.id.tableData)));

		// The Out time has GPS: tapping it opens the map.
		((TableRow) ((TableLayout) sheet.findViewById(R.id.tableData)).getChildAt(1)).getChildAt(2).performClick();
		app.step();
		app.waitFor(MapScreen.class);
		assertTrue(app.texts(), app.texts().contains("No address found\n40.7128, -74.006"));
		// After a restart of the app's process Android creates the map screen again from its intent.
		MapScreen.location = "";
		MapScreen again = Robolectric.buildActivity(MapScreen.class, app.top().getIntent()).setup().get();
		assertEquals("No address found\n40.7128, -74.006", ((TextView) again.getFragmentManager().findFragmentById(R.id.map).getView()).getText().toString());
	}

	@Test
	public void timesheetRowsSumIntoOneSummaryRowPerPayCodeAndTheTotals() throws Exception {
		// Bob's punches in the data file, and a vacation day paid under pay code 10. Carla has no
		// home department, and a second day of 57 minutes.
		Path data = Files.createTempFile("timeclock", ".data");
		data.toFile().deleteOnExit();
		String columns = "CLIENTID|CID|DATE|TIME|CDATATYPE|NPAYCODE|CGROUPDATA|CGPS\n";
		Files.writeString(data, Files.readString(Paths.get("stubs/server/timeclock.data")).replace(columns,
				columns + "DEMO|1002|today-6|08:00|I|10|,,,,,,,|\nDEMO|1002|today-6|16:00|O|10|,,,,,,,|\n"
						+ "DEMO|1003|today-6|09:00|I|1|,,,,,,,|\nDEMO|1003|today-6|09:57|O|1|,,,,,,,|\n")
				.replace("|Carla|Diaz|3333|1|D10,J02,", "|Carla|Diaz|3333|1|,J02,"));
		server.stop();
		server = TimeClockServer.start(0, data);
		setUpDevice("DEMO", null);
		key("View Timesheet");
		pick("Bob");
		ViewTimeSheetActivity sheet = app.waitFor(ViewTimeSheetActivity.class);
		// The vacation row was stored with empty group codes and still shows D20 and J02. Its pay
		// code 10 is labeled VAC.
		assertEquals("Pay Code|In|Out|Reg|OT|Earnings|Department|Job\n1[REG]|07:00 AM|03:30 PM|8.00|0.50|218.75|D20|J02\n"
				+ "1[REG]|07:02 AM|11:00 AM|3.97|0.00|99.17|D20|J02\n1[REG]|11:00 AM|05:15 PM|4.03|2.22|183.96|D30|J03\n"
				+ "10[VAC]|08:00 AM|04:00 PM|8.00|0.00|200.0|D20|J02\n", rows(sheet.findViewById(R.id.tableData)));
		// REG sums 8.00 + 3.97 + 4.03 = 16.00 regular and 0.50 + 2.22 = 2.72 overtime, 18.72 in
		// all, with 218.75 + 99.17 + 183.96 = 501.88. The Total row adds VAC: 24.00, 26.72 and
		// 701.88.
		assertEquals("Pay Code|Reg|OT|Total|Earnings\n1[REG]|16.00|2.72|18.72|501.88\n10[VAC]|8.00|0.00|8.00|200.00\n"
				+ "Total|24.00|2.72|26.72|701.88\n", rows(sheet.findViewById(R.id.tableDataSummaryPaycode)));

		// The blank department keeps its column; 148.0 + 17.58 sums to money, not 165.57999999999998.
		app.click(R.id.btnBack);
		key("View Timesheet");
		pick("Carla");
		sheet = app.waitFor(ViewTimeSheetActivity.class);
		// 57 minutes is 0.95 hours; at the 148.0 / 8 = 18.5 rate that earns 17.575, shown as
		// 17.58.
		assertEquals("Pay Code|In|Out|Reg|OT|Earnings|Department|Job\n1[REG]|09:00 AM|05:00 PM|8.00|0.00|148.0||J02\n"
				+ "1[REG]|09:00 AM|09:57 AM|0.95|0.00|17.58||J02\n", rows(sheet.findViewById(R.id.tableData)));
		assertEquals("Pay Code|Reg|OT|Total|Earnings\n1[REG]|8.95|0.00|8.95|165.58\nTotal|8.95|0.00|8.95|165.58\n",
				rows(sheet.findViewById(R.id.tableDataSummaryPaycode)));
	}

	@Test
	public void employeeWithNoEntriesSeesNoDataFound() {
		setUpDevice("DEMO", null);
		key("View Timesheet");
		pick("Dan");
		// Dan has no entries, so no screen opens and the message stays on the main screen.
		app.waitFor("no data", () -> app.top() instanceof MainScreen && app.text(R.id.txtResponeMes).equals("No data found."));
		key("View Accruals");
		pick("Carla");
		app.waitFor("no accruals", () -> app.top() instanceof MainScreen && app.text(R.id.txtResponeMes).equals("No data found."));
	}

	/** Asks for Dan's timesheet (he has no entries) and waits for the main screen's message. */
	private void timesheetOfDan(String message) {
		// Blanked first because consecutive calls expect the same text, which would otherwise end
		// the wait at once.
		app.type(R.id.txtResponeMes, "");
		key("View Timesheet");
		pick("Dan");
		app.waitFor(message, () -> app.top() instanceof MainScreen && app.text(R.id.txtResponeMes).equals(message));
	}

	@Test
	public void timesheetDownloadEndsWhenRefusedAndRetriesWithARenewedKey() {
		setUpDevice("DEMO", null);
		// A throwing hook makes the server fail the named call.
		Runnable refuse = () -> {
			throw new IllegalStateException("Refused");
		};
		server.before.put("DownloadTimesheet", refuse);
		// A refused timesheet download is reported with the no-connection text.
		timesheetOfDan("No internet connection. Please connect and try again.");
		// The timesheet comes but its group captions are refused.
		server.before.clear();
		server.before.put("DownloadSystemGroups", refuse);
		timesheetOfDan("No data found.");
		// An expired key is renewed, and the download is sent again with the new key.
		server.before.clear();
		server.expired = BelviniaSetting.getAUTHGUID();
		timesheetOfDan("No data found.");
		// The renewal gets no answer: the download ends with the server's reply.
		server.expired = BelviniaSetting.getAUTHGUID();
		server.before.put("DeviceAuthentication", refuse);
		timesheetOfDan("The authentication key has expired.");
	}

	@Test
	public void accrualsSpellOutTheTypeCodes() {
		setUpDevice("DEMO", null);
		key("View Accruals");
		pick("Alice");
		ViewAccrualsActivity screen = app.waitFor(ViewAccrualsActivity.class);
		// Available is a running balance per code: 40, then 40 + 3.33 = 43.33, then 43.33 − 8 =
		// 35.33. SICK goes 16, then 18.
		assertEquals("Code|Accrued|Type|Used|Available|Date|Comment\nVAC|40|Balance Reset|0|40|" + day(-60) + "|Opening balance\n"
				+ "VAC|3.33|System Generated|0|43.33|" + day(-30) + "|\nVAC|0|Timesheet Usage|8|35.33|" + day(-10) + "|Day off\n"
				+ "SICK|16|Import|0|16|" + day(-60) + "|\nSICK|2|User Posting|0|18|" + day(-5) + "|Adjusted by payroll\n",
				rows(screen.findViewById(R.id.tableData)));
	}

	@Test
	public void scheduleShowsTheGrid() {
		setUpDevice("DEMO", null);
		key("View Schedule");
		pick("Alice");
		ViewScheduleActivity screen = app.waitFor(ViewScheduleActivity.class);
		assertEquals("View Schedule", app.text(R.id.lblTitleChild));
		// The frozen column starts with the header and today's date.
		assertTrue(rows(screen.findViewById(R.id.tableDataFreez)).startsWith("Date|Day\n" + day(0) + "|"));
		// The all-day vacation's 00:00 start and end and its 0-minute meal show blank.
		assertEquals("Start|End|Hours|Meal|Pay Code|Type\n08:00AM|05:00PM|8|60 mins|Regular|Shift\n"
				+ "08:00AM|05:00PM|8|60 mins|Regular|Shift\n||8||Vacation|User\n01:00PM|09:30PM|8|30 mins|Regular|Shift\n",
				rows(screen.findViewById(R.id.tableData)));
	}

	@Test
	public void withNoConnectionEachKeyShowsTheInternetStatus() {
		setUpDevice("DEMO", null);
		online(false);
		// The text is cleared on each pass so that every key must write the message itself and
		// leave the main screen on top.
		for (String key : new String[] { "View Timesheet", "View Accruals", "View Schedule" }) {
			app.type(R.id.txtResponeMes, "");
			key(key);
			assertTrue(key, app.top() instanceof MainScreen);
			assertEquals(key, "No internet connection. Please connect and try again.", app.text(R.id.txtResponeMes));
		}
	}

	@Test
	public void gridParseReadsByPositionAndDropsAGridItCannotRead() {
		// The captions carry a trailing DUMMY property besides the two CAPTION values.
		SoapObject captions = obj("COLUMNCAPTIONS", "CAPTION", "Code", "CAPTION", "Type", "DUMMY", "0");
		// The only row of this grid has no DUMMY entry, unlike the rows of grid B.
		SoapObject noDummy = obj("GRID", "GRIDCAPTION", "A", "COLUMNCOUNT", "2", "ROWCOUNT", "1", "COLUMNCAPTIONS", captions,
				"ROW", obj("ROW", "CELL", "VAC", "CELL", "B"));
		SoapObject grid = obj("GRID", "GRIDCAPTION", "B", "COLUMNCOUNT", "2", "ROWCOUNT", "2", "COLUMNCAPTIONS", captions,
				"ROW", obj("ROW", "CELL", "VAC", "CELL", "B", "DUMMY", "0"), "ROW", obj("ROW", "CELL", "SICK", "CELL", "I", "DUMMY", "1"));
		DownloadFKDataResult result = new DownloadFKDataResult();
		result.parse(obj("R", "MESSAGECOUNT", "0", "GRIDCOUNT", "2", "ERRORNO", "217-000", "ERRORMESSAGE", "SUCCESS", "TITLE", "T",
				"GRID", noDummy, "GRID", grid));
		// Only grid B is kept, so the count is 1, not the GRIDCOUNT of 2 that was sent.
		assertEquals(1, result.getGRIDCOUNT());
		assertEquals("B", result.getGrids().get(0).getGRIDCAPTION());
		assertEquals("[Code, Type]", result.getGrids().get(0).getColumnCaptions().toString());
		assertEquals("[[VAC, B], [SICK, I]]", result.getGrids().get(0).getData().toString());
		// One DUMMY value is taken from each row, in row order.
		assertEquals("[0, 1]", result.getGrids().get(0).getDummys().toString());
	}
}
