/*
 * Tests the tools screen reached through the main screen's configuration button: setup behind a
 * user check, and the employee, group and function-key downloads that fill the device tables.
 * openTools prepares the device and waits for ToolsActivity. download blanks the message field
 * before clicking, so the wait can only end on the new message. The tests seed stale rows, stop
 * the server or set an unknown authentication key, then compare the messages and the stored
 * tables.
 */
package com.belvinia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.belvinia.session.EmployeeData;
import com.belvinia.session.FunctionKeyData;
import com.belvinia.session.GroupsData;
import com.belvinia.setting.BelviniaSetting;
import com.belvinia.soap.param.Employee;
import com.belvinia.soap.param.FuncKey;
import com.belvinia.soap.param.Group;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ToolsTest extends AppTestBase {

	private void openTools() {
		setUpDevice("DEMO", null);
		app.click(R.id.btnConfiguration);
		app.waitFor(ToolsActivity.class);
	}

	/** Clicks a download button and returns the message it ends with. */
	private String download(int button) {
		app.type(R.id.txtResponeMes, "");
		app.click(button);
		// The wait ends on the first non-empty text, and that is the text returned.
		app.waitFor("the download's message", () -> app.text(R.id.txtResponeMes).length() > 0);
		return app.text(R.id.txtResponeMes);
	}

	@Test
	public void setupAsksForTheDeviceUserThenValidatesAgain() {
		openTools();
		app.click(R.id.btnSetup);
		app.waitFor(VerificationActivity.class);
		app.type(R.id.txtUser, "admin");
		// A wrong password keeps the verification screen up with an error; only the right one
		// opens the settings.
		app.type(R.id.txtPassword, "admin124");
		app.click(R.id.btnOK);
		app.waitForText("Invalid user name or password.");
		app.type(R.id.txtPassword, "admin123");
		app.click(R.id.btnOK);
		app.waitFor(SettingActivity.class);
		// The settings show the host with "/NEWS" and the client code locked against editing.
		assertEquals(host() + "/NEWS", app.text(R.id.txtHost));
		assertEquals("DEMO", app.text(R.id.txtClient));
		assertFalse(app.top().findViewById(R.id.txtClient).isEnabled());
		// Validating returns to the tools screen and downloads the groups again.
		app.click(R.id.btnValidate);
		app.waitFor(ToolsActivity.class);
		app.waitForText("Groups downloaded.");
		app.click(R.id.btnBack);
		waitForMainScreen();
	}

	@Test
	public void downloadsRefreshTheDeviceTables() {
		openTools();
		// One stale row in each table that the server never sends; the lists checked below omit
		// them, so each download replaces its table rather than adding to it.
		Employee employee = new Employee();
		employee.setCID("9999");
		EmployeeData.SaveToDatabase(new ArrayList<Employee>(List.of(employee)));
		Group group = new Group();
		group.setCGROUP("OLD");
		GroupsData.SaveToDatabase(new ArrayList<Group>(List.of(group)));
		FuncKey key = new FuncKey();
		key.setNCODE(99);
		FunctionKeyData.SaveToDatabase(new ArrayList<FuncKey>(List.of(key)));

		app.click(R.id.btnDownloadEmployees);
		app.waitForText("4 employees downloaded.");
		StringBuilder ids = new StringBuilder();
		for (Employee e : EmployeeData.getEmployeeFromServer())
			ids.append(e.getCID()).append(' ');
		// The four server employees in CID order; 9999 is gone.
		assertEquals("1001 1002 1003 1004 ", ids.toString());

		app.click(R.id.btnDownloadGroup);
		app.waitForText("Groups downloaded.");
		StringBuilder groups = new StringBuilder();
		for (Group g : GroupsData.getFromDatabase())
			groups.append(g.getCGROUP()).append(' ');
		// The eight server groups; OLD is gone.
		assertEquals("D10 D20 D30 J01 J02 J03 L1 L2 ", groups.toString());

		app.click(R.id.btnDownloadFunckeyKey);
		app.waitForText("SUCCESS");
		StringBuilder keys = new StringBuilder();
		for (FuncKey k : FunctionKeyData.getFromDatabase())
			keys.append(k.getNCODE()).append(' ');
		// The twelve server keys; 99 is gone.
		assertEquals("51 52 53 54 58 61 63 65 68 70 71 73 ", keys.toString());
	}

	@Test
	public void downloadsWithNoAnswerFail() {
		openTools();
		server.stop();
		assertEquals("Employee download failed: the server did not answer.", download(R.id.btnDownloadEmployees));
		assertEquals("Group download failed: the server did not answer.", download(R.id.btnDownloadGroup));
		assertEquals("Function key download failed: the server did not answer.", download(R.id.btnDownloadFunckeyKey));
	}

	@Test
	public void refusedDownloadsKeepTheDeviceTables() {
		openTools();
		// The server does not accept this key for client DEMO, so all three downloads are refused
		// with the same message.
		BelviniaSetting.setAUTHGUID("UNKNOWN");
		String refused = "The authentication key is not valid for this client.";
		assertEquals(refused, download(R.id.btnDownloadEmployees));
		assertEquals(refused, download(R.id.btnDownloadGroup));
		assertEquals(refused, download(R.id.btnDownloadFunckeyKey));
		// The same counts as a full download (4, 8 and 12), so a refused download leaves the
		// tables as setup filled them.
		assertEquals(4, EmployeeData.getEmployeeFromServer().size());
		assertEquals(8, GroupsData.getFromDatabase().size());
		assertEquals(12, FunctionKeyData.getFromDatabase().size());
	}
}
