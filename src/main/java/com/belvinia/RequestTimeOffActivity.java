/*
 * Builds and uploads time-off requests for the employee held in the static employee field.
 * onCreate wires the views and starts a worker that downloads schedule templates. handlerLoad then
 * runs loaddata on the UI thread, which keeps the templates matching the employee's access level
 * and fills the spinner. Picking a template fills in the times and hours, and the date and time
 * fields open pickers whose callbacks write the chosen value back to the field named by
 * currentSelectDate or currentSelectTime. Submit checks the range with checkDateRequest, then
 * mTask builds one ScheduleRequest per day on a worker thread, and handler reports the outcome or
 * closes the screen.
 */
package com.belvinia;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.belvinia.session.BelviniaSession;
import com.belvinia.setting.BelviniaSetting;
import com.belvinia.soap.param.DownloadScheduleTemplatesResult;
import com.belvinia.soap.param.Employee;
import com.belvinia.soap.param.ScheduleRequest;
import com.belvinia.soap.param.ScheduleTemplate;
import com.belvinia.soap.param.UploadScheduleRequestsParms;
import com.belvinia.soap.param.UploadScheduleRequestsResult;
import com.belvinia.ui.BelviniaProgressBar;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class RequestTimeOffActivity extends BelviniaActivity implements View.OnClickListener,
		AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener {

	static final int DATE_DIALOG_ID = 0;
	static final int TIME_DIALOG_ID = 1;

	/**
	 * Tells the shared date picker callback which field to fill. currentSelectDate holds one of
	 * these values.
	 */
	private static int DATE_ACTION_FROM = 0;
	private static int DATE_ACTION_TO = 1;

	/**
	 * Tells the shared time picker callback which field to fill. currentSelectTime holds one of
	 * these values.
	 */
	private static int TIME_ACTION_FROM = 0;
	private static int TIME_ACTION_TO = 1;

	private int currentSelectDate = 0;
	private int currentSelectTime = 0;

	Spinner listTemplate;
	private EditText txtDateFrom, txtDateTo, txtTimeTo;
	private EditText txtTimeFrom;
	private EditText txtHours;
	private EditText txtMsg;

	private CheckBox chkAllDay;

	private Button btnSubmit;
	private TextView lblEmployeeName;
	/**
	 * Must be set by the caller before this activity starts, because loaddata and SubmitRequest
	 * read it.
	 */
	public static Employee employee;
	private UploadScheduleRequestsResult result = null;
	private String[] data;
	/**
	 * Static and kept in the same order as data, so spinner position i picks template i in
	 * onItemSelected.
	 */
	private static ArrayList<ScheduleTemplate> scheduleTemplates;
	/**
	 * Display format of both date fields. checkDateRequest and SubmitRequest parse the field text
	 * back with this pattern, or with one built from it, so changing it means changing those
	 * patterns too.
	 */
	private SimpleDateFormat formatDate = new SimpleDateFormat("EEEE, MMM dd,yyyy");
	/**
	 * 12-hour display of the time fields, read back by onClick and parseTimeToMinutes.
	 */
	private SimpleDateFormat formatTime = new SimpleDateFormat("hh:mm aa");

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.request_time_off);
		// init must run before loaddata, which writes to lblEmployeeName and listTemplate. employee
		// must be set before this activity starts, because loaddata dereferences it.
		init();
		initControlBack();
		// The templates download off the UI thread, like the upload. handlerLoad then runs loaddata.
		BelviniaProgressBar.Show(this);
		new Thread(null, mTaskLoad, "DownloadTemplates").start();
	}

	private void init() {
		listTemplate = (Spinner) findViewById(R.id.listTemplate);
		txtDateFrom = (EditText) findViewById(R.id.txtDateFrom);
		txtDateFrom.setOnClickListener(this);
		txtDateTo = (EditText) findViewById(R.id.txtDateTo);
		txtDateTo.setOnClickListener(this);
		txtTimeFrom = (EditText) findViewById(R.id.txtTimeFrom);
		txtTimeFrom.setOnClickListener(this);
		txtTimeTo = (EditText) findViewById(R.id.txtTimeTo);
		txtTimeTo.setOnClickListener(this);
		txtHours = (EditText) findViewById(R.id.txtHours);
		txtMsg = (EditText) findViewById(R.id.txtMsg);
		listTemplate.setOnItemSelectedListener(this);
		chkAllDay = (CheckBox) findViewById(R.id.chkAllDay);
		btnSubmit = (Button) findViewById(R.id.btnSubmit);
		btnSubmit.setOnClickListener(this);
		lblEmployeeName = (TextView) findViewById(R.id.lblEmployeeName);
		chkAllDay.setOnCheckedChangeListener(this);

		// Both dates start at today, so the default request covers a single day.
		Calendar ca = Calendar.getInstance();
		Date today = ca.getTime();
		txtDateFrom.setText(formatDate.format(today));
		txtDateTo.setText(formatDate.format(today));
	}

	private void loaddata() {
		lblEmployeeName.setText(employee.getCFIRSTNAME() + " " + employee.getCLASTNAME() + " [" + employee.getCEMPID()
				+ "]");
		DownloadScheduleTemplatesResult result = templatesResult;
		// A failed download leaves templatesResult null. The spinner then stays empty and template
		// stays null, so SubmitRequest sends no pay code or job fields.
		if (result != null) {
			// keep only the templates matching the employee's access level
			for (int i = result.getScheduleTemplates().size() - 1; i >= 0; i--) {
				if (result.getScheduleTemplates().get(i).getIACCESS() != employee.getIACCESS()) {
					result.getScheduleTemplates().remove(i);
					result.setCount(result.getCount() - 1);
				}
			}
			scheduleTemplates = result.getScheduleTemplates();

			// data holds the spinner labels, one per kept template, in the same order.
			data = new String[result.getCount()];
			for (int i = 0; i < result.getCount(); i++) {
				data[i] = result.getScheduleTemplates().get(i).getEXPRESSION();
			}
			if (listTemplate != null) {
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
						data);
				listTemplate.setAdapter(adapter);
			}
		}
	}

	/**
	 * Turns minutes since midnight into 12-hour text. For example, 810 gives hours 13 and minutes
	 * 30, shown as 1:30 PM, while 720 stays 12 and becomes 12:00 PM. The ##00 pattern pads minutes
	 * to two digits but not hours.
	 */
	private String formatTime(int totalMinutes) {
		String format = " AM";
		int hours = totalMinutes / 60;
		int minutes = totalMinutes - hours * 60;
		if (hours >= 12) {
			if (hours > 12) {
				hours = hours - 12;
			}
			format = " PM";
		}
		DecimalFormat formatter = new DecimalFormat("##00");
		return hours + ":" + formatter.format(minutes) + format;
	}

	/**
	 * Copies the selected template's start, end and hours into the form. A start and end of 0 mean
	 * an all-day template, so the box is ticked and the times are locked. Ticking it fires
	 * onCheckedChanged when the state changes, and that overwrites the hours with 8.00. A template
	 * under 8 hours is then forced back to timed entry, whatever the first branch chose.
	 */
	private void LoadTemplate() {
		txtTimeFrom.setText(formatTime(template.getSTARTS()));
		txtTimeTo.setText(formatTime(template.getENDS()));
		txtHours.setText(String.valueOf(template.getHOURS()));
		if (template.getSTARTS() == 0 && template.getENDS() == 0) {
			chkAllDay.setChecked(true);
			txtTimeFrom.setEnabled(false);
			txtTimeTo.setEnabled(false);
		} else {
			chkAllDay.setChecked(false);
			txtTimeFrom.setEnabled(true);
			txtTimeTo.setEnabled(true);
		}

		// With no preset hours the user must enter a time range, so focus goes to the start time.
		if (template.getHOURS() == 0) {
			txtTimeFrom.requestFocus();
		}

		if (template.getHOURS() < 8) {
			chkAllDay.setChecked(false);
			txtTimeFrom.setEnabled(true);
			txtTimeTo.setEnabled(true);
		}
	}

	/**
	 * Picker state. onClick loads it from a field before showing a dialog, and the set listeners
	 * store the user's choice here before the update methods format it. mMonth is zero-based, as
	 * Calendar uses it.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;

	private int mHours;
	private int mMinutes;

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		switch (id) {
		case DATE_DIALOG_ID:
			dialog = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
			break;
		case TIME_DIALOG_ID:
			dialog = new TimePickerDialog(this, mTimeSetListener, mHours, mMinutes, false);
			break;
		}
		return dialog;
	}

	/**
	 * showDialog creates each dialog once and reuses it, so each showing is set to the value
	 * onClick read from the field.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		case DATE_DIALOG_ID:
			((DatePickerDialog) dialog).updateDate(mYear, mMonth, mDay);
			break;
		case TIME_DIALOG_ID:
			((TimePickerDialog) dialog).updateTime(mHours, mMinutes);
			break;
		}
	}

	@Override
	public void onClick(View view) {
		// Each field's text is parsed back so the picker opens on the value shown. Text that does
		// not parse opens the picker on the current moment.
		if (view == txtDateFrom) {
			Calendar c = Calendar.getInstance();
			Date d;
			try {
				d = formatDate.parse(txtDateFrom.getText().toString());
			} catch (ParseException e) {
				d = new Date();
			}
			c.setTime(d);
			mYear = c.get(Calendar.YEAR);
			mMonth = c.get(Calendar.MONTH);
			mDay = c.get(Calendar.DAY_OF_MONTH);
			showDialog(DATE_DIALOG_ID);
			// The choice is routed only when the user confirms the picker, which happens after
			// this line, so setting the field here still sends the date to From.
			currentSelectDate = DATE_ACTION_FROM;
		}

		if (view == txtDateTo) {
			Calendar c = Calendar.getInstance();
			Date d;
			try {
				d = formatDate.parse(txtDateTo.getText().toString());
			} catch (ParseException e) {
				d = new Date();
			}
			c.setTime(d);
			mYear = c.get(Calendar.YEAR);
			mMonth = c.get(Calendar.MONTH);
			mDay = c.get(Calendar.DAY_OF_MONTH);
			showDialog(DATE_DIALOG_ID);
			currentSelectDate = DATE_ACTION_TO;
		}

		if (view == txtTimeFrom) {
			Calendar c = Calendar.getInstance();
			Date d;
			try {
				d = formatTime.parse(txtTimeFrom.getText().toString());
			} catch (ParseException e) {
				d = new Date();
			}
			c.setTime(d);
			// The time format carries no date, so only the hour and minute are used. HOUR_OF_DAY
			// gives the 24-hour value that TimePickerDialog takes.
			mHours = c.get(Calendar.HOUR_OF_DAY);
			mMinutes = c.get(Calendar.MINUTE);
			showDialog(TIME_DIALOG_ID);
			currentSelectTime = TIME_ACTION_FROM;
		}

		if (view == txtTimeTo) {
			Calendar c = Calendar.getInstance();
			Date d;
			try {
				d = formatTime.parse(txtTimeTo.getText().toString());
			} catch (ParseException e) {
				d = new Date();
			}
			c.setTime(d);
			mHours = c.get(Calendar.HOUR_OF_DAY);
			mMinutes = c.get(Calendar.MINUTE);
			showDialog(TIME_DIALOG_ID);
			currentSelectTime = TIME_ACTION_TO;
		}

		if (view == btnSubmit) {
			// The upload runs on a worker thread behind the progress bar. An invalid range only
			// shows an error and sends nothing.
			if (checkDateRequest()) {
				BelviniaProgressBar.Show(this);
				threadTask = new Thread(null, mTask, "UploadPunch");
				threadTask.start();
			} else {
				showMessage(getString(R.string.app_name), getString(R.string.title_error_request_time_off));
			}
		}
	}

	// converts a "hh:mm aa" string to minutes since midnight
	private int parseTimeToMinutes(String timeText) {
		int time = 0;
		try {
			Date d = formatTime.parse(timeText);
			// Example: 01:30 PM gives 13*60+30 = 810. Text that does not parse leaves 0, the same
			// value as midnight.
			time = d.getHours() * 60 + d.getMinutes();
		} catch (Exception e) {

		}
		return time;
	}

	/**
	 * Returns true only when both date-time strings parse and the start is not after the end.
	 * Equal values pass, so a one-day request with the same start and end is accepted. Any parse
	 * failure is caught and yields false.
	 */
	public boolean checkDateRequest() {
		boolean valid = false;
		try {
			String dFrom = txtDateFrom.getText().toString();
			String dTo = txtDateTo.getText().toString();
			String strFrom;
			String strTo;
			if (!chkAllDay.isChecked()) {
				strFrom = txtDateFrom.getText().toString() + " " + txtTimeFrom.getText().toString();
				strTo = txtDateTo.getText().toString() + " " + txtTimeTo.getText().toString();
			} else {
				// In all-day mode both ends get the same time, so only the dates decide the
				// result.
				strFrom = txtDateFrom.getText().toString() + " 00:00 AM";
				strTo = txtDateTo.getText().toString() + " 00:00 AM";
			}
			// This pattern is the date display pattern followed by a time, so it can parse the
			// joined field text.
			SimpleDateFormat f = new SimpleDateFormat("EEEE, MMM dd,yyyy h:mm aa");
			Date dF = f.parse(strFrom);
			Date dT = f.parse(strTo);
			if (dF.getTime() <= dT.getTime())
				valid = true;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return valid;
	}

	/**
	 * Runs on mTask's worker thread and blocks on the upload call, leaving the reply in result for
	 * handler.
	 */
	private void SubmitRequest() {
		UploadScheduleRequestsParms param = new UploadScheduleRequestsParms();
		param.setClientId(BelviniaSetting.getClient());
		param.setAuthGUID(BelviniaSetting.getAUTHGUID());
		ArrayList<ScheduleRequest> schedules = new ArrayList<ScheduleRequest>();
		int totalDate = 1;
		try {
			Date dFrom = formatDate.parse(txtDateFrom.getText().toString());
			Date dTo = formatDate.parse(txtDateTo.getText().toString());
			// Day difference between the two dates, rounded so that a day an hour shorter or
			// longer still counts as a whole day. For example, Monday to Wednesday gives 2, and
			// the increment below makes that 3 requests, one for each day with both ends included.
			totalDate = (int) Math.round((dTo.getTime() - dFrom.getTime()) / (1000.0 * 60 * 60 * 24));
		} catch (Exception e) {

		}
		totalDate++;

		Date workDate = new Date();
		try {
			workDate = formatDate.parse(txtDateFrom.getText().toString());
		} catch (Exception e) {

		}

		Calendar c = Calendar.getInstance();
		c.setTime(workDate);

		// one request per day in the selected range
		for (int i = 0; i < totalDate; i++) {
			ScheduleRequest s = new ScheduleRequest();
			// The first pass uses the From date itself, and each later pass moves one day forward.
			if (i > 0)
				c.add(Calendar.DATE, 1);
			SimpleDateFormat f = new SimpleDateFormat("MM/dd/yyyy");
			String wd = f.format(c.getTime());
			s.setCID(employee.getCID());
			// Each request's work date is that day at midnight, in MM/dd/yyyy form.
			s.setWORKDATE(wd + " 12:00:00 AM");
			if (template != null)
				s.setPAYCODE(template.getPAYCODE());
			
			// All-day requests send 0 for both start and end, the same form LoadTemplate reads as
			// an all-day template.
			if (chkAllDay.isChecked()) {
				s.setSCHSTART(0);
				s.setSCHEND(0);
			} else {
				s.setSCHSTART(parseTimeToMinutes(txtTimeFrom.getText().toString()));
				s.setSCHEND(parseTimeToMinutes(txtTimeTo.getText().toString()));
			}
			// Text that is not a number throws here. mTask then closes the progress bar and the
			// handler asks for the hours.
			s.setHOURS(Double.parseDouble(txtHours.getText().toString()));
			s.setMNOTE(txtMsg.getText().toString());
			if ( template != null){
				s.setGROUP3(String.valueOf(template.getJOBSEQ()));
				s.setNMEALSTART(template.getNMEALSTART());
				s.setNMEALEND(template.getNMEALEND());
			}
			schedules.add(s);
		}
		param.setScheduleRequests(schedules);
		param.setCOUNT(schedules.size());
		result = BelviniaSession.UploadScheduleRequests(BelviniaSetting.getHost(), param);
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 1 means the request could not be built from the hours. Null means the upload call
			// returned nothing. Otherwise the server's error number decides whether the screen
			// closes or shows its message.
			if (msg.what == 1) {
				showMessage(getString(R.string.app_name), getString(R.string.message_input_hours));
			} else if (result == null) {
				showMessage(getString(R.string.app_name), getString(R.string.message_upload_fail));
			} else {
				if (UploadScheduleRequestsResult.ERRORNO_SUCCESSFUL.equals(result.getAUTHERRORNO())) {
					finish();
				} else {
					showMessage(getString(R.string.app_name), result.getAUTHERRORMESSAGE());
				}
			}

		};
	};

	private Thread threadTask = null;
	/**
	 * The template picked in the spinner. It is null until onItemSelected runs, and SubmitRequest
	 * then skips the template fields.
	 */
	private ScheduleTemplate template;
	/**
	 * Worker body for submit. A normal return posts message 0. Any exception posts 1, which
	 * handler shows as the hours message.
	 */
	private Runnable mTask = new Runnable() {
		@Override
		public void run() {
			try {
				SubmitRequest();
				handler.sendEmptyMessage(0);
				BelviniaProgressBar.Close();
				threadTask.interrupt();
			} catch (Exception ex) {
				BelviniaProgressBar.Close();
				handler.sendEmptyMessage(1);
			}
		}
	};

	/**
	 * Written by mTaskLoad on its worker thread and read by loaddata once handlerLoad hears of it.
	 */
	private DownloadScheduleTemplatesResult templatesResult;
	/**
	 * Posts to handlerLoad even when the download returns null. loaddata then only sets the name
	 * label.
	 */
	private Runnable mTaskLoad = new Runnable() {
		@Override
		public void run() {
			templatesResult = BelviniaSession.DownloadScheduleTemplates(BelviniaSetting.getHost(),
					BelviniaSetting.getAUTHGUID(), BelviniaSetting.getClient());
			handlerLoad.sendEmptyMessage(0);
			BelviniaProgressBar.Close();
		}
	};

	/**
	 * Created on the UI thread along with the activity, so loaddata runs there and may update
	 * views.
	 */
	Handler handlerLoad = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			loaddata();
		}
	};

	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			updateDateDisplay();
		}
	};

	private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			mHours = hourOfDay;
			mMinutes = minute;
			updateTimeDisplay();
		}
	};

	/**
	 * Only the time part of the Calendar is formatted, so the date it carries has no effect.
	 */
	private void updateTimeDisplay() {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, mHours);
		c.set(Calendar.MINUTE, mMinutes);
		if (currentSelectTime == TIME_ACTION_FROM)
			txtTimeFrom.setText(formatTime.format(c.getTime()));
		if (currentSelectTime == TIME_ACTION_TO)
			txtTimeTo.setText(formatTime.format(c.getTime()));
	}

	/**
	 * Picking a From date also copies it into To, so a new start begins as a one-day range.
	 * Picking To changes only To.
	 */
	private void updateDateDisplay() {
		Calendar c = Calendar.getInstance();
		c.set(mYear, mMonth, mDay);

		if (currentSelectDate == DATE_ACTION_FROM) {
			txtDateFrom.setText(formatDate.format(c.getTime()));
			txtDateTo.setText(formatDate.format(c.getTime()));
		}

		if (currentSelectDate == DATE_ACTION_TO) {
			txtDateTo.setText(formatDate.format(c.getTime()));
		}

	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes scheduleTemplates because data was built from it in the same order.
		template = scheduleTemplates.get(position);
		LoadTemplate();
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Ticking All day locks both time fields and presets 8.00 hours. Unticking only unlocks
		// the fields and leaves the hours as they are.
		if (buttonView == chkAllDay) {
			txtTimeFrom.setEnabled(!chkAllDay.isChecked());
			txtTimeTo.setEnabled(!chkAllDay.isChecked() ? true : false);
			if (chkAllDay.isChecked())
				txtHours.setText("8.00");
		}
	}
}
