/*
 * Builds a read-only timesheet screen for one employee from data already held in the session. On
 * creation it inflates the layout, then init puts the group captions into the header row. It walks
 * every downloaded timesheet, adding one row to the scrolling data table and that row's date to a
 * separate frozen-column table. It then adds one summary row per pay code and fills the
 * grand-total footer. The static employee field must be set before the activity starts, because
 * init reads it at once. In and out time cells that carry GPS text become clickable, and onClick
 * opens the map screen with that text.
 */
package com.belvinia;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

import com.belvinia.session.BelviniaSession;
import com.belvinia.soap.param.DownloadSystemGroupsResult;
import com.belvinia.soap.param.Employee;
import com.belvinia.soap.param.PayCode;
import com.belvinia.soap.param.TimeSheet;
import com.belvinia.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class ViewTimeSheetActivity extends BelviniaActivity implements View.OnClickListener{
	/**
	 * Must be assigned before this activity is started, since init reads its name and ID fields
	 * during onCreate; being static, it keeps its value across instances.
	 */
	public static Employee employee;
	/**
	 * Receives one row per timesheet in init, in the same order as the frozen date table.
	 */
	TableLayout tableData;
	GridView gridData;
	/**
	 * A value equal to this text is treated as absent.
	 */
	private static final String VALUE_NULL = "anyType{}";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		try {
			setContentView(R.layout.my_timesheets);
		} catch (Exception e) {
			throw e;
		}

		// init depends on the views from the inflated layout, so it must run after setContentView.
		init();
		initControlBack();
	}

	private void init() {
		TextView lblName = (TextView) findViewById(R.id.lblEmployeeName);
		lblName.setText(employee.getCFIRSTNAME() + " " + employee.getCLASTNAME() + " [" + employee.getCEMPID() + "]");

		TableRow rowHeader = ((TableRow) findViewById(R.id.rowHeader));
		// An empty list, returned when captions can't be read, leaves the header with only its
		// layout cells and adds no group cells to any row.
		ArrayList<String> captions = getCaptions();
		int i;
		for (i = 0; i < captions.size(); i++) {
			TextView tv = new TextView(this);
			tv.setText(captions.get(i));
			LayoutParams para = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			// Only the last cell gets a right margin, so each 1-pixel gap appears once and the row
			// background shows through it as a border line.
			if (i == captions.size() - 1)
				para.setMargins(1, 1, 1, 1);
			else
				para.setMargins(1, 1, 0, 1);
			tv.setLayoutParams(para);
			tv.setTextColor(Color.BLACK);
			tv.setBackgroundColor(Color.rgb(202, 200, 198));
			tv.setGravity(Gravity.CENTER);
			// Takes the typeface of the header's first child, which the layout must provide, and
			// makes it bold.
			tv.setTypeface(((TextView) rowHeader.getChildAt(0)).getTypeface(),
					Typeface.BOLD);
			rowHeader.addView(tv);
		}

		tableData = (TableLayout) findViewById(R.id.tableData);
		TableLayout tableDataFreez = (TableLayout)findViewById(R.id.tableDataFreez);

		// Running totals over all rows; they are formatted only when the footer is written, so
		// per-row rounding never adds up.
		double totalRegHours = 0;
		double totalOT = 0;
		double totalEarnings = 0;
		// listNPayCode records each pay-code key in first-seen order, because HashMap iteration
		// order is not defined; sums maps each key to its running PayCode totals.
		ArrayList<String> listNPayCode = new ArrayList<String>();
		HashMap<String, PayCode>sums = new HashMap<String, PayCode>();
		// Two fixed decimals: 7.5 prints as "7.50" and 8 as "8.00".
		DecimalFormat formatter = new DecimalFormat("0.00");
		ArrayList<TimeSheet> timesheets = BelviniaSession
				.getDownloadTimesheetResult().getTimesheets();
		for (i = 0; i < timesheets.size(); i++) {
			TimeSheet timesheet = timesheets.get(i);
			ArrayList<String> groups = new ArrayList<String>();
			// endsWith catches the placeholder and any tail of it. A blank value is caught too,
			// since every string ends with "". Such a group is kept as an empty cell, so column j
			// always shows group j+1.
			if(!VALUE_NULL.endsWith(timesheet.getCGROUP1().trim())){
				groups.add(timesheet.getCGROUP1());
			}else{
				groups.add("");
			}
			if(!VALUE_NULL.endsWith(timesheet.getCGROUP2().trim())){
				groups.add(timesheet.getCGROUP2());
			}else{
				groups.add("");
			}
			if(!VALUE_NULL.endsWith(timesheet.getCGROUP3().trim())){
				groups.add(timesheet.getCGROUP3());
			}else{
				groups.add("");
			}
			if(!VALUE_NULL.endsWith(timesheet.getCGROUP4().trim())){
				groups.add(timesheet.getCGROUP4());
			}else{
				groups.add("");
			}
			if(!VALUE_NULL.endsWith(timesheet.getCGROUP5().trim())){
				groups.add(timesheet.getCGROUP5());
			}else{
				groups.add("");
			}
			if(!VALUE_NULL.endsWith(timesheet.getCGROUP6().trim())){
				groups.add(timesheet.getCGROUP6());
			}else{
				groups.add("");
			}
			if(!VALUE_NULL.endsWith(timesheet.getCGROUP7().trim())){
				groups.add(timesheet.getCGROUP7());
			}else{
				groups.add("");
			}
			if(!VALUE_NULL.endsWith(timesheet.getCGROUP8().trim())){
				groups.add(timesheet.getCGROUP8());
			}else{
				groups.add("");
			}
			// Rows with the same code and the same bracketed text share one key and so merge into
			// one summary row; the same code with different text gives two rows.
			String payCode = timesheet.getNPAYCODE()
					+ "["+timesheet.getCPCODE_EXP()+"]";
			PayCode pc;
			// The first sighting creates the accumulator and fixes its place in the summary order.
			if(sums.containsKey(payCode)){
				pc = sums.get(payCode);
			}else{
				pc = new PayCode(payCode);
				sums.put(payCode, pc);
				listNPayCode.add(payCode);
			}
			pc.addReg(timesheet.getNREGHR());
			pc.addOut(timesheet.getOT());
			pc.addEarnings(timesheet.getYPAYAMT());
			

			// rowFreez holds only the date; rowData holds every other column, so the two tables
			// must get their rows at the same step to stay aligned.
			TableRow rowData = new TableRow(this);
			TableRow rowFreez = new TableRow(this);
			// The white cells sit on the header's background, and their 1-pixel margins show it as
			// grid lines matching the header.
			rowData.setBackgroundDrawable(rowHeader.getBackground());

			TextView tvDate = new TextView(this);
			tvDate.setText(" " + Utils.FormatFullDate(timesheet.getDWORKDATE())
					+ " ");
			tvDate.setBackgroundColor(Color.WHITE);
			tvDate.setTextColor(Color.BLACK);
			LayoutParams para1 = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			para1.setMargins(1, 0, 0, 1);
			tvDate.setLayoutParams(para1);
			tvDate.setGravity(Gravity.RIGHT);
			rowFreez.addView(tvDate);

			TextView tvPayCode = new TextView(this);
			tvPayCode.setText(" " + timesheet.getNPAYCODE() + "["
					+ timesheet.getCPCODE_EXP() + "] ");
			rowData.addView(tvPayCode);
			tvPayCode.setBackgroundColor(Color.WHITE);
			tvPayCode.setTextColor(Color.BLACK);
			LayoutParams para6 = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			para6.setMargins(1, 0, 0, 1);
			tvPayCode.setLayoutParams(para6);
			tvPayCode.setGravity(Gravity.CENTER);

			TextView tvIn1 = new TextView(this);
			// ChangeFormat turns a "MM/dd/yyyy hh:mm:ss a" value into "hh:mm a" text for the cell.
			tvIn1.setText(" "+ Utils.ChangeFormat(timesheet.getTIN(), "MM/dd/yyyy hh:mm:ss a", "hh:mm a") + " ");
			// If conversion gives blank text but the raw value is neither empty nor "1/1/1900",
			// the cell shows 12:00 AM; an empty value or "1/1/1900" stays blank.
			if("".equals(tvIn1.getText().toString().trim()) && !"".equals(timesheet.getTIN()) && !"1/1/1900".equals(timesheet.getTIN()))
			{
				tvIn1.setText(" 12:00 AM ");
			}
			rowData.addView(tvIn1);
			tvIn1.setBackgroundColor(Color.WHITE);
			tvIn1.setTextColor(Color.BLACK);
			LayoutParams para2 = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			para2.setMargins(1, 0, 0, 1);
			tvIn1.setLayoutParams(para2);
			
			// Here the placeholder is matched exactly after trimming, not by endsWith as with
			// groups. Cells with usable GPS text turn blue and keep that text as their tag, which
			// onClick reads.
			if (timesheet.getCINGPS() != null && !"".equals(timesheet.getCINGPS().trim())&& !VALUE_NULL.equals(timesheet.getCINGPS().trim())){
				tvIn1.setTextColor(Color.BLUE);
				tvIn1.setTag(timesheet.getCINGPS());
				tvIn1.setOnClickListener(this);
			}

			TextView tvOut1 = new TextView(this);
			// Same conversion and midnight rule as the in time, applied to the out time.
			tvOut1.setText(" "+ Utils.ChangeFormat(timesheet.getTOUT(), "MM/dd/yyyy hh:mm:ss a", "hh:mm a") + " ");
			if("".equals(tvOut1.getText().toString().trim()) && !"".equals(timesheet.getTOUT()) && !"1/1/1900".equals(timesheet.getTOUT()))
			{
				tvOut1.setText(" 12:00 AM ");
			}
			rowData.addView(tvOut1);
			tvOut1.setBackgroundColor(Color.WHITE);
			tvOut1.setTextColor(Color.BLACK);
			LayoutParams para3 = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			para3.setMargins(1, 0, 0, 1);
			tvOut1.setLayoutParams(para3);
			if (timesheet.getCOUTGPS() != null && !"".equals(timesheet.getCOUTGPS().trim()) && !VALUE_NULL.equals(timesheet.getCOUTGPS().trim())) {
				tvOut1.setTextColor(Color.BLUE);
				tvOut1.setTag(timesheet.getCOUTGPS());
				tvOut1.setOnClickListener(this);
			}

			TextView tvReg = new TextView(this);
			tvReg.setText(" " + formatter.format(timesheet.getNREGHR()) + " ");
			rowData.addView(tvReg);
			tvReg.setBackgroundColor(Color.WHITE);
			tvReg.setTextColor(Color.BLACK);
			LayoutParams para4 = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			para4.setMargins(1, 0, 0, 1);
			tvReg.setGravity(Gravity.CENTER);
			tvReg.setLayoutParams(para4);

			TextView tvTotalOt = new TextView(this);
			tvTotalOt.setText(" " + formatter.format(timesheet.getOT()) + " ");
			rowData.addView(tvTotalOt);
			tvTotalOt.setBackgroundColor(Color.WHITE);
			tvTotalOt.setTextColor(Color.BLACK);
			LayoutParams para5 = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			para5.setMargins(1, 0, 0, 1);
			tvTotalOt.setLayoutParams(para5);
			tvTotalOt.setGravity(Gravity.CENTER);

			TextView tvEarn = new TextView(this);
			// Unlike the hour cells, earnings use Java's default number-to-text conversion, not
			// the two-decimal formatter.
			tvEarn.setText(" " + timesheet.getYPAYAMT() + " ");
			rowData.addView(tvEarn);
			tvEarn.setBackgroundColor(Color.WHITE);
			tvEarn.setTextColor(Color.BLACK);
			LayoutParams para8 = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			para8.setMargins(1, 0, 0, 1);
			tvEarn.setLayoutParams(para8);
			tvEarn.setGravity(Gravity.RIGHT);
			
			// groups holds all eight group values, one for each caption. Column count follows the
			// captions.
			for (int j = 0; j < captions.size(); j++) {
				TextView tvCompany = new TextView(this);
				tvCompany.setText(" "+groups.get(j)+" ");
				rowData.addView(tvCompany);
				tvCompany.setBackgroundColor(Color.WHITE);
				tvCompany.setTextColor(Color.BLACK);
				LayoutParams para7 = new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				if (j == captions.size() - 1)
					para7.setMargins(1, 0, 1, 1);
				else
					para7.setMargins(1, 0, 0, 1);
				tvCompany.setLayoutParams(para7);
				tvCompany.setGravity(Gravity.CENTER);
			}
			// Both tables get their row together, so row i of the frozen table always dates row i
			// of the data table.
			tableData.addView(rowData);
			tableDataFreez.addView(rowFreez);
			totalRegHours += timesheet.getNREGHR();
			totalOT += timesheet.getOT();
			totalEarnings += timesheet.getYPAYAMT();
		}
		//Fill data into summary by paycode
		TableLayout tableDataSummaryPaycode = (TableLayout)findViewById(R.id.tableDataSummaryPaycode);
		// Walks keys in first-seen order, so summary rows follow the order pay codes first appear
		// in the timesheets.
		for(i=0;i<listNPayCode.size();i++){
			TableRow rowData = new TableRow(this);
			PayCode pc = sums.get(listNPayCode.get(i));
			TextView tvPayCode = new TextView(this);
			tvPayCode.setText(listNPayCode.get(i));
			LayoutParams para = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			para.setMargins(1, 0, 0, 1);
			tvPayCode.setLayoutParams(para);
			tvPayCode.setGravity(Gravity.CENTER);
			tvPayCode.setBackgroundColor(Color.WHITE);
			tvPayCode.setTextColor(Color.BLACK);
			
			rowData.addView(tvPayCode);
			
			TextView tvReg = new TextView(this);
			
			tvReg.setText(formatter.format(pc.getReg())+"");
			LayoutParams para1 = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			para1.setMargins(1, 0, 0, 1);
			tvReg.setLayoutParams(para1);
			tvReg.setGravity(Gravity.RIGHT);
			tvReg.setBackgroundColor(Color.WHITE);
			tvReg.setTextColor(Color.BLACK);
			
			rowData.addView(tvReg);
			
			TextView tvOt = new TextView(this);
			tvOt.setText(formatter.format(pc.getOut())+"");
			LayoutParams para2 = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			para2.setMargins(1, 0, 0, 1);
			tvOt.setLayoutParams(para2);
			tvOt.setGravity(Gravity.RIGHT);
			tvOt.setBackgroundColor(Color.WHITE);
			tvOt.setTextColor(Color.BLACK);
			
			rowData.addView(tvOt);
			
			TextView tvTotal = new TextView(this);
			// Total is regular plus overtime for this pay code, e.g. 8.00 and 1.50 give "9.50".
			tvTotal.setText(formatter.format(pc.getReg()+pc.getOut())+"");
			LayoutParams para3 = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			para3.setMargins(1, 0, 0, 1);
			tvTotal.setLayoutParams(para3);
			tvTotal.setGravity(Gravity.RIGHT);
			tvTotal.setBackgroundColor(Color.WHITE);
			tvTotal.setTextColor(Color.BLACK);
			
			rowData.addView(tvTotal);
			
			TextView tvEars = new TextView(this);
			tvEars.setText(formatter.format(pc.getEarnings())+"");
			LayoutParams para4 = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			para4.setMargins(1, 0, 1, 1);
			tvEars.setLayoutParams(para4);
			tvEars.setGravity(Gravity.RIGHT);
			tvEars.setBackgroundColor(Color.WHITE);
			tvEars.setTextColor(Color.BLACK);
			
			rowData.addView(tvEars);
			
			// Adding at index i+1 requires the table to hold at least one row from the layout;
			// that row stays at position 0, above the summary rows.
			tableDataSummaryPaycode.addView(rowData, i+1);
		}
		
		// Footer cells come from the layout, not built here, so their ids must exist in
		// my_timesheets.
		TextView tvData6 = (TextView) findViewById(R.id.txtTotalData6);
		TextView tvData7 = (TextView) findViewById(R.id.txtTotalData7);
		TextView tvData8 = (TextView) findViewById(R.id.txtTotalData8);
		TextView tvData9 = (TextView) findViewById(R.id.txtTotalData9);
		TextView tvData10 = (TextView) findViewById(R.id.txtTotalData10);
		tvData6.setText("Total");
		tvData7.setText(formatter.format(totalRegHours) + "");
		tvData8.setText(formatter.format(totalOT) + "");
		// The combined column adds the unrounded sums before formatting, matching the per-pay-code
		// Total column.
		tvData9.setText(formatter.format(totalRegHours + totalOT) + "");
		// Sums of earnings are shown with two decimals, like the hours.
		tvData10.setText(formatter.format(totalEarnings) + "");
	}

	/**
	 * Reads captions from text shaped like "prefix:cap1,cap2": it takes the piece after the first
	 * colon and splits it at commas, so "Groups:Company,Dept" gives ["Company", "Dept"] and
	 * "A:B,C:D" gives ["B", "C"]. Captions are not trimmed, so spaces after commas stay. A null
	 * result, null caption text or text with no colon gives an empty list, because the resulting
	 * exception is caught.
	 */
	private ArrayList<String> getCaptions() {
		ArrayList<String> captions = new ArrayList<String>();
		DownloadSystemGroupsResult result = BelviniaSession
				.getDownloadSystemGroupsResult();
		if (result != null) {
			String groupcaptions = result.getGROUPCAPTIONS();
			try {
				String[] arr = groupcaptions.split(":")[1].split(",");
				for (int i = 0; i < arr.length; i++)
					captions.add(arr[i]);
				return captions;
			} catch (Exception e) {
			}

		}

		return captions;
	}

	@Override
	public void onClick(View view) {
		// In this code the listener is set only on time cells whose tag holds GPS text; a view
		// without a tag is ignored.
		if(view.getTag()!=null)
		{
			String location = view.getTag().toString();
			// The map screen reads the location from the intent, which Android keeps when it
			// recreates that screen.
			MapScreen.location = location;
			Intent intent = new Intent(ViewTimeSheetActivity.this, MapScreen.class);
			intent.putExtra("location", location);
			startActivity(intent);	
		}
		
	}
}
