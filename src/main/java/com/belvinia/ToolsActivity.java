/*
 * Runs a tools screen for a punch-clock app: uploads stored punch records, downloads employees,
 * groups and function keys, toggles lunch punching and removes app-added employees. Network work
 * runs on a new background Thread per button press, and each task writes its outcome into the
 * shared message field before posting to handler. The handler then closes the progress bar and
 * shows message on the UI thread. Setup is a two-step chain: VerificationActivity must validate
 * before SettingActivity opens, and a validated SettingActivity then triggers a combined employee
 * and group download.
 */
package com.belvinia;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belvinia.database.EmployeeDatabase;
import com.belvinia.database.PunchRecordsDatabase;
import com.belvinia.session.EmployeeData;
import com.belvinia.session.FunctionKeyData;
import com.belvinia.session.GroupsData;
import com.belvinia.session.BelviniaSession;
import com.belvinia.setting.BelviniaSetting;
import com.belvinia.soap.param.BatchPunchParms;
import com.belvinia.soap.param.PunchRecords;
import com.belvinia.soap.param.UploadPunchesResult;
import com.belvinia.ui.BelviniaProgressBar;

import java.util.ArrayList;

public class ToolsActivity extends BelviniaActivity implements View.OnClickListener {
	/**
	 * Public static, so other screens can read it; it is set true after a successful function key
	 * sync and nothing here sets it back to false.
	 */
	public static boolean isDownloadFunctionKey = false;
	Button btnSetup;
	Button btnUploadPunch;
	Button btnDownloadEmployees;
	Button btnDownloadGroups;
	Button btnDownloadFunctionKeys;
	Button btnRemoveEmployee;
	Button btnLunchOptions;
	EditText txtResponeMes;
	/**
	 * Written by whichever background task ran last and read by handler on the UI thread.
	 */
	String message = "";
	private Thread threadTask = null;
	/**
	 * Filled on the UI thread in UploadPunchs before mTaskUploadPunch starts, so the upload sends
	 * exactly the records read at that moment.
	 */
	ArrayList<PunchRecords> punchuploadRecords = new ArrayList<PunchRecords>();
	/**
	 * Request code for VerificationActivity; SettingActivity uses the literal 1.
	 */
	public final static int ACTIVITY_VERIFY_TOOLS = 30;

