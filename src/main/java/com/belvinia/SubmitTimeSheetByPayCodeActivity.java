/*
 * Shows one employee's downloaded timesheets summed per pay code in a table with a totals row, and
 * on Submit uploads a submission on a worker thread. initGrid reads the static employee field and
 * the session's timesheet download, so both must be set before the activity starts. The worker
 * thread writes result and then posts to handler, which reads result on the main thread to pick
 * the toast. The progress bar shown in onClick is closed by the worker on both the normal and the
 * exception path.
 */
package com.belvinia;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.belvinia.session.BelviniaSession;
import com.belvinia.setting.BelviniaSetting;
import com.belvinia.soap.SoapService;
import com.belvinia.soap.param.Employee;
import com.belvinia.soap.param.PayCode;
import com.belvinia.soap.param.TimeSheet;
import com.belvinia.soap.param.UploadTSSubmissionParms;
import com.belvinia.soap.param.UploadTimesheetSubmissionResult;
import com.belvinia.ui.BelviniaProgressBar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class SubmitTimeSheetByPayCodeActivity extends BelviniaActivity implements
		View.OnClickListener {
	GridView gridData;
	public static Employee employee;
	/**
	 * Written by the worker thread and read by the handler; null means there was no reply or the
	 * upload threw.
	 */
	private UploadTimesheetSubmissionResult result;

	private Button btnSubmit;
	private Button btnCancel;
	/**
	 * Set anew on each Submit click; mTask reads it to interrupt its own thread after a normal
	 * run.
	 */
	private Thread threadTask = null;
	/**
	 * Shows the success toast only for the success code; otherwise the server's message, or the
	 * upload failure when there was no reply.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (result != null && UploadTimesheetSubmissionResult.ERRORNO_SUCCESSFUL.equals(result.getAUTHERRORNO())) {
				Toast.makeText(
						SubmitTimeSheetByPayCodeActivity.this,
						SubmitTimeSheetByPayCodeActivity.this
								.getString(R.string.message_submit_successful), Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(SubmitTimeSheetByPayCodeActivity.this, result != null ? result.getAUTHERRORMESSAGE()
						: getString(R.string.message_upload_fail), Toast.LENGTH_LONG).show();
			}
		}
	};

	/**
	 * Runs on the worker thread and closes the progress bar and tells the handler on both the
	 * normal path and the exception path.
	 */
	private Runnable mTask = new Runnable() {
		@Override
		public void run() {
			try {
				// UploadSubmission blocks on the SOAP call, which is why this runs off the main
				// thread.
				UploadSubmission();
				handler.sendEmptyMessage(0);
				BelviniaProgressBar.Close();
				threadTask.interrupt();
			} catch (Exception ex) {
				BelviniaProgressBar.Close();
				// Drops any reply from before the exception so the handler shows the generic
				// upload failure message.
				result = null;
				handler.sendEmptyMessage(0);
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			setContentView(R.layout.my_timesheets_submit);
		} catch (Exception ex) {
			throw ex;
		}
		init();
		initGrid();
		initControlBack();
	}

	private void init() {
		btnSubmit = (Button) findViewById(R.id.btnSubmitTimeSheet);
		btnCancel = (Button) findViewById(R.id.btnCancelSubmitTimeSheet);

		btnSubmit.setOnClickListener(this);
		btnCancel.setOnClickListener(this);

	}

	private void initGrid() {
		TextView lblName = (TextView) findViewById(R.id.lblEmployeeName);
		// The label reads like "First Last [ID]".
		lblName.setText(employee.getCFIRSTNAME() + " "
				+ employee.getCLASTNAME() + " [" + employee.getCEMPID() + "]");

		double totalRegHours = 0.0;
		double totalOT = 0.0;
		double totalEarnings = 0.0;
		// listNPayCode keeps the pay-code keys in first-seen order because the HashMap has no
		// order; sums holds the running PayCode for each key.
		ArrayList<String> listNPayCode = new ArrayList<String>();
		HashMap<String, PayCode> sums = new HashMap<String, PayCode>();
		ArrayList<TimeSheet> timesheets = BelviniaSession
				.getDownloadTimesheetResult().getTimesheets();
		for (int i = 0; i < timesheets.size(); i++) {
			TimeSheet timesheet = timesheets.get(i);

			ArrayList<String> groups = new ArrayList<String>();
			if (!"anyType{}".endsWith(timesheet.getCGROUP1().trim()))
				groups.add(timesheet.getCGROUP1());
			if (!"anyType{}".endsWith(timesheet.getCGROUP2().trim()))
				groups.add(timesheet.getCGROUP2());
			if (!"anyType{}".endsWith(timesheet.getCGROUP3().trim()))
				groups.add(timesheet.getCGROUP3());
			if (!"anyType{}".endsWith(timesheet.getCGROUP4().trim()))
				groups.add(timesheet.getCGROUP4());
			if (!"anyType{}".endsWith(timesheet.getCGROUP5().trim()))
				groups.add(timesheet.getCGROUP5());
			if (!"anyType{}".endsWith(timesheet.getCGROUP6().trim()))
				groups.add(timesheet.getCGROUP6());
			if (!"anyType{}".endsWith(timesheet.getCGROUP7().trim()))
				groups.add(timesheet.getCGROUP7());
			if (!"anyType{}".endsWith(timesheet.getCGROUP8().trim()))
				groups.add(timesheet.getCGROUP8());

			// The key joins the pay code and its CPCODE_EXP, so 10 and Regular give "10[Regular]",
			// and rows with the same code but different text stay separate.
			String payCode = timesheet.getNPAYCODE() + "["
					+ timesheet.getCPCODE_EXP() + "]";
			PayCode pc;
			if (sums.containsKey(payCode)) {
				pc = sums.get(payCode);
			} else {
				pc = new PayCode(payCode);
				sums.put(payCode, pc);
				listNPayCode.add(payCode);
			}
			// Each PayCode adds up every timesheet with its key, and the totals below add the same
			// three values across all timesheets, so the totals row equals the sum of the summary
			// rows.
			pc.addReg(timesheet.getNREGHR());
			pc.addOut(timesheet.getOT());
			pc.addEarnings(timesheet.getYPAYAMT());

			// total
			totalRegHours += timesheet.getNREGHR();
			totalOT += timesheet.getOT();
			totalEarnings += timesheet.getYPAYAMT();
		}
		
		
		// Up to two decimals with trailing zeros dropped: 8.0 shows "8" and 7.333 shows "7.33".
		DecimalFormat formatter = new DecimalFormat("#.##");

		TableLayout tableDataSummaryPaycode = (TableLayout) findViewById(R.id.tableDataSummaryPaycode);
		for (int i = 0; i < listNPayCode.size(); i++) {
			TableRow rowData = new TableRow(this);

			PayCode pc = sums.get(listNPayCode.get(i));

			TextView tvPayCode = new TextView(this);
			tvPayCode.setText(listNPayCode.get(i));
			TableRow.LayoutParams para = new TableRow.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			para.setMargins(1, 0, 0, 1);
			tvPayCode.setLayoutParams(para);
			tvPayCode.setGravity(Gravity.CENTER);
			tvPayCode.setBackgroundColor(Color.WHITE);
			tvPayCode.setTextColor(Color.BLACK);
			rowData.addView(tvPayCode);

			TextView tvReg = new TextView(this);
			tvReg.setText(formatter.format(pc.getReg()) + "");
			TableRow.LayoutParams para1 = new TableRow.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			para1.setMargins(1, 0, 0, 1);
			tvReg.setLayoutParams(para1);
			tvReg.setGravity(Gravity.RIGHT);
			tvReg.setBackgroundColor(Color.WHITE);
			tvReg.setTextColor(Color.BLACK);
			rowData.addView(tvReg);

			TextView tvOt = new TextView(this);
			tvOt.setText(formatter.format(pc.getOut()) + "");
			TableRow.LayoutParams para2 = new TableRow.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			para2.setMargins(1, 0, 0, 1);
			tvOt.setLayoutParams(para2);
			tvOt.setGravity(Gravity.RIGHT);
			tvOt.setBackgroundColor(Color.WHITE);
			tvOt.setTextColor(Color.BLACK);
			rowData.addView(tvOt);

			TextView tvTotal = new TextView(this);
			// The total column is regular plus OT hours, so 8 and 1.5 give "9.5".
			tvTotal.setText(formatter.format(pc.getReg() + pc.getOut()) + "");
			TableRow.LayoutParams para3 = new TableRow.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			para3.setMargins(1, 0, 0, 1);
			tvTotal.setLayoutParams(para3);
			tvTotal.setGravity(Gravity.RIGHT);
			tvTotal.setBackgroundColor(Color.WHITE);
			tvTotal.setTextColor(Color.BLACK);
			rowData.addView(tvTotal);

			TextView tvEars = new TextView(this);
			// Earnings are sums too, so they go through the formatter like the hours.
			tvEars.setText(formatter.format(pc.getEarnings()) + "");
			TableRow.LayoutParams para4 = new TableRow.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// Only this last cell gets a right margin of 1, which closes the row's border on the
			// right.
			para4.setMargins(1, 0, 1, 1);
			tvEars.setLayoutParams(para4);
			tvEars.setGravity(Gravity.RIGHT);
			tvEars.setBackgroundColor(Color.WHITE);
			tvEars.setTextColor(Color.BLACK);
			rowData.addView(tvEars);

			// Index i + 1 places each summary row after the table's first child while keeping the
			// first-seen order.
			tableDataSummaryPaycode.addView(rowData, i + 1);
		}
		
	
		TextView tvData6 = (TextView) findViewById(R.id.txtTotalData6);
		TextView tvData7 = (TextView) findViewById(R.id.txtTotalData7);
		TextView tvData8 = (TextView) findViewById(R.id.txtTotalData8);
		TextView tvData9 = (TextView) findViewById(R.id.txtTotalData9);
		TextView tvData10 = (TextView) findViewById(R.id.txtTotalData10);

		tvData6.setText(getString(R.string.title_total));
		tvData7.setText(formatter.format(totalRegHours) + "");
		tvData8.setText(formatter.format(totalOT) + "");
		tvData9.setText(formatter.format(totalRegHours + totalOT) + "");
		tvData10.setText(formatter.format(totalEarnings) + "");
	}

	@Override
	public void onClick(View view) {
		if (view == btnCancel) {
			finish();
		} else if (view == btnSubmit) {
			BelviniaProgressBar.Show(this);
			// Each click starts a new thread and overwrites threadTask.
			threadTask = new Thread(null, mTask, "Submitssion");
			threadTask.start();
		}

	}
	
	private void UploadSubmission() {
		UploadTSSubmissionParms param = new UploadTSSubmissionParms();
		// The call is tried once more if the first attempt returns null; a second null leaves
		// result null, so the handler shows the failure message. Exceptions from either call reach
		// mTask's catch.
		result = SoapService.UploadTimesheetSubmission(BelviniaSetting.getHost(), param);
		if (result == null) {
			result = SoapService.UploadTimesheetSubmission(BelviniaSetting.getHost(), param);
		}
	}

}
