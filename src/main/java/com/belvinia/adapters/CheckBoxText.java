/*
 * Backs a seven-column calendar grid: positions 0 to 6 are weekday titles from aTitle, and each
 * later position shows one day string from aData, shaded by its enable flag, its column and the
 * status of a matching CDate. Each constructor copies the check, enable and day arrays element by
 * element, and the longer ones also keep the CDate list, the ViewRequestStatus screen and the
 * title array by reference. getView finds the CDate for an enabled cell through the private
 * getItem(String), which matches day, month and year. Clicking a day cell stores that CDate's
 * schedule request, or null, on the screen and then calls LoadComment.
 */
package com.belvinia.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvinia.R;
import com.belvinia.ViewRequestStatus;
import com.belvinia.struct.CDate;
import com.belvinia.struct.ItemCalendar;

import java.util.ArrayList;

public class CheckBoxText extends BaseAdapter {
	/**
	 * Day labels, one per grid cell after the title row; getView indexes this with position - 7,
	 * and getItem(String) parses enabled entries with Integer.parseInt, so enabled cells must hold
	 * integer text.
	 */
	private String[] aData;
	/**
	 * Weekday titles for positions 0 to 6; this holds seven nulls unless the nine-argument
	 * constructor replaces it.
	 */
	private String[] aTitle = new String[7];
	private boolean[] aCheck;
	/**
	 * Parallel to aData and indexed the same way: false paints the cell gray and skips the CDate
	 * lookup.
	 */
	private boolean[] aEnable;
	private LayoutInflater mInflater;
	/**
	 * Searched by getItem(String); it stays empty with the six-argument constructor, so no cell
	 * gets a status color then.
	 */
	private ArrayList<CDate> arrData = new ArrayList<CDate>();
	/**
	 * Receives the clicked schedule request; it is null with fewer than eight constructor
	 * arguments, and then clicks do nothing.
	 */
	private ViewRequestStatus activity;
	/**
	 * Month and year are compared, together with the parsed day, against each CDate to pick a
	 * cell's entry.
	 */
	private int month;
	private int year;

	public CheckBoxText(Context context, boolean[] arrChk, boolean[] arrE,
			String[] arrS, int nMonth, int nYear) {
		month = nMonth;
		year = nYear;
		// New arrays are filled element by element, so later writes to the caller's arrays do not
		// change the grid.
		aCheck = new boolean[arrChk.length];
		aEnable = new boolean[arrE.length];
		aData = new String[arrS.length];
		mInflater = LayoutInflater.from(context);

		for (int i = 0; i < arrChk.length; i++) {
			this.aCheck[i] = arrChk[i];
		}

		for (int i = 0; i < arrE.length; i++) {
			this.aEnable[i] = arrE[i];
		}

		for (int i = 0; i < arrS.length; i++) {
			this.aData[i] = arrS[i];
		}
	}

	public CheckBoxText(Context context, boolean[] arrChk, boolean[] arrE,
			String[] arrS, int nMonth, int nYear, ArrayList<CDate> arrD) {
		month = nMonth;
		year = nYear;
		aCheck = new boolean[arrChk.length];
		aEnable = new boolean[arrE.length];
		aData = new String[arrS.length];
		mInflater = LayoutInflater.from(context);

		for (int i = 0; i < arrChk.length; i++) {
			this.aCheck[i] = arrChk[i];
		}

		for (int i = 0; i < arrE.length; i++) {
			this.aEnable[i] = arrE[i];
		}

		for (int i = 0; i < arrS.length; i++) {
			this.aData[i] = arrS[i];
		}

		// The list is kept by reference, not copied.
		arrData = arrD;

	}

	public CheckBoxText(Context context, boolean[] arrChk, boolean[] arrE,
			String[] arrS, int nMonth, int nYear, ArrayList<CDate> arrD,
			ViewRequestStatus act) {
		month = nMonth;
		year = nYear;
		aCheck = new boolean[arrChk.length];
		aEnable = new boolean[arrE.length];
		aData = new String[arrS.length];
		mInflater = LayoutInflater.from(context);

		for (int i = 0; i < arrChk.length; i++) {
			this.aCheck[i] = arrChk[i];
		}

		for (int i = 0; i < arrE.length; i++) {
			this.aEnable[i] = arrE[i];
		}

		for (int i = 0; i < arrS.length; i++) {
			this.aData[i] = arrS[i];
		}

		arrData = arrD;
		activity = act;
	}