	boolean isEnableLunch;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tool);

		init();

		initControlBack();
	}

	private void init() {
		// Clears a flag left over from an earlier visit so onActivityResult cannot start a
		// download without a fresh validation.
		SettingActivity.isValidate = false;
		txtResponeMes = (EditText) findViewById(R.id.txtResponeMes);
		btnSetup = (Button) findViewById(R.id.btnSetup);
		btnUploadPunch = (Button) findViewById(R.id.btnUpdaloadPunch);
		btnDownloadEmployees = (Button) findViewById(R.id.btnDownloadEmployees);
		btnDownloadGroups = (Button) findViewById(R.id.btnDownloadGroup);
		btnDownloadFunctionKeys = (Button) findViewById(R.id.btnDownloadFunckeyKey);
		btnLunchOptions = (Button) findViewById(R.id.btnEnableLunchInOut);
		btnSetup.setOnClickListener(this);
		btnUploadPunch.setOnClickListener(this);
		btnDownloadEmployees.setOnClickListener(this);
		btnDownloadGroups.setOnClickListener(this);
		btnDownloadFunctionKeys.setOnClickListener(this);
		btnRemoveEmployee = (Button) findViewById(R.id.btnRemoveEmployee);
		btnRemoveEmployee.setOnClickListener(this);
		btnLunchOptions.setOnClickListener(this);

		// The label names the action a tap will take, so an enabled setting shows the disable
		// title.
		isEnableLunch = BelviniaSetting.isLunchEnable(this);
		if (isEnableLunch)
			btnLunchOptions.setText(getString(R.string.title_punch_disable));
		else
			btnLunchOptions.setText(getString(R.string.title_punch_enable));
	}

	public void onResume() {
		super.onResume();
		// Clears the previous task's result each time the screen returns to the foreground.
		txtResponeMes.setText("");
	}

	/**
	 * Each check is a separate if; a view matches at most one button, so at most one branch runs.
	 */
	public void onClick(View button) {
		if (button == btnSetup) {
			startActivityForResult(new Intent(this,
					VerificationActivity.class), ACTIVITY_VERIFY_TOOLS);
		}

		if (button == btnUploadPunch) {
			UploadPunchs();
		}

		if (button == btnDownloadEmployees) {
			BelviniaProgressBar.Show(this);

			// Shows the progress bar first; the task's handler message is what closes it on
			// success.
			threadTask = new Thread(null, mTaskDownloadEmployees,
					"DownloadEmployee");
			threadTask.start();
		}

		if (button == btnDownloadGroups) {
			BelviniaProgressBar.Show(this);

			threadTask = new Thread(null, mTaskDownloadGroups,
					"DownloadGroups");
			threadTask.start();
		}

		if (button == btnDownloadFunctionKeys) {
			BelviniaProgressBar.Show(this);

			threadTask = new Thread(null, mTaskDownloadFunctionKeys,
					"DownloadFunctionKeys");
			threadTask.start();
		}

		if (button == btnLunchOptions) {
			// Flips the in-memory flag, updates the label to match, then persists the new value.
			isEnableLunch = !isEnableLunch;
			if (isEnableLunch)
				btnLunchOptions.setText(getString(R.string.title_punch_disable));
			else
				btnLunchOptions.setText(getString(R.string.title_punch_enable));

			BelviniaSetting.saveLunchEnable(this, isEnableLunch);
		}

		// Runs synchronously on the UI thread, with no progress bar or background thread.
		if (btnRemoveEmployee == button) {
			EmployeeDatabase db = new EmployeeDatabase(this);

			db.removeEmployeesByApp();

			db.close();

			showMessage(getString(R.string.app_name), getString(R.string.title_remove_successful));
		}
	}

	private void UploadPunchs() {
		PunchRecordsDatabase db = new PunchRecordsDatabase(
				BelviniaSession.getCurrentContext());

		punchuploadRecords = db.getAllPunchRecords();
		// With nothing to send, no thread starts and the screen says so at once.
		if (punchuploadRecords.size() == 0) {
			txtResponeMes
					.setText(getString(R.string.message_no_records_upload_punch));
			db.close();
		} else {
			BelviniaProgressBar.Show(this);

			threadTask = new Thread(null, mTaskUploadPunch, "UploadPunch");
			threadTask.start();
			db.close();
		}
	}

	/** PROGRESS DIALOG HANDLER */
	Handler handler = new Handler() {
		// Runs on the UI thread, so it is where the worker threads' results can touch views.
		@Override
		public void handleMessage(Message msg) {
			BelviniaProgressBar.Close();

			txtResponeMes.setText(message);
		}
	};
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Code 1 returns from SettingActivity, opened only after VerificationActivity validated,
		// for example setup tap, code 30 validated, SettingActivity, code 1 validated, then
		// employee and group download.
		if(requestCode == 1 && SettingActivity.isValidate) {
			BelviniaProgressBar.Show(this);

			threadTask = new Thread(null, mTaskDownloadEmployeesAndGroup, "DownloadEmployee");
			threadTask.start();
		} else if(requestCode == ACTIVITY_VERIFY_TOOLS && VerificationActivity.isValidate) {
			startActivityForResult(new Intent(this, SettingActivity.class), 1);
		}
	}

	/************************************************************************/
	/************************* TASK BACKGROUND ******************************/
	/************************************************************************/

	private Runnable mTaskUploadPunch = new Runnable() {
		public void run() {
			try {
				BatchPunchParms param = new BatchPunchParms();
				// COUNT is the list size, for example 3 stored punches give COUNT 3 and three
				// records.
				param.setCOUNT(punchuploadRecords.size());
				param.setRecords(punchuploadRecords);
				param.setAUTHGUID(BelviniaSetting.getAUTHGUID());
				param.setCLIENTID(BelviniaSetting.getClient());

				UploadPunchesResult result = BelviniaSession.UploadPunches(
						BelviniaSetting.getHost(), param);

				if (result == null) {
					message = getString(R.string.message_upload_punch_fail);
				} else {
					message = result.getAUTHERRORMESSAGE();
					// Local punches are deleted only on the success error number; on any other
					// result they stay stored and the next upload sends them again.
					if (UploadPunchesResult.ERRORNO_SUCCESSFUL.equals(result.getAUTHERRORNO())) {
						// Delete all data already post.
						PunchRecordsDatabase db = new PunchRecordsDatabase(
								BelviniaSession.getCurrentContext());

						db.deleteAll();

						db.close();
					}
				}
				handler.sendEmptyMessage(0);
			} catch (Exception ex) {
				// An exception is shown as a failed upload, through the handler as above.
				message = getString(R.string.message_upload_punch_fail);
				handler.sendEmptyMessage(0);
			}
		}
	};

	private Runnable mTaskDownloadEmployees = new Runnable() {
		public void run() {
			try {
				// The || is evaluated before ?:, so the server's message is used when the sync
				// returned true or left a result, and the fail string only when neither holds.
				message = EmployeeData.SyncEmployees() || EmployeeData.result != null ? EmployeeData.result.getErrorMessage()
						: getString(R.string.message_dowload_employee_fail);
				handler.sendEmptyMessage(0);
			} catch (Exception ex) {
				// On an exception only the progress bar closes; no handler message is sent, so the
				// response text keeps its previous value.
				BelviniaProgressBar.Close();
			}
		}
	};

	private Runnable mTaskDownloadEmployeesAndGroup = new Runnable() {
		public void run() {
			try {
				// Sync employee
				if (EmployeeData.SyncEmployees()) {
					message = EmployeeData.result.getErrorMessage();
				} else {
					if (EmployeeData.result != null)
						message = EmployeeData.result.getErrorMessage();
					else
						message = getString(R.string.message_dowload_employee_fail);
				}

				// Sync group
				if (GroupsData.SyncGroups()) {
					// Assigning here overwrites the employee message, so only the group outcome
					// reaches the screen.
					message = GroupsData.result.getErrorMessage();
				} else {
					if (GroupsData.result != null)
						message = GroupsData.result.getErrorMessage();
					else
						message = getString(R.string.message_dowload_group_fail);
				}

				handler.sendEmptyMessage(0);
			} catch (Exception ex) {
				BelviniaProgressBar.Close();
			}
		}
	};

	private Runnable mTaskDownloadGroups = new Runnable() {
		public void run() {
			try {
				// Sync group
				if (GroupsData.SyncGroups()) {
					message = GroupsData.result.getErrorMessage();
				} else {
					if (GroupsData.result != null)
						message = GroupsData.result.getErrorMessage();
					else
						message = getString(R.string.message_dowload_group_fail);
				}

				handler.sendEmptyMessage(0);
			} catch (Exception ex) {
				BelviniaProgressBar.Close();
			}
		}
	};

	private Runnable mTaskDownloadFunctionKeys = new Runnable() {
		public void run() {
			try {
				if (FunctionKeyData.SyncFunctionKey()) {
					// Set only on the success branch; a failed or error result leaves the flag
					// unchanged.
					isDownloadFunctionKey = true;
					message = FunctionKeyData.result.getErrorMessage();
				} else {
					if (FunctionKeyData.result != null)
						message = FunctionKeyData.result.getErrorMessage();
					else
						message = getString(R.string.message_dowload_function_key_fail);
				}

				handler.sendEmptyMessage(0);
			} catch (Exception ex) {
				BelviniaProgressBar.Close();
			}
		}
	};
}
