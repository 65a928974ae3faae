/*
 * Lets a supervisor review and approve employee timesheet summaries. A background thread fetches
 * one summary result per employee through BelviniaSession, keeps the results that have at least
 * one record in timesheetSummary and gathers the distinct pay periods into timePeriod. It then
 * signals handlerDownloadSummaryTimesheet on the UI thread, which builds the header, fills the
 * period spinner and draws the grid. displayGridData rebuilds the rows whenever a filter spinner
 * changes, splitting each row into a frozen part (checkbox and employee) and a scrolling part. The
 * approve buttons copy the checked rows, or all displayed rows, into approvalSummary for a second
 * thread that uploads them and sets their status to 2 before handler redraws the grid.
 */
package com.belvinia;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.belvinia.session.EmployeeData;
import com.belvinia.session.BelviniaSession;
import com.belvinia.setting.BelviniaSetting;
import com.belvinia.soap.param.DownloadTimesheetSummaryResult;
import com.belvinia.soap.param.Employee;
import com.belvinia.soap.param.TSApprovalParms;
import com.belvinia.soap.param.TSApprovals;
import com.belvinia.soap.param.TSSummary;
import com.belvinia.soap.param.UploadTimesheetApprovalResult;
import com.belvinia.ui.BelviniaProgressBar;
import com.belvinia.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class TimeSheetApprovalActivity extends BelviniaActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * Pay-period spinner filled from R.array.array_period; its selection events reach the empty
	 * onItemSelected below and change nothing.
	 */
	private Spinner listPayPeriod;
	/**
	 * Status filter: position 0 shows all summaries, and position p shows those whose NSTATUS is p
	 * - 1, the same index used into listStatus for the status column.
	 */
	Spinner spStatus;
	/**
	 * Period filter backed by timePeriod, so position 0 is "All" and position p selects
	 * timePeriod.get(p).
	 */
	Spinner spTimePeriod;
	LinearLayout layoutSelectPayPeriod;
	LinearLayout layoutSelectStatus;
	LinearLayout layoutButton;
	TextView textMessage;
	
	/**
	 * Employees to query, taken from EmployeeData in initData; their order fixes the row order of
	 * the grid.
	 */
	ArrayList<Employee> listEmployees;
	/**
	 * Download results per employee, holding only employees whose COUNT is above zero; the keys
	 * are the same Employee objects that are in listEmployees.
	 */
	HashMap<Employee, DownloadTimesheetSummaryResult> timesheetSummary;
	/**
	 * Distinct period labels with "All" first, then in the order they were first met while
	 * downloading.
	 */
	ArrayList<String> timePeriod;
	String[] listStatus;
	
	Button btnDownloadTimeSheet;
	Button btnApprovalAll;
	Button btnApprovalSelected;
	ScrollView gridData;
	TableLayout tableData;
	TableLayout tableDataFreez;
	TableRow rowHeader;
	TableRow rowHeaderFree;
	
	ArrayList<TableRow> tableRows;
	ArrayList<TableRow> tableFreeRows;
	
	/* Select to approval*/
	ArrayList<TSSummary> selectedSummary;
	/**
	 * Every summary currently shown under the filters; this is what Approve All sends.
	 */
	ArrayList<TSSummary> displaySummary;
	/**
	 * Snapshot handed to runablApprovalTimesheets, copied from the selection or from the displayed
	 * rows when a button is pressed.
	 */
	ArrayList<TSSummary> approvalSummary;
	
	/**
	 * Last upload reply, written by the approval thread before it messages handler, which reads
	 * it; null when UploadTimesheetApproval returned null.
	 */
	UploadTimesheetApprovalResult result;
	
	Handler handlerDownloadSummaryTimesheet = new Handler()
	{
		public void handleMessage(Message msg)
		{
			// 1 means the download failed: the user is told, and the download button tries again.
			// Otherwise timePeriod always starts with "All", so a size above 1 means at least one
			// summary period was downloaded.
			if (msg.what == 1) {
				textMessage.setVisibility(View.GONE);
				btnDownloadTimeSheet.setVisibility(View.VISIBLE);
				showMessage(getString(R.string.app_name), getString(R.string.message_dowload_timesheet_fail));
			} else if (timePeriod.size() > 1) {
				
				textMessage.setVisibility(View.GONE);
				btnDownloadTimeSheet.setVisibility(View.GONE);
				
				layoutSelectPayPeriod.setVisibility(View.VISIBLE);
				layoutSelectStatus.setVisibility(View.VISIBLE);
				layoutButton.setVisibility(View.VISIBLE);

				displayGridHeader();
				
				ArrayAdapter<String> adapterTimePeriod = new ArrayAdapter<String>(
						TimeSheetApprovalActivity.this, android.R.layout.simple_spinner_item, timePeriod);
				adapterTimePeriod.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spTimePeriod.setAdapter(adapterTimePeriod);
				
				// The grid is drawn before the spinner selections are reset; a selection change
				// then redraws it again through the spinner listeners.
				displayGridData();
				
				spTimePeriod.setSelection(0);
				spStatus.setSelection(1);

			}
			else
			{
				// Reached when no employee returned any summary, so timePeriod holds only "All".
				textMessage.setText("No Data.");
			}
		}
	};
	
	/**
	 * Worker body that does not touch views and reports through handlerDownloadSummaryTimesheet:
	 * message 1 when a call throws, 0 once every employee has been fetched.
	 */
	Runnable mTaskDownloadSummaryTimeSheet = new Runnable() {
		
		@Override
		public void run() {
			
			try {
				
				// A new list replaces the old one on each run, so a retry starts again from "All".
				timePeriod = new ArrayList<String>();
				timePeriod.add("All");
				
				for (int i = 0; i < listEmployees.size(); i++) {
					
					String empID = listEmployees.get(i).getCID();
					
					DownloadTimesheetSummaryResult downloadTimesheetSummaryResult =
							BelviniaSession.DownloadTimesheetSummary(
									BelviniaSetting.getHost(), BelviniaSetting.getAUTHGUID(),
									BelviniaSetting.getClient(), empID);
					
					Log.d("Get Data for:", empID + " With data: " + String.valueOf(downloadTimesheetSummaryResult.getCOUNT()));
					
					// A period label is added only if no equal string is already present. For
					// example, periods A, A and B across two employees give All, A, B.
					for (int j = 0; j < downloadTimesheetSummaryResult.getCOUNT(); j++) {
						TSSummary summary = downloadTimesheetSummaryResult.getTsSummarys().get(j);
						
						boolean isExist = false;
						
						for(String time: timePeriod)
						{
							if(time.equals(summary.getTimePeriod()))
							{
								isExist = true;
							}
						}
						
						if(!isExist)
						{
							timePeriod.add(summary.getTimePeriod());
						}
					}
					
					// Employees without summaries get no map entry, which makes displayGridData
					// skip them; a repeated run overwrites an existing entry.
					if (downloadTimesheetSummaryResult.getCOUNT() > 0) {
						timesheetSummary.put(listEmployees.get(i), downloadTimesheetSummaryResult);
					}
				}
			} catch (Exception ex) {
				// Any exception, even from a single employee's download, ends the whole run;
				// entries already put stay in timesheetSummary.
				ex.printStackTrace();
				handlerDownloadSummaryTimesheet.sendEmptyMessage(1);
				return;
			}
			
			handlerDownloadSummaryTimesheet.sendEmptyMessage(0);
			
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_timesheet_aprroval);
		
		// init must run first, because initData uses spStatus and textMessage, which init looks
		// up.
		init();
		initData();
		initControlBack();
	}


	private void init() {
		btnDownloadTimeSheet = (Button) findViewById(R.id.btnDownloadTimeSheet);
		btnDownloadTimeSheet.setOnClickListener(this);
		// The download button is shown only after a failed download, as a retry.
		btnDownloadTimeSheet.setVisibility(View.GONE);
		
		textMessage = (TextView) findViewById(R.id.textMessage);
		textMessage.setVisibility(View.INVISIBLE);
		
		gridData = (ScrollView)findViewById(R.id.gridData);
		tableDataFreez = (TableLayout) findViewById(R.id.tableDataFreez);
		tableData = (TableLayout) findViewById(R.id.tableData);
		rowHeaderFree = (TableRow) findViewById(R.id.rowHeaderFree);
		rowHeader = (TableRow) findViewById(R.id.rowHeader);
		
		tableRows = new ArrayList<TableRow>();
		tableFreeRows = new ArrayList<TableRow>();
		
		selectedSummary = new ArrayList<TSSummary>();
		displaySummary = new ArrayList<TSSummary>();
		approvalSummary = new ArrayList<TSSummary>();
		
		layoutSelectStatus = (LinearLayout) findViewById(R.id.layoutSelectStatus);
		layoutSelectPayPeriod = (LinearLayout) findViewById(R.id.layoutSelectPayPeriod);
		
		spStatus = (Spinner) findViewById(R.id.spSelectStatus);
		spTimePeriod = (Spinner) findViewById(R.id.spSelectPayPeriod);
		
		// Both filter spinners redraw the grid on any selection change, including programmatic
		// setSelection calls.
		spStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Log.d("TimeSheer Approval", "Reload data");
				displayGridData();
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		
		spTimePeriod.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Log.d("TimeSheer Approval", "Reload data");
				displayGridData();
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		
		layoutButton = (LinearLayout) findViewById(R.id.layoutButtonBottom);
		btnApprovalAll = (Button) findViewById(R.id.btnApprovalAll);
		btnApprovalSelected = (Button) findViewById(R.id.btnApprovalSelected);
		btnApprovalAll.setOnClickListener(this);
		btnApprovalSelected.setOnClickListener(this);
	}

	private void initData() {

		listPayPeriod = (Spinner) findViewById(R.id.spPayPeriod);
		
		ArrayAdapter<CharSequence> adapterPayPeriod = new ArrayAdapter<CharSequence>(
				this, android.R.layout.simple_spinner_item, getResources()
						.getStringArray(R.array.array_period));
		adapterPayPeriod.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		listPayPeriod.setAdapter(adapterPayPeriod);
		listPayPeriod.setSelection(1);
		listPayPeriod.setOnItemSelectedListener(this);
		
		listEmployees = EmployeeData.getEmployeeFromServer();
		timesheetSummary = new HashMap<Employee, DownloadTimesheetSummaryResult>();

		listStatus = getResources().getStringArray(R.array.array_status);
		ArrayAdapter<String> adapterStatus = new ArrayAdapter<String>(
				TimeSheetApprovalActivity.this, android.R.layout.simple_spinner_item, listStatus);
		adapterStatus.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spStatus.setAdapter(adapterStatus);
		// Position 1 starts the filter on summaries with NSTATUS 0.
		spStatus.setSelection(1);
		
		textMessage.setVisibility(View.VISIBLE);
		
		// The download runs off the UI thread; textMessage stays visible until the handler reacts.
		Thread t = new Thread(mTaskDownloadSummaryTimeSheet);
		t.start();

	}

	@Override
	public void onClick(View view) {

		if (view == btnDownloadTimeSheet) {
			// Hiding the button keeps it from being pressed again while the restarted task runs.
			btnDownloadTimeSheet.setVisibility(View.GONE);
			textMessage.setVisibility(View.VISIBLE);
			Thread t = new Thread(mTaskDownloadSummaryTimeSheet);
			t.start();
		}
		
		if(view == btnApprovalSelected)
		{
			// approvalSummary gets its own copy of the list, so later redraws that clear
			// selectedSummary do not change what the worker uploads.
			approvalSummary.clear();
			approvalSummary.addAll(selectedSummary);
			if(approvalSummary.size() > 0)
			{
				
				Thread thread = new Thread(runablApprovalTimesheets);
				BelviniaProgressBar.Show(this);
				thread.start();
			}else
			{
				showMessage(getString(R.string.app_name), getString(R.string.message_no_records));
			}
		}
		
		if(view == btnApprovalAll)
		{
			// Approves every row the current filters show, whether or not it is checked.
			approvalSummary.clear();
			approvalSummary.addAll(displaySummary);
				Thread thread = new Thread(runablApprovalTimesheets);
				// The progress bar is shown before the thread starts and is closed by handler when
				// the upload reply arrives.
				BelviniaProgressBar.Show(this);
				thread.start();
		}
		
	}
	
	/**
	 * Receives the pay-period spinner's events and does nothing with them.
	 */
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}
	
	public void displayGridData()
	{
		
		// Both lists are emptied because every checkbox is rebuilt unchecked, so any earlier
		// selection is dropped on each redraw.
		selectedSummary.clear();
		displaySummary.clear();
		
		tableData = (TableLayout) findViewById(R.id.tableData);
		TableLayout tableDataFreez = (TableLayout) findViewById(R.id.tableDataFreez);
		
		// Only the rows recorded on the last pass are removed, so other children of the two tables
		// remain.
		for (int i = tableRows.size() - 1; i >= 0; i--)
			tableData.removeView(tableRows.get(i));
		
		for (int i = tableFreeRows.size() - 1; i >= 0; i--)
			tableDataFreez.removeView(tableFreeRows.get(i));
		
		tableFreeRows.clear();
		tableRows.clear();
		
		for (int i = 0; i < listEmployees.size(); i++) {
			if (timesheetSummary.containsKey(listEmployees.get(i))) {
				DownloadTimesheetSummaryResult result = timesheetSummary.get(listEmployees.get(i));
				
				for (int k = 0; k < result.getCOUNT(); k++) {

					TSSummary detail = result.getTsSummarys().get(k);
					
					// A summary is shown only when it passes both filters. For example, period
					// position 2 needs getTimePeriod to equal timePeriod.get(2), status position 3
					// needs NSTATUS 2, and position 0 in either spinner lets everything through.
					if ((spTimePeriod.getSelectedItemPosition() == 0 || 
							timePeriod.get(spTimePeriod.getSelectedItemPosition()).equals(detail.getTimePeriod()))
							&&(spStatus.getSelectedItemPosition() == 0 || spStatus.getSelectedItemPosition() == detail.getNSTATUS() + 1)) {
						displaySummary.add(detail);
						
						TableRow rowData = new TableRow(this);
						TableRow rowDataFreez = new TableRow(this);
						
						// Each scrolling row and its frozen partner are stored and added together,
						// so row k of both tables describes the same summary.
						tableRows.add(rowData);
						tableFreeRows.add(rowDataFreez);
						
						String[] data = new String[] {"", listEmployees.get(i).getNameWithID(), 
								listStatus[detail.getNSTATUS() + 1], detail.getTimePeriod(), 
								String.valueOf(detail.getNREGHR()), String.valueOf(detail.getNOT1()),
								String.valueOf(detail.getNOT2()),
								// Total Hours is regular plus OT-1 to OT-5. The summary holds no
								// earnings or deductions, so Earn/Ded stays blank.
								Utils.formatNumber(detail.getNREGHR() + detail.getNOT1() + detail.getNOT2()
										+ detail.getNOT3() + detail.getNOT4() + detail.getNOT5(), "#0.0#"), "",
								String.valueOf(detail.getNPAYAMT())};
	
						// Column 0 becomes a checkbox. Columns 0 and 1 go to the frozen row and
						// columns 2 onward go to the scrolling row, matching the split in
						// displayGridHeader.
						for (int j = 0; j < data.length; j++) 
						{
							if (j > 0) 
							{
			
								TextView tvData = new TextView(this);
								tvData.setGravity(Gravity.CENTER_VERTICAL);
								
								// Columns from Reg onward hold numbers and are right-aligned.
								if(j >= 4)
									tvData.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
								
								tvData.setBackgroundColor(Color.WHITE);
								tvData.setTextColor(Color.BLACK);
								// Every cell gets the same fixed height of 90 with a 1-pixel left
								// and bottom margin, which keeps each frozen row level with its
								// scrolling partner.
								TableRow.LayoutParams para1 = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, 90);
								para1.setMargins(1, 0, 0, 1);
								tvData.setLayoutParams(para1);
								
								String content = data[j];
								tvData.setText(content);
								
								if (j >= 2)
									rowData.addView(tvData);
								else
									rowDataFreez.addView(tvData);
								
							}else
							{
								// First column holds the selection checkbox
								LinearLayout layout = new LinearLayout(this);
								CheckBox checkBoxSelected = new CheckBox(this);
								TableRow.LayoutParams para1 = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, 90);
								para1.setMargins(1, 0, 0, 1);
								
								layout.setLayoutParams(para1);
								checkBoxSelected.setLayoutParams(para1);
								
								layout.setBackgroundColor(Color.WHITE);
								layout.addView(checkBoxSelected);
								rowDataFreez.addView(layout);
								// The tag links the checkbox back to its summary for
								// onCheckedChanged.
								checkBoxSelected.setTag(detail);
								checkBoxSelected.setOnCheckedChangeListener(this);
								
							}
						}
						
						tableData.addView(rowData);
						tableDataFreez.addView(rowDataFreez);
		
					}
				}
			}
		}
		
	}

	public void displayGridHeader() {

		// Ten captions, one for each data column built in displayGridData; the first two go to the
		// frozen header row.
		String[] captions = new String[] { "Select", "Employee", "Status", "Pay Period", "Reg", "OT-1", "OT-2", "Total Hours", "Earn/Ded", "Total Pay" };

		for (int i = 0; i < captions.length; i++) {
			TextView tv = new TextView(this);
			tv.setText(captions[i]);
			TableRow.LayoutParams para = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, 70);
			
			// Every header cell gets a 1-pixel margin on the left, top and bottom, and only the
			// last one also gets one on the right.
			if (i == captions.length - 1) {
				para.setMargins(1, 1, 1, 1);
			} else {
				para.setMargins(1, 1, 0, 1);
			}
			
			tv.setLayoutParams(para);
			tv.setTextColor(Color.BLACK);
			tv.setBackgroundColor(Color.rgb(141, 180, 227));
			tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);

			if (i < 2)
				rowHeaderFree.addView(tv);
			else
				rowHeader.addView(tv);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
		// The tag is set in displayGridData. The contains checks keep selectedSummary free of
		// duplicates, and unchecking a summary that is not in the list does nothing.
		TSSummary timeSheet = (TSSummary) buttonView.getTag();
		if(isChecked){
			
			if(!selectedSummary.contains(timeSheet))
				selectedSummary.add(timeSheet);
		}else
		{
			if(selectedSummary.contains(timeSheet))
				selectedSummary.remove(timeSheet);
		}
		
	}
	
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			BelviniaProgressBar.Close();
			
			// A reply whose AUTHERRORNO contains "000" counts as success; the worker used the same
			// test before updating statuses.
			if (result != null && result.getAUTHERRORNO().contains("000")) {
				
				showMessage(getString(R.string.app_name), getString(R.string.message_upload));
				
				// With status position 1, only NSTATUS 0 rows show, so the summaries just set to 2
				// drop out. displayGridData is called directly because a spinner already at
				// position 1 may raise no selection event.
				spStatus.setSelection(1);
				displayGridData();
			} 
			else 
			{
				if (result != null) {
					// Shows the server's own message when there is a reply, and a fixed string
					// when there is none.
					showMessage(getString(R.string.app_name), result.getAUTHERRORMESSAGE());
				} else
					showMessage(getString(R.string.app_name), getString(R.string.message_timesheet_error));
				
			}

		}
	};
	
	/**
	 * Builds one TSApprovals for each summary in approvalSummary, all stamped with the single time
	 * taken at the start in MM/dd/yyyy HH:mm:ss form, and sends them with the session's auth GUID
	 * and client, and the user as supervisor.
	 */
	Runnable runablApprovalTimesheets = new Runnable() {
		public void run() {

			Calendar cal = Calendar.getInstance();
			SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
			
			ArrayList<TSApprovals> params = new ArrayList<TSApprovals>();
			
			for(int i = 0; i < approvalSummary.size(); i++)
			{
				TSApprovals appoval = new TSApprovals();
				appoval.setITIMESHEETSEQ(approvalSummary.get(i).getITIMESHEETSEQ());
				appoval.setTAPPROVALTIME(format.format(cal.getTime()));
				
				params.add(appoval);
			}
			
			TSApprovalParms param = new TSApprovalParms();
			
			param.setAuthGUID(BelviniaSetting.getAUTHGUID());
			param.setClientId(BelviniaSetting.getClient());
			param.setCOUNT(params.size());
			param.setCSUPERVISORID(BelviniaSetting.getUser());
			param.setApprovals(params);
			
			result = BelviniaSession.UploadTimesheetApproval(BelviniaSetting.getHost(), param);
			
			if(result != null && result.getAUTHERRORNO().contains("000"))
			{
				//After upload success...
				
				for(int i = 0; i < approvalSummary.size(); i++)
				{
					// Status 2 is written into the same TSSummary objects that timesheetSummary
					// holds, so the next redraw shows the new status without another download.
					approvalSummary.get(i).setNSTATUS(2);
					
				}
				
			}
			
			// Sent after both success and failure, so handler closes the progress bar either way.
			handler.sendEmptyMessage(0);
			
		}
	};
	
}
