/*
 * Shows the timesheet summary for one pay period of the employee set in the static employee field
 * and submits that period. Pay periods come from the summary result cached in BelviniaSession.
 * Spinner position i maps to list index i, and choosing a period fills the hour, overtime,
 * quantity and earnings fields. Submit runs UploadSubmission on a worker thread, which stores the
 * reply in result and posts to handler to report it on the main thread.
 */
package com.belvinia;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.belvinia.session.BelviniaSession;
import com.belvinia.setting.BelviniaSetting;
import com.belvinia.soap.param.DownloadTimesheetSummaryResult;
import com.belvinia.soap.param.Employee;
import com.belvinia.soap.param.TSSubmission;
import com.belvinia.soap.param.TSSummary;
import com.belvinia.soap.param.UploadTSSubmissionParms;
import com.belvinia.soap.param.UploadTimesheetSubmissionResult;
import com.belvinia.ui.BelviniaProgressBar;
import com.belvinia.utils.Utils;

import java.util.ArrayList;

public class SubmitTimeSheetActivity extends BelviniaActivity implements
		View.OnClickListener, AdapterView.OnItemSelectedListener {

	private Button btnSubmit, btnCancel;
	private TextView tvReghours, tvOt1, tvOt2, tvOt3, tvOt4, tvOt5, tvEarning,
			tvGoodQty, tvScrapQty, txtTotalHours;
	private TableRow trOt3, trOt4, trOt5, trGoodQty, trScrapQty;
	private UploadTimesheetSubmissionResult result = null;
	/**
	 * Must be assigned before this activity starts, since initData reads its name and ID without a
	 * null check.
	 */
	public static Employee employee;
	private Spinner listPayPeriod;

	GridView gridData = null;
	TSSummary tsSummary = null;
	private Thread threadTask = null;
	DownloadTimesheetSummaryResult downloadTimesheetSummaryResult = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.my_timesheets_submit);
		} catch (Exception exp) {
			throw exp;
		}
		init();
		initData();
		this.initControlBack();

	}

	private void init() {
		tvReghours = (TextView) findViewById(R.id.txtRegularHours);
		tvOt1 = (TextView) findViewById(R.id.txtOt1);
		tvOt2 = (TextView) findViewById(R.id.txtOt2);
		tvOt3 = (TextView) findViewById(R.id.txtOt3);
		tvOt4 = (TextView) findViewById(R.id.txtOt4);
		tvOt5 = (TextView) findViewById(R.id.txtOt5);
		tvEarning = (TextView) findViewById(R.id.txtEarnings);
		tvGoodQty = (TextView) findViewById(R.id.txtGoodQty);
		tvScrapQty = (TextView) findViewById(R.id.txtScrapQty);
		trOt3 = (TableRow) findViewById(R.id.tableRowOt3);
		trOt4 = (TableRow) findViewById(R.id.tableRowOt4);
		trOt5 = (TableRow) findViewById(R.id.tableRowOt5);
		trGoodQty = (TableRow) findViewById(R.id.tableRowGoogdQty);
		trScrapQty = (TableRow) findViewById(R.id.tableRowScrapQty);
		btnSubmit = (Button) findViewById(R.id.btnSubmitTimeSheet);
		btnCancel = (Button) findViewById(R.id.btnCancelSubmitTimeSheet);
		btnSubmit.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
		txtTotalHours = (TextView) findViewById(R.id.txtTotalHours);
	}

	private void DisplayData() {

		// Position -1, as with an empty spinner, leaves tsSummary null, so the fields keep their
		// current text.
		int selected_index = listPayPeriod.getSelectedItemPosition();
		tsSummary = null;
		if (selected_index >= 0)
			tsSummary = downloadTimesheetSummaryResult.getTsSummarys().get(
					selected_index);
		if (tsSummary != null) {
			tvReghours.setText(Utils.formatNumber(tsSummary.getNREGHR(),
					"#0.00"));
			tvOt1.setText(Utils.formatNumber(tsSummary.getNOT1(), "#0.00"));
			tvOt2.setText(Utils.formatNumber(tsSummary.getNOT2(), "#0.00"));
			tvOt3.setText(Utils.formatNumber(tsSummary.getNOT3(), "#0.00"));
			tvOt4.setText(Utils.formatNumber(tsSummary.getNOT4(), "#0.00"));
			tvOt5.setText(Utils.formatNumber(tsSummary.getNOT5(), "#0.00"));
			tvGoodQty
					.setText(Utils.formatNumber(tsSummary.getNQTYGD(), "#0.00"));
			tvScrapQty.setText(Utils.formatNumber(tsSummary.getNQTYSCRP(),
					"#0.00"));
			tvEarning.setText(" $"
					+ Utils.formatNumber(tsSummary.getNPAYAMT(), "#0.00"));
			// Overtime rows 3 to 5 and the two quantity rows are hidden when their value is
			// exactly zero. Regular, OT1 and OT2 rows always stay visible.
			if (tsSummary.getNOT3() == 0)
				trOt3.setVisibility(View.GONE);
			else
				trOt3.setVisibility(View.VISIBLE);
			if (tsSummary.getNOT4() == 0)
				trOt4.setVisibility(View.GONE);
			else
				trOt4.setVisibility(View.VISIBLE);
			if (tsSummary.getNOT5() == 0)
				trOt5.setVisibility(View.GONE);
			else
				trOt5.setVisibility(View.VISIBLE);
			if (tsSummary.getNQTYGD() == 0)
				trGoodQty.setVisibility(View.GONE);
			else
				trGoodQty.setVisibility(View.VISIBLE);
			if (tsSummary.getNQTYSCRP() == 0)
				trScrapQty.setVisibility(View.GONE);
			else
				trScrapQty.setVisibility(View.VISIBLE);
			// Sums regular hours and all five overtime buckets. For example, 40 regular hours plus
			// 2.5 OT1, with the rest zero, shows "42.50".
			double totalHour = tsSummary.getNOT1() + tsSummary.getNOT2()
					+ tsSummary.getNOT3() + tsSummary.getNOT4()
					+ tsSummary.getNOT5() + tsSummary.getNREGHR();
			txtTotalHours.setText(Utils.formatNumber(totalHour, "#0.00"));
		}
	}

	private void initData() {

		TextView txtEmployeeName = (TextView) findViewById(R.id.lblEmployeeName);
		txtEmployeeName.setText(employee.getCFIRSTNAME() + " "
				+ employee.getCLASTNAME() + " [" + employee.getCEMPID() + "]");

		downloadTimesheetSummaryResult = BelviniaSession
				.getDownloadTimesheetSummaryResult();

		listPayPeriod = (Spinner) findViewById(R.id.spPayPeriod);

		ArrayAdapter<CharSequence> adapterPayperiod = new ArrayAdapter<CharSequence>(
				this, android.R.layout.simple_spinner_item);

		adapterPayperiod
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// With no cached result the adapter stays empty, nothing is selected, and DisplayData
		// leaves the fields blank. Each entry takes the first ten characters of the start and end
		// dates and turns "-" into "/", so "yyyy-MM-dd..." reads "yyyy/MM/dd ~ yyyy/MM/dd".
		if (downloadTimesheetSummaryResult != null) {
			for (int i = 0; i < downloadTimesheetSummaryResult.getTsSummarys()
					.size(); i++) {
				adapterPayperiod.add(downloadTimesheetSummaryResult
						.getTsSummarys().get(i).getDSTARTDATE()
						.substring(0, 10).replace("-", "/")
						+ " ~ "
						+ downloadTimesheetSummaryResult.getTsSummarys()
								.get(i).getDENDDATE().substring(0, 10)
								.replace("-", "/"));
			}
		}

		listPayPeriod.setAdapter(adapterPayperiod);

		listPayPeriod.setOnItemSelectedListener(this);

	}

	@Override
	public void onClick(View arg0) {
		if (arg0 == btnCancel)
			finish();
		else if (arg0 == btnSubmit) {
			BelviniaProgressBar.Show(this);
			threadTask = new Thread(null, mTask, "Submitssion");
			threadTask.start();
		}
	}

	/**
	 * Builds a single-entry submission for the selected period, using its CID and timesheet
	 * sequence with submit type 1 and approve 1. With no period selected, nothing is sent and
	 * result keeps its previous value.
	 */
	private void UploadSubmission() {
		
		if (tsSummary != null) {
			UploadTSSubmissionParms tssubmis = new UploadTSSubmissionParms();
			tssubmis.setAuthGUID(BelviniaSetting.getAUTHGUID());
			tssubmis.setClientId(BelviniaSetting.getClient());
			tssubmis.setCOUNT(1);
			ArrayList<TSSubmission> datasub = new ArrayList<TSSubmission>();
			TSSubmission datatemp = new TSSubmission();

			datatemp.setCID(tsSummary.getCID());
			datatemp.setITIMESHEETSEQ(tsSummary.getITIMESHEETSEQ());
			datatemp.setISUBMITTYPE(1);
			datatemp.setIAPPROVE(1);

			datasub.add(datatemp);
			tssubmis.setTSSubmissions(datasub);
			result = BelviniaSession.UploadTimesheetSubmission(
					BelviniaSetting.getHost(), tssubmis);
		}

	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every reply is shown as a toast, but the screen closes only on the success code.
			// No reply shows the upload failure.
			if (result != null) {
				Toast.makeText(SubmitTimeSheetActivity.this,
						result.getAUTHERRORMESSAGE(), Toast.LENGTH_LONG).show();
				if (result.getAUTHERRORNO().equals(
						UploadTimesheetSubmissionResult.ERRORNO_SUCCESSFUL)) {
					finish();
				}
			} else
				Toast.makeText(SubmitTimeSheetActivity.this,
						getString(R.string.message_upload_fail), Toast.LENGTH_LONG).show();
		}
	};

	 private Runnable mTask=new Runnable(){	 
		public void run() {				
			try
			{
				// The handler is posted before the progress bar is closed. An exception here
				// closes the bar and reaches the handler too, so the user learns of it.
				UploadSubmission();
				handler.sendEmptyMessage(0);
				BelviniaProgressBar.Close();
				threadTask.interrupt();
			}
			catch (Exception exp) {
				BelviniaProgressBar.Close();
				handler.sendEmptyMessage(0);
			}				
		}		 
	 };

	/**
	 * Replaces the text of the chosen spinner view with the shorter MM/dd range, then refreshes
	 * the detail fields for the same position.
	 */
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

		((TextView) view).setText(formatDisplayPeriod());
		DisplayData();
	}

	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * Also sets tsSummary from the current spinner position as a side effect, so the selection
	 * state matches before DisplayData reads it again.
	 */
	private String formatDisplayPeriod() {
		int selected = listPayPeriod.getSelectedItemPosition();
		tsSummary = null;
		if (selected >= 0)
			tsSummary = downloadTimesheetSummaryResult.getTsSummarys().get(
					selected);
		if (tsSummary == null)
			return "";

		return Utils.ChangeDateFormat("yyyy-MM-dd", "MM/dd",
				tsSummary.getDSTARTDATE())
				+ " ~ "
				+ Utils.ChangeDateFormat("yyyy-MM-dd", "MM/dd",
						tsSummary.getDENDDATE());

	}
}