	public CheckBoxText(Context context, boolean[] arrChk, boolean[] arrE,
			String[] arrS, int nMonth, int nYear, ArrayList<CDate> arrD,
			ViewRequestStatus act, String[] t) {
		month = nMonth;
		year = nYear;
		aCheck = new boolean[arrChk.length];
		aEnable = new boolean[arrE.length];
		aData = new String[arrS.length];
		mInflater = LayoutInflater.from(context);

		for (int i = 0; i < arrChk.length; i++) {
			this.aCheck[i] = arrChk[i];
		}

		for (int i = 0; i < arrE.length; i++) {
			this.aEnable[i] = arrE[i];
		}

		for (int i = 0; i < arrS.length; i++) {
			this.aData[i] = arrS[i];
		}

		arrData = arrD;
		activity = act;
		aTitle = t;
	}

	@Override
	public int getCount() {
		// Seven extra positions hold the title row, e.g. 35 day strings give 42 cells.
		return aData.length + 7;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemCalendar holder;
		// A recycled view is taken only for positions 0 to 6, and those are replaced by a freshly
		// inflated title view below; each day cell gets a newly inflated view.
		if (convertView != null && position / 7 <= 0) {
			holder = (ItemCalendar) convertView.getTag();
		} else {
			convertView = mInflater.inflate(R.layout.item_grid_calendar, null);
			// Column 6 replaces the view inflated just before with the last-column layout.
			if (position%7 == 6){
				convertView = mInflater.inflate(R.layout.item_grid_calendar_lastcol, null);
			}
			holder = new ItemCalendar();
			holder.setText((TextView) convertView.findViewById(R.id.textview));
			convertView.setTag(holder);
		}

		// the first row holds the weekday titles
		if (position / 7 == 0) {
			convertView = mInflater.inflate(R.layout.item_grid_calendar_title, null);
			if (position == 6){
				convertView = mInflater.inflate(R.layout.item_grid_calendar_title_lastcol, null);
			}
			holder = new ItemCalendar();
			holder.setText((TextView) convertView.findViewById(R.id.textview));
			holder.getText().setText(aTitle[position]);
			holder.getText().setTextSize(14);
		} else {
			// Index into aData and aEnable; position 7 maps to day cell 0.
			final int dCurrent = position - 7;
			// White is the base color; the checks below overwrite it in order, so the last
			// matching rule wins.
			holder.getText().setBackgroundColor(Color.WHITE);
			holder.getText().setText(aData[dCurrent]);
			if (!aEnable[dCurrent]) {
				holder.getText().setBackgroundColor(Color.GRAY);
			} else {
				// Columns 0 and 6 of each row get light gray, e.g. dCurrent 13 gives 13 % 7 = 6.
				if (dCurrent % 7 == 0 || dCurrent % 7 == 6) {
					holder.getText().setBackgroundColor(
							Color.rgb(206, 206, 206));
				}
			}

			// Disabled cells skip the lookup, so their text need not parse as an integer.
			final CDate date = aEnable[dCurrent] ? getItem(aData[dCurrent]) : null;
			if (date != null && aEnable[dCurrent]) {
				// Status -1, 0 and 1 give red, yellow and green, replacing the column shading; any
				// other value leaves it.
				if (date.getScheduleRequest().getNSTATUS() == -1) {
					holder.getText().setBackgroundColor(Color.RED);
				}
				if (date.getScheduleRequest().getNSTATUS() == 0) {
					holder.getText().setBackgroundColor(Color.YELLOW);
				}
				if (date.getScheduleRequest().getNSTATUS() == 1) {
					holder.getText().setBackgroundColor(Color.GREEN);
				}
			}
			
			holder.getText().setClickable(true);
			holder.getText().setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					if (activity == null) {
						return;
					}
					// Cleared first so that a day with no CDate leaves no earlier request selected
					// when LoadComment runs.
					activity.cuurentSchedule = null;
					if(date!=null&&activity!=null){
						activity.cuurentSchedule = date.getScheduleRequest();
					}
					activity.LoadComment();
				}

			});
		}
		return convertView;
	}

	private CDate getItem(String data) {
		CDate rs = null;
		// A non-integer string throws NumberFormatException. Returns the first entry whose day,
		// month and year all match, or null, e.g. "5" with month 3 finds day 5 of month 3 in this
		// year.
		int c = Integer.parseInt(data);
		for (int i = 0; i < arrData.size(); i++) {
			if (c == arrData.get(i).getDay() && month == arrData.get(i).getMonth()
					&& year == arrData.get(i).getYear()) {
				rs = arrData.get(i);
				break;
			}
		}
		return rs;
	}
}
