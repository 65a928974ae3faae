/*
 * Shows one month of an employee's schedule requests as a calendar grid. LoadData parses the
 * session's schedule requests into the static arrData list of CDate entries. DisplayData opens on
 * today's month: Utils fills a 6x7 day grid, derives the enabled and checked flags, and flattens
 * it for the CheckBoxText adapter. The back and next buttons step the month, wrapping the year,
 * and rebuild the adapter the same way. LoadComment shows the note, comment and description of
 * cuurentSchedule.
 */
package com.belvinia;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvinia.adapters.CheckBoxText;
import com.belvinia.session.BelviniaSession;
import com.belvinia.soap.param.DownloadScheduleRequestsResult;
import com.belvinia.soap.param.Employee;
import com.belvinia.soap.param.PayCode;
import com.belvinia.soap.param.ScheduleRequest;
import com.belvinia.struct.CDate;
import com.belvinia.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ViewRequestStatus extends BelviniaActivity implements View.OnClickListener {

	/**
	 * Month is 1-based, since labels use months[currentMonth - 1].
	 */
	int currentMonth;
	int increment;
	Button btnNext;
	Button btnBack;
	Button btnSetting;
	Button btnExit;
	Button btnSave;
	Button btnSync;
	/**
	 * Holds the value Utils.getThFromDate gives for currentDay, passed with it to fillOneMonth.
	 */
	int currentTh;
	int currentDay;
	int currentYear;
	TextView txvMonthYear;
	/**
	 * aCheck, aData and aEnable hold one entry per cell of the flattened 6x7 grid, that is 42
	 * cells, in the same order.
	 */
	boolean[] aCheck;
	String[] aData;
	boolean[] aEnable;
	GridView grid;
	private String[] months = null;
	private CheckBoxText adapter;
	public static Employee employee;
	/**
	 * Static list, rebuilt by every LoadData call and handed to each new adapter, which uses it to
	 * mark days that have requests.
	 */
	public static ArrayList<CDate> arrData;
	private TextView tvNote;
	private TextView tvComment;
	private LinearLayout layoutMNote;
	private LinearLayout layoutComment;
	private TextView txtDescription;
	/**
	 * This class never assigns it beyond its initial null; LoadComment shows nothing while it
	 * stays null.
	 */
	public ScheduleRequest cuurentSchedule = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_request_status);
		months = getResources().getStringArray(R.array.month_array_name);

		initControl();
		// LoadData must run before DisplayData, because updateCheck reads arrData to mark days.
		LoadData();
		
		// DisplayData sets currentMonth and currentYear, which the label set at the end of
		// onCreate needs.
		DisplayData();
		initControlBack();
		
		btnBack = (Button) findViewById(R.id.back);
		btnBack.setText("<<");
		btnBack.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Stepping back from month 1 wraps to 12, so a result of 12 means the year also
				// moves back, from N to N-1.
				currentMonth = Utils.decreaseMonth(currentMonth);
				if (currentMonth == 12)
					currentYear--;

				txvMonthYear.setText(months[currentMonth - 1] + ", " + currentYear);
				int[][] data = new int[6][7];

				// Navigation always restarts at day 1, so getThFromDate computes the value for the
				// first of the new month.
				currentDay = 1;
				currentTh = Utils.getThFromDate(currentDay, currentMonth,
						currentYear);
				Utils.fillOneMonth(currentTh, currentDay, currentMonth,
						currentYear, data);
				aEnable = Utils.updateEnable(data, currentMonth, currentYear);
				aCheck = Utils.updateCheck(arrData, data, aEnable,
						currentMonth, currentYear);
				aData = Utils.Array2ToArray1(data);
				adapter = new CheckBoxText(ViewRequestStatus.this, aCheck,
						aEnable, aData, currentMonth, currentYear, arrData,
						ViewRequestStatus.this, new String[] {
								getString(R.string.strsunday),
								getString(R.string.strmonday),
								getString(R.string.strtuesday),
								getString(R.string.strwednesday),
								getString(R.string.strthursday),
								getString(R.string.strfriday),
								getString(R.string.strsaturday) });
				grid.setAdapter(adapter);
			}
		});
		btnNext = (Button) findViewById(R.id.next);
		btnNext.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				currentMonth = Utils.increaseMonth(currentMonth);
				// Stepping forward from 12 wraps to 1, which marks the move into the next year.
				if (currentMonth == 1)
					currentYear++;
				txvMonthYear.setText(months[currentMonth - 1]
						+ ", " + currentYear);
				int[][] data = new int[6][7];

				currentDay = 1;
				currentTh = Utils.getThFromDate(currentDay, currentMonth,
						currentYear);
				Utils.fillOneMonth(currentTh, currentDay, currentMonth,
						currentYear, data);
				aEnable = Utils.updateEnable(data, currentMonth, currentYear);
				aCheck = Utils.updateCheck(arrData, data, aEnable,
						currentMonth, currentYear);
				aData = Utils.Array2ToArray1(data);

				adapter = new CheckBoxText(ViewRequestStatus.this, aCheck,
						aEnable, aData, currentMonth, currentYear, arrData,
						ViewRequestStatus.this, new String[] {
								getString(R.string.strsunday),
								getString(R.string.strmonday),
								getString(R.string.strtuesday),
								getString(R.string.strwednesday),
								getString(R.string.strthursday),
								getString(R.string.strfriday),
								getString(R.string.strsaturday) });
				grid.setAdapter(adapter);
			}
		});
		txvMonthYear = (TextView) findViewById(R.id.textview);
		// Set after DisplayData has filled currentMonth, so the index is never 0 - 1.
		txvMonthYear.setText(months[currentMonth - 1] + ", "
				+ currentYear);

	}
	
	private void initControl() {
		layoutMNote = (LinearLayout) findViewById(R.id.layoutNote);
		layoutComment = (LinearLayout) findViewById(R.id.layoutComment);
		tvNote = (TextView) findViewById(R.id.txtNote);
		tvComment = (TextView) findViewById(R.id.txtComment);
		txtDescription = (TextView) findViewById(R.id.txtDescription);
	}

	private void DisplayData() {
		TextView lblName = (TextView) findViewById(R.id.lblEmployeeName);
		lblName.setText(employee.getCFIRSTNAME() + " "
				+ employee.getCLASTNAME() + " [" + employee.getCEMPID() + "]");
		// The first display always opens on the current month.
		currentMonth = Utils.getCurrentMonth();
		currentYear = Utils.getCurrentYear();
		currentTh = Utils.getCurrentTh();
		currentDay = Utils.getCurrentDay();
		aCheck = new boolean[42];
		int[][] data = new int[6][7];
		Utils.fillOneMonth(currentTh, currentDay, currentMonth, currentYear,
				data);
		aEnable = Utils.updateEnable(data, currentMonth, currentYear);
		aCheck = Utils.updateCheck(arrData, data, aEnable, currentMonth,
				currentYear);
		aData = Utils.Array2ToArray1(data);
		grid = (GridView) findViewById(R.id.grid_calendar);

		adapter = new CheckBoxText(ViewRequestStatus.this, aCheck, aEnable,
				aData, currentMonth, currentYear, arrData,
				ViewRequestStatus.this, new String[] {
						getString(R.string.strsunday),
						getString(R.string.strmonday),
						getString(R.string.strtuesday),
						getString(R.string.strwednesday),
						getString(R.string.strthursday),
						getString(R.string.strfriday),
						getString(R.string.strsaturday) });

		grid.setAdapter(adapter);
	}

	/**
	 * Rebuilds the grid for the month on screen with the current arrData; it reuses currentTh and
	 * currentDay, which are today's values at first and day 1 after any navigation.
	 */
	public void Refresh() {
		int[][] data = new int[6][7];
		Utils.fillOneMonth(currentTh, currentDay, currentMonth, currentYear,
				data);
		aEnable = Utils.updateEnable(data, currentMonth, currentYear);
		aCheck = Utils.updateCheck(arrData, data, aEnable, currentMonth,
				currentYear);
		aData = Utils.Array2ToArray1(data);
		grid = (GridView) findViewById(R.id.grid_calendar);

		adapter = new CheckBoxText(ViewRequestStatus.this, aCheck, aEnable,
				aData, currentMonth, currentYear, arrData,
				ViewRequestStatus.this, new String[] {
						getString(R.string.strsunday),
						getString(R.string.strmonday),
						getString(R.string.strtuesday),
						getString(R.string.strwednesday),
						getString(R.string.strthursday),
						getString(R.string.strfriday),
						getString(R.string.strsaturday) });

		grid.setAdapter(adapter);
	}

	public void LoadData() {
		// Replaced on every call, so requests from an earlier load do not pile up.
		arrData = new ArrayList<CDate>();
		DownloadScheduleRequestsResult result = BelviniaSession.getDownloadScheduleRequestsResult();
		if(result != null){
			for (int i = 0; i < result.getScheduleRequests().size(); i++) {
				// WORKDATE is read as month/day/year with slashes.
				SimpleDateFormat date_format = new SimpleDateFormat("MM/dd/yyyy");
				Date date;
				try {
					date = date_format.parse(result.getScheduleRequests().get(i).getWORKDATE());
					Calendar ca = Calendar.getInstance();
					ca.setTime(date);
					// Calendar.MONTH is zero-based, so 1 is added to match the 1-based
					// currentMonth used elsewhere.
					CDate item = new CDate(ca.get(Calendar.DAY_OF_MONTH), ca.get(Calendar.MONTH) + 1, ca.get(Calendar.YEAR),
									result.getScheduleRequests().get(i));
					arrData.add(item);
				} catch (Exception e) {

				}
			}
		}
	}

	/**
	 * No action here; the month buttons use their own anonymous listeners.
	 */
	@Override
	public void onClick(View arg0) {
	}

	public void LoadComment() {
		// All three views are hidden first, so text from an earlier schedule does not stay visible
		// when the new one lacks it.
		this.layoutMNote.setVisibility(View.GONE);
		this.layoutComment.setVisibility(View.GONE);
		this.txtDescription.setVisibility(View.GONE);
		if(this.cuurentSchedule != null){
			// The note appears only when it is neither blank nor the "anyType{}" text; the comment
			// below follows the same rule.
			if(!"".equals(this.cuurentSchedule.getMNOTE().trim()) && !"anyType{}".equals(this.cuurentSchedule.getMNOTE().trim())){
				
				this.tvNote.setText(getString(R.string.title_message_to_supervisor) + this.cuurentSchedule.getMNOTE());
				this.layoutMNote.setVisibility(View.VISIBLE);
			}
			if(!"".equals(this.cuurentSchedule.getMCOMMENT().trim()) && !"anyType{}".equals(this.cuurentSchedule.getMCOMMENT().trim())){
				this.tvComment.setText(getString(R.string.title_message_to_employee) + this.cuurentSchedule.getMCOMMENT());
				this.layoutComment.setVisibility(View.VISIBLE);
			}
			
			this.txtDescription.setVisibility(View.VISIBLE);
			// The description is the work date, then "-", the pay code description and, in
			// brackets, the hours followed by the title_hour_1 text; when the pay code is not
			// found, only the date is shown.
			String description  = this.cuurentSchedule.getWORKDATE();
			PayCode paycode = BelviniaSession.getPayCodeFromId(this.cuurentSchedule.getPAYCODE());
			if (paycode != null) {
				description += "-" + paycode.getCDESCRIPT().trim() + "(" + String.valueOf(this.cuurentSchedule.getHOURS()) +getString(R.string.title_hour_1);
			}
			this.txtDescription.setText(description);
		}
		
	}
	
	
}
