/*
 * Checks the main screen against the test server: the rows of function keys it builds, the client
 * label and the counter of stored punches. Each test first sets the device up, then drives the
 * screens through the shared app harness. It asserts on views and on the local punch store or the
 * function-key table. The second test runs setup validation from Tools twice: once with a changed
 * authentication key and once with the server stopped. This shows what the main screen falls back
 * to when its key download is refused or gets no answer.
 */
package com.belvinia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvinia.session.BelviniaSession;
import com.belvinia.session.FunctionKeyData;
import com.belvinia.setting.BelviniaSetting;
import com.belvinia.soap.param.BatchPunchParms;
import com.belvinia.soap.param.FuncKey;
import com.belvinia.soap.param.PunchRecords;

import java.util.ArrayList;

import org.junit.Test;

public class MainScreenTest extends AppTestBase {

	@Test
	public void mainScreenShowsEachFunctionKeyTheClientAndTheStoredPunches() {
		setUpDevice("DEMO", null);
		StringBuilder keys = new StringBuilder();
		// The button layout may hold children other than key rows. Only LinearLayout children are
		// read as rows, each with the icon view at index 0 and the name TextView at index 1.
		LinearLayout layout = (LinearLayout) app.top().findViewById(R.id.layoutButton);
		for (int i = 0; i < layout.getChildCount(); i++) {
			if (!(layout.getChildAt(i) instanceof LinearLayout))
				continue;
			LinearLayout row = (LinearLayout) layout.getChildAt(i);
			TextView name = (TextView) row.getChildAt(1);
			// Robolectric's shadow records which drawable resource the background was created
			// from, so the icon is compared by resource entry name rather than by pixels.
			int icon = shadowOf(row.getChildAt(0).getBackground()).getCreatedFromResId();
			// Each name view carries its FuncKey as tag, and its NCODE heads the line, e.g. "51
			// Punch btn_punch".
			keys.append(((FuncKey) name.getTag()).getNCODE()).append(' ').append(name.getText()).append(' ')
					.append(app.top().getResources().getResourceEntryName(icon)).append('\n');
		}
		// Twelve keys in layout order. The second test expects the same twelve to stay in the
		// function-key table after a refused download.
		assertEquals("51 Punch btn_punch\n52 Punch In btn_punch_in\n53 Punch Out btn_punch_out\n"
				+ "54 Dept/Job Transfer btn_deptjob_transfer\n58 Request Time Off btn_request_timeoff\n"
				+ "61 View Timesheet btn_view_timesheet\n63 View Accruals btn_view_accruals\n"
				+ "65 View Schedule btn_view_schedule\n68 View Request Status btn_view_request_status\n"
				+ "70 Submit Timesheet btn_submit_timesheet\n71 Team Punch btn_team_punch\n"
				+ "73 Timesheet Approval timesheetapproval\n", keys.toString());
		assertEquals("DEMO", app.text(R.id.txtClient));
		// With nothing stored the counter is hidden rather than showing 0.
		assertEquals(View.GONE, app.top().findViewById(R.id.txtCountPunch).getVisibility());

		// Two punches stored on the device show in the count when the main screen is built again.
		BatchPunchParms stored = new BatchPunchParms();
		stored.setRecords(new ArrayList<PunchRecords>());
		for (String cid : new String[] { "1001", "1002" }) {
			PunchRecords punch = new PunchRecords();
			punch.setCID(cid);
			punch.setCDATATYPE("SG");
			punch.setTPDATE("2024/01/02 08:00:00");
			stored.getRecords().add(punch);
		}
		// The punches are saved through the session directly, not by punching, so nothing on the
		// current screen changes yet.
		BelviniaSession.SavePunch(stored);
		// Going to Tools and back is what builds the main screen again here.
		app.click(R.id.btnConfiguration);
		app.waitFor(ToolsActivity.class);
		app.click(R.id.btnBack);
		waitForMainScreen();
		assertEquals(View.VISIBLE, app.top().findViewById(R.id.txtCountPunch).getVisibility());
		assertEquals("2", app.text(R.id.txtCountPunch));
	}

	/** Validates the setup again from Tools, makes the change, and goes back to the main screen, which downloads again. */
	private void backFromSetup(Runnable change) {
		// The setup screen is reached only through the verification screen, which takes the admin
		// user and password that setup was done with.
		app.click(R.id.btnConfiguration);
		app.waitFor(ToolsActivity.class);
		app.click(R.id.btnSetup);
		app.waitFor(VerificationActivity.class);
		app.type(R.id.txtUser, "admin");
		app.type(R.id.txtPassword, "admin123");
		app.click(R.id.btnOK);
		app.waitFor(SettingActivity.class);
		// Validating returns to Tools and downloads groups. Waiting for that message lets the
		// validation finish before the change runs, so the change only affects the download the
		// main screen starts after Back.
		app.click(R.id.btnValidate);
		app.waitFor(ToolsActivity.class);
		app.waitForText("Groups downloaded.");
		change.run();
		app.click(R.id.btnBack);
	}

	@Test
	public void keyDownloadWithNoAnswerOrARefusalKeepsTheStoredKeys() {
		setUpDevice("DEMO", null);
		// An authentication GUID that the server does not know makes it refuse the main screen's
		// key download.
		backFromSetup(() -> BelviniaSetting.setAUTHGUID("UNKNOWN"));
		app.waitFor("the refusal", () -> app.top() instanceof MainScreen
				&& app.texts().contains("The authentication key is not valid for this client."));
		// The refusal leaves the twelve keys saved by the first setup in the local table.
		assertEquals(12, FunctionKeyData.getFromDatabase().size());
		// The server is stopped only after the Tools validation has succeeded, so only the main
		// screen's download meets no answer.
		backFromSetup(() -> server.stop());
		waitForMainScreen();
		assertEquals("No connection to the server. Showing the function keys stored on this device.", app.text(R.id.txtResponeMes));
	}
}
