/*
 * Punches a team of employees loaded from the local EmployeeDatabase, and can tag a transfer with
 * up to eight group codes. The function key taken from BelviniaSession decides which group rows
 * are shown. Each row gets its code from SearchGroupActitivy, through that class's static
 * GroupLevel and selectGroup fields, or from text the user types. A click checks the input, shows
 * a progress bar and starts a worker thread that uploads one record per selected employee. A
 * Handler then closes the bar and shows the count on the main thread, while location callbacks
 * keep the latitude and longitude that each record carries.
 */
package com.belvinia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import com.belvinia.database.EmployeeDatabase;
import com.belvinia.session.GroupsData;
import com.belvinia.session.BelviniaSession;
import com.belvinia.setting.BelviniaSetting;
import com.belvinia.soap.param.BatchPunchParms;
import com.belvinia.soap.param.Employee;
import com.belvinia.soap.param.FuncKey;
import com.belvinia.soap.param.Group;
import com.belvinia.soap.param.PunchRecords;
import com.belvinia.soap.param.UploadPunchesResult;
import com.belvinia.ui.BelviniaProgressBar;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Screen for punching every selected employee of the built team at once, either as a group
 * transfer or as a plain, lunch-in or lunch-out punch. Each employee gets a separate one-record
 * upload, and a failed upload is saved through BelviniaSession.SavePunch.
 */
public class TeamPunchActivity extends BelviniaActivity implements OnClickListener, LocationListener {
	/**
	 * Request code for the group search screen; onActivityResult treats any other request code as
	 * a return from the employee list.
	 */
	private static final int SEARCH_GROUP = 10;
	public static String message = "";
	private Button btnCode1;
	private Button btnCode2;
	private Button btnCode3;
	private Button btnCode4;
	private Button btnCode5;
	private Button btnCode6;
	private Button btnCode7;
	private Button btnCode8;
	private Button btnEmployees;
	private Button btnDone;
	private Button btnPunch;
	private Button btnTransfer;
	private Button btnLunchIn, btnLunchOut;
	Location location;
	private TextView txtCaption1;
	private TextView txtCaption2;
	private TextView txtCaption3;
	private TextView txtCaption4;
	private TextView txtCaption5;
	private TextView txtCaption6;
	private TextView txtCaption7;
	private TextView txtCaption8;
	private EditText txtCode1;
	private EditText txtCode2;
	private EditText txtCode3;
	private EditText txtCode4;
	private EditText txtCode5;
	private EditText txtCode6;
	private EditText txtCode7;
	private EditText txtCode8;
	private EditText txtRespone;
	private TableRow layout1;
	private TableRow layout2;
	private TableRow layout3;
	private TableRow layout4;
	private TableRow layout5;
	private TableRow layout6;
	private TableRow layout7;
	private TableRow layout8;
	/**
	 * Read once when the activity is created; init and both upload paths use this same key for the
	 * group flags, captions and pay code.
	 */
	private FuncKey func = BelviniaSession.getCurrentFunction();
	private TextView[] lblCaptions;
	private EditText[] txtGroups;
	private TableRow[] layout;
	/**
	 * Indexed by group level minus one, so level 1 is slot 0; a null slot becomes an empty value
	 * in getGroupData.
	 */
	private Group[] selectGroups;
	/**
	 * Holds "latitude,longitude", for example "12.5,-3.25", or stays empty while no fix is known.
	 */
	private String gps = "";
	private Thread threadTask = null;
	/**
	 * Written by the worker thread in UploadPunch; when an upload returns nothing it holds a
	 * placeholder that carries only the no-connection message.
	 */
	public UploadPunchesResult result = null;
	/**
	 * Holds every employee from the built team, selected or not; the worker loops punch only the
	 * ones whose isSelected is true.
	 */
	ArrayList<Employee> team;
	/** Handle team transfer */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Runs on the main thread after mTask ends, so it is safe to close the progress bar
			// and build a dialog here.
			BelviniaProgressBar.Close();
			// The dialog shows the accepted count followed by the caption and text of each visible
			// group row, as built by getGroupMessage.
			showResultMessage( accepted+ " "+ getString(R.string.title_employee_transfe )+ " " + getGroupMessage());
		}
	};

	/**
	 * Runs on a worker thread and sends one transfer punch per selected employee. Message 0 then
	 * reaches handler on the main thread, where the progress bar and dialog can be touched, also
	 * when an upload throws.
	 */
	private Runnable mTask = new Runnable() {
		public void run() {
			try {
				// Reset before the loop so that a second transfer from the same screen does not
				// add to the first count.
				accepted = 0;
				for (int i=0; i<team.size();i++){
					if(team.get(i).isSelected()){
						UploadPunch(func, team.get(i));
					}					
				}
				// Both exits send the same message, so the progress bar closes even when an upload
				// throws partway through the team.
				handler.sendEmptyMessage(0);
			} catch (Exception e) {
				handler.sendEmptyMessage(0);
			}
		}
	};
	/** Punch code used by the team punch task */
	int currentCode;
	/** Number of employees whose punch the server accepted in the last team punch or transfer */
	int accepted;
	// punch team
	Runnable punchTask = new Runnable() {
		public void run() {
			// currentCode must be set before this thread starts; onClick assigns it just before
			// creating the thread.
			punch(currentCode);
			handlePunchteam.sendEmptyMessage(0);
		}
	};

	Handler handlePunchteam = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only employees whose server reply matched the success error number are counted, so
			// this can be lower than the number selected.
			showResultMessage( accepted+ " "+  getString(R.string.title_teampunch_successful));
			BelviniaProgressBar.Close();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setDefaultKeyMode(Activity.DEFAULT_KEYS_SEARCH_LOCAL);
		setContentView(R.layout.teampunch);
		// init must run before loadTeam and before any click, because it fills the arrays that the
		// group helpers index.
		init();
		initControlBack();
		lm = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
		// Asks for GPS updates at most every second or every 10 metres; the callbacks go to this
		// activity as the LocationListener.
		lm.requestLocationUpdates( LocationManager.GPS_PROVIDER,1000, 10, this);
		location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		// Falls back to the network provider only when GPS has no last known fix; in that case
		// both providers keep sending updates.
		if(location == null){
			lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 10, this);
			location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		// With neither provider holding a fix, gps stays empty until onLocationChanged fires.
		if(location != null){
			gps = String.valueOf(location.getLatitude())+","+String.valueOf(location.getLongitude());
		}	
		loadTeam();
	}

	/**
	 * Reloads the team from the database and replaces the list, which also clears any earlier
	 * selection kept in memory.
	 */
	void loadTeam() {
		EmployeeDatabase db = new EmployeeDatabase(this);
		team = db.getBuildTeamEmployees();
		db.close();
	}

	
	@Override
	protected void onResume() {
		// lm was set in onCreate, which always runs before the first onResume.
		lm.requestLocationUpdates( LocationManager.GPS_PROVIDER,1000, 10, this);		
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Removes every update request made by onCreate, onResume or onClick, since all of them
		// registered this same listener.
		lm.removeUpdates(this);
		super.onDestroy();
	}

	/**
	 * Sets the search level from whichever group field has focus, checking fields 1 to 8 in order.
	 * If no field has focus, GroupLevel keeps the value from the last search. Returning true tells
	 * the framework the search key was handled here.
	 */
	public boolean onSearchRequested() {
		if (txtCode1.isFocused()) {
			SearchGroupActitivy.GroupLevel = 1;
		}
		if (txtCode2.isFocused()) {
			SearchGroupActitivy.GroupLevel =2;
		}
		if (txtCode3.isFocused()) {
			SearchGroupActitivy.GroupLevel = 3;
		}
		if (txtCode4.isFocused()) {
			SearchGroupActitivy.GroupLevel = 4;
		}
		if (txtCode5.isFocused()) {
			SearchGroupActitivy.GroupLevel = 5;
		}
		if (txtCode6.isFocused()) {
			SearchGroupActitivy.GroupLevel = 6;
		}
		if (txtCode7.isFocused()) {
			SearchGroupActitivy.GroupLevel = 7;
		}
		if (txtCode8.isFocused()) {
			SearchGroupActitivy.GroupLevel = 8;;
		}
		Intent intent = new Intent(this, SearchGroupActitivy.class);
		startActivityForResult(intent, SEARCH_GROUP);
		return true;
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == SEARCH_GROUP) {
			// The pick is read from SearchGroupActitivy's static fields, not from the Intent, and
			// resultCode is not checked.
			if (SearchGroupActitivy.selectGroup != null) {
				selectGroups[SearchGroupActitivy.GroupLevel-1] = SearchGroupActitivy.selectGroup;
				// Shows the pick as "description [code]" in the field for that level; getGroupData
				// later sends only the code stored in selectGroups.
				txtGroups[SearchGroupActitivy.GroupLevel-1].setText(selectGroups[SearchGroupActitivy.GroupLevel-1].getCDESCRIPT().trim()+" ["+selectGroups[SearchGroupActitivy.GroupLevel-1].getCGROUP().trim()+"]");
			}
		}else{
			// Any other request, such as request 100 from the employee list, reloads the team so
			// that changes made there show up.
			loadTeam();
		}
	}

	Button btnCancel;
	Button btnCancel1;
	LocationManager lm;

	/**
	 * Finds the views, groups them into arrays indexed by level minus one, and shows a group row
	 * only when the function key's matching LGROUP flag equals 1. A shown row takes its caption
	 * and hint from the matching CGRPMSG text.
	 */
	private void init() {
		selectGroups = new Group[8];
		txtRespone = (EditText) this.findViewById(R.id.txtResponeMes);
		layout1 = (TableRow) this.findViewById(R.id.tablelayout1);
		layout2 = (TableRow) this.findViewById(R.id.tablelayout2);
		layout3 = (TableRow) this.findViewById(R.id.tablelayout3);
		layout4 = (TableRow) this.findViewById(R.id.tablelayout4);
		layout5 = (TableRow) this.findViewById(R.id.tablelayout5);
		layout6 = (TableRow) this.findViewById(R.id.tablelayout6);
		layout7 = (TableRow) this.findViewById(R.id.tablelayout7);
		layout8 = (TableRow) this.findViewById(R.id.tablelayout8);
		txtCaption1 = (TextView) this.findViewById(R.id.txtCaption1);
		txtCaption2 = (TextView) this.findViewById(R.id.txtCaption2);
		txtCaption3 = (TextView) this.findViewById(R.id.txtCaption3);
		txtCaption4 = (TextView) this.findViewById(R.id.txtCaption4);
		txtCaption5 = (TextView) this.findViewById(R.id.txtCaption5);
		txtCaption6 = (TextView) this.findViewById(R.id.txtCaption6);
		txtCaption7 = (TextView) this.findViewById(R.id.txtCaption7);
		txtCaption8 = (TextView) this.findViewById(R.id.txtCaption8);
		// lblCaptions, txtGroups and layout must stay in the same order, because the group helpers
		// match them by index.
		lblCaptions = new TextView[] { txtCaption1, txtCaption2, txtCaption3,txtCaption4, txtCaption5, txtCaption6, txtCaption7, txtCaption8 };
		txtCode1 = (EditText) this.findViewById(R.id.txtCode1);
		txtCode2 = (EditText) this.findViewById(R.id.txtCode2);
		txtCode3 = (EditText) this.findViewById(R.id.txtCode3);
		txtCode4 = (EditText) this.findViewById(R.id.txtCode4);
		txtCode5 = (EditText) this.findViewById(R.id.txtCode5);
		txtCode6 = (EditText) this.findViewById(R.id.txtCode6);
		txtCode7 = (EditText) this.findViewById(R.id.txtCode7);
		txtCode8 = (EditText) this.findViewById(R.id.txtCode8);
		btnCode1 = (Button) this.findViewById(R.id.btnCode1);
		btnCode1.setOnClickListener(this);
		btnCode2 = (Button) this.findViewById(R.id.btnCode2);
		btnCode2.setOnClickListener(this);
		btnCode3 = (Button) this.findViewById(R.id.btnCode3);
		btnCode3.setOnClickListener(this);
		btnCode4 = (Button) this.findViewById(R.id.btnCode4);
		btnCode4.setOnClickListener(this);
		btnCode5 = (Button) this.findViewById(R.id.btnCode5);
		btnCode5.setOnClickListener(this);
		btnCode6 = (Button) this.findViewById(R.id.btnCode6);
		btnCode6.setOnClickListener(this);
		btnCode7 = (Button) this.findViewById(R.id.btnCode7);
		btnCode7.setOnClickListener(this);
		btnCode8 = (Button) this.findViewById(R.id.btnCode8);
		btnCode8.setOnClickListener(this);
		txtGroups = new EditText[8];
		txtGroups[0] = txtCode1;
		txtGroups[1] = txtCode2;
		txtGroups[2] = txtCode3;
		txtGroups[3] = txtCode4;
		txtGroups[4] = txtCode5;
		txtGroups[5] = txtCode6;
		txtGroups[6] = txtCode7;
		txtGroups[7] = txtCode8;		
		if(func.getLGROUP1() ==1){
			layout1.setVisibility(android.view.View.VISIBLE);
			txtCaption1.setText(func.getCGRPMSG1());
			txtCode1.setHint(func.getCGRPMSG1());
		}
		if(func.getLGROUP2() ==1){
			layout2.setVisibility(android.view.View.VISIBLE);
			txtCaption2.setText(func.getCGRPMSG2());
			txtCode2.setHint(func.getCGRPMSG2());
		}
		if(func.getLGROUP3() ==1){
			layout3.setVisibility(android.view.View.VISIBLE);
			txtCaption3.setText(func.getCGRPMSG3());
			txtCode3.setHint(func.getCGRPMSG3());
		}
		if(func.getLGROUP4() ==1){
			layout4.setVisibility(android.view.View.VISIBLE);
			txtCaption4.setText(func.getCGRPMSG4());
			txtCode4.setHint(func.getCGRPMSG4());
		}
		if(func.getLGROUP5() ==1){
			layout5.setVisibility(android.view.View.VISIBLE);
			txtCaption5.setText(func.getCGRPMSG5());
			txtCode5.setHint(func.getCGRPMSG5());
		}
		if(func.getLGROUP6() ==1){
			layout6.setVisibility(android.view.View.VISIBLE);
			txtCaption6.setText(func.getCGRPMSG6());
			txtCode6.setHint(func.getCGRPMSG6());
		}
		if(func.getLGROUP7() ==1){
			layout7.setVisibility(android.view.View.VISIBLE);
			txtCaption7.setText(func.getCGRPMSG7());
			txtCode7.setHint(func.getCGRPMSG7());
		}
		if(func.getLGROUP8() ==1){
			layout8.setVisibility(android.view.View.VISIBLE);
			txtCaption8.setText(func.getCGRPMSG8());
			txtCode8.setHint(func.getCGRPMSG8());
		}
		// The layout array is built after the visibility changes, but it holds the same row
		// objects, so later checks read their current visibility.
		layout = new TableRow[] {layout1,layout2,layout3,layout4,layout5,layout6,layout7,layout8};

		btnPunch = (Button) this.findViewById(R.id.btnPunch);
		btnPunch.setOnClickListener(this);

		btnTransfer = (Button) this.findViewById(R.id.btnTransferPunch);
		btnTransfer.setOnClickListener(this);
		
		btnLunchIn = (Button) findViewById(R.id.btnLunchIn);
		btnLunchIn.setOnClickListener(this);
		btnLunchOut = (Button) findViewById(R.id.btnLunchOut);
		btnLunchOut.setOnClickListener(this);			

		btnEmployees =(Button) this.findViewById(R.id.btnAddEmployee);
		btnEmployees.setOnClickListener(this);

		btnCancel = (Button) this.findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(new OnClickListener() {				
					public void onClick(View arg0) {
						finish();
					}
				});
		btnCancel1 = (Button) this.findViewById(R.id.btnCancel1);
		btnCancel1.setOnClickListener(new OnClickListener() {				
					public void onClick(View arg0) {
						finish();
					}
				});
		// With lunch punches enabled, the lunch buttons show and the other cancel button takes the
		// place of btnCancel; both cancel buttons only finish the activity.
		if(BelviniaSetting.isLunchEnable(this)){
			btnLunchIn.setVisibility(View.VISIBLE);
			btnLunchOut.setVisibility(View.VISIBLE);
			btnCancel1.setVisibility(View.VISIBLE);
			btnCancel.setVisibility(View.GONE);
		}else{
			btnLunchIn.setVisibility(View.GONE);
			btnLunchOut.setVisibility(View.GONE);
			btnCancel1.setVisibility(View.GONE);
			btnCancel.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Matches typed text to a known group. A field's text matches the first group whose
	 * "description[code]" string contains it, so typing "S1" matches "Shop[S1]". Empty fields are
	 * skipped. When nothing matches, the slot keeps whatever group was picked earlier.
	 */
	private void SyncSelectGroup() {
		ArrayList<Group> groups = GroupsData.getGroups();
		for (int i = 0; i < 8; i++) {
			if (txtGroups[i].getVisibility() == android.view.View.VISIBLE) {
				String name = txtGroups[i].getText().toString();
				for (int j = 0; j < groups.size(); j++) {
					String g = groups.get(j).getCDESCRIPT().trim() + "["
							+ groups.get(j).getCGROUP().trim() + "]";;
					if (g.indexOf(name,0) >= 0 && !"".equals(name)){
						selectGroups[i] = groups.get(j);
						break;
					}
				}
			}
		}
	}

	/**
	 * Builds eight comma-separated codes, one per level, with empty entries for unset levels. For
	 * example, codes "A01" at level 1 and "B2" at level 3 give "A01,,B2,,,,,".
	 */
	private String getGroupData() {
		String groupData = "";
		SyncSelectGroup();
		for (int i = 0; i < 8; i++) {
			String value ="";
			if(selectGroups[i] != null){
				value +=selectGroups[i].getCGROUP().trim();
			}
			groupData += value;
			groupData += ",";
		}
		// Each pass appends a comma, so removing the last character leaves exactly seven
		// separators.
		return groupData.substring(0, groupData.length() - 1);
	}	
	
	/**
	 * Joins "caption: text" for each visible row. With captions "Select Dept" and "Select Job" and
	 * texts "Shop [S1]" and "", the string is first "Select Dept: Shop [S1], Select Job: , ", then
	 * "Dept: Shop [S1], Job: " after the "Select " removal and the trim of the last two
	 * characters.
	 */
	public String getGroupMessage(){
		String rs ="";
		for(int i=0; i<txtGroups.length;i++){
			if(layout[i].getVisibility() == android.view.View.VISIBLE){
				rs += lblCaptions[i].getText().toString().trim() + ": ";
				rs += txtGroups[i].getText().toString().trim() +", ";
			}
		}
		rs  = rs.replace("Select ", "");
		if(rs.length() > 0){
			rs = rs.substring(0, rs.length()-2);
		}
		return rs;
	}
	
	/**
	 * Lists the captions of visible rows whose field is not empty, such as "Dept,Job". A non-empty
	 * result stops a plain or lunch punch, so those need every group field left blank.
	 */
	public String getGroupHeader(){
		String rs ="";
		for(int i=0; i<txtGroups.length;i++){
			if(layout[i].getVisibility() == android.view.View.VISIBLE){
				if(txtGroups[i].getText().toString().trim().length() >0 ){
					rs += lblCaptions[i].getText().toString().trim() + ",";
				}
			}
		}
		rs  = rs.replace("Select ", "");
		if(rs.length() > 0){
			rs = rs.substring(0, rs.length()-1);
		}
		return rs;
	}

	/**
	 * Requires every visible group field to have text before a transfer; it stops at the first
	 * empty one and names its caption in the message.
	 */
	protected boolean checkData() {
		for (int i=0; i<txtGroups.length; i++){
			if(layout[i].getVisibility() == android.view.View.VISIBLE){
				if("".equals(txtGroups[i].getText().toString().trim())){
					showMessage(getString(R.string.app_name),  getString(R.string.title_please_input)+ lblCaptions[i].getText());
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Runs on the worker thread and sends one transfer record per call. Each call rebuilds the
	 * group data from the fields and stamps the device's local time as date and time separated by
	 * a space.
	 */
	private void UploadPunch(FuncKey func, Employee employee) {
		// The location field holds the newest fix: read in onCreate, then kept by onLocationChanged,
		// and cleared with gps when a provider goes away.
		if(location != null){
			gps = String.valueOf(location.getLatitude())+","+String.valueOf(location.getLongitude());
		}
		BatchPunchParms param = new BatchPunchParms();
		// Each batch holds exactly one record, so one failed employee does not hold back the rest
		// of the team.
		param.setCOUNT(1);
		param.setAUTHGUID(BelviniaSetting.getAUTHGUID());
		param.setCLIENTID(BelviniaSetting.getClient());
		
		PunchRecords record = new PunchRecords();
		String CDATATYPE = "GT";
		record.setCDATATYPE(CDATATYPE);
		record.setNPAYCODE(func.getNPAYCODE());
		// Runs SyncSelectGroup again for each employee, so every record in one transfer carries
		// the same codes.
		record.setCGROUPDATA(this.getGroupData());
		record.setCID(employee.getCID());

		Calendar ca = Calendar.getInstance();
		Date now = ca.getTime();
		DateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
		DateFormat timematter = new SimpleDateFormat("HH:mm:ss");
		String time = timematter.format(now);
		String date = formatter.format(now);
		String dateTime = date + " " + time;
		record.setTPDATE(dateTime);
		record.setCGPS(gps);
		
		ArrayList<PunchRecords> records = new ArrayList<PunchRecords>();
		records.add(record);
		param.setRecords(records);

		result = BelviniaSession.UploadPunches(BelviniaSetting.getHost(), param);
		if (result == null) {
			Log.d("Transfer", "Transfer fail");			
			// A null reply is treated as no connection: the punch is stored through SavePunch, and
			// the upload service is started to send it later.
			BelviniaSession.SavePunch(param);
			result = new UploadPunchesResult();
			result.setAUTHERRORMESSAGE(getString(R.string.message_internet_not_connect));						
			this.startService();
		} else {
			Log.d("Transfer", "Transfer Successful");			
			// Counts only replies whose AUTHERRORNO equals the success constant; other server
			// replies are neither counted nor saved.
			if (UploadPunchesResult.ERRORNO_SUCCESSFUL.equals(result.getAUTHERRORNO())) accepted++;
		}		
	}

	public void onClick(View button) {
		// The eight group buttons differ only in the level they set before opening the search
		// screen; onActivityResult reads that level back.
		if (button == btnCode1) {
			SearchGroupActitivy.GroupLevel = 1;
			Intent intent = new Intent(this, SearchGroupActitivy.class);
			startActivityForResult(intent, SEARCH_GROUP);
		} else if (button == btnCode2) {
			SearchGroupActitivy.GroupLevel = 2;
			Intent intent = new Intent(this, SearchGroupActitivy.class);
			startActivityForResult(intent, SEARCH_GROUP);
		} else if (button == btnCode3) {
			SearchGroupActitivy.GroupLevel = 3;
			Intent intent = new Intent(this, SearchGroupActitivy.class);
			startActivityForResult(intent, SEARCH_GROUP);
		}  else if (button == btnCode4) {			
			SearchGroupActitivy.GroupLevel = 4;
			Intent intent = new Intent(this, SearchGroupActitivy.class);
			startActivityForResult(intent, SEARCH_GROUP);
		} else if (button == btnCode5) {
			SearchGroupActitivy.GroupLevel = 5;
			Intent intent = new Intent(this, SearchGroupActitivy.class);
			startActivityForResult(intent, SEARCH_GROUP);
		} else if (button == btnCode6) {
			SearchGroupActitivy.GroupLevel = 6;
			Intent intent = new Intent(this, SearchGroupActitivy.class);
			startActivityForResult(intent, SEARCH_GROUP);
		} else if (button == btnCode7) {
			SearchGroupActitivy.GroupLevel = 7;
			Intent intent = new Intent(this, SearchGroupActitivy.class);
			startActivityForResult(intent, SEARCH_GROUP);
		}else if (button == btnCode8) {
			SearchGroupActitivy.GroupLevel = 8;
			Intent intent = new Intent(this, SearchGroupActitivy.class);
			startActivityForResult(intent, SEARCH_GROUP);
		}else {
			if (this.btnTransfer == button) {
				// This empty check counts every loaded employee; an employee who is not selected
				// is skipped later by the worker loop.
				if(this.team == null || this.team.size() == 0){
					this.showMessage(getString(R.string.app_name), getString(R.string.title_no_employee));
					return;
				}
				
				if(!this.checkData()){
					return ;
				}
				// Asks again for GPS updates so that a fresh fix can arrive while the uploads run.
				lm.requestLocationUpdates( LocationManager.GPS_PROVIDER,1000, 10, this);
				BelviniaProgressBar.Show(this,
						getString(R.string.message_initiating_connection));
				// Only one thread is started per click, and nothing here stops a second click from
				// starting another that shares accepted and location.
				threadTask = new Thread(null, mTask, "MainTask");
				threadTask.start();
			}
			if(btnDone == button){
				finish();
			}
			if (button == this.btnEmployees) {
				Intent intent = new Intent(this, ListPunchEmployeeActivity.class);
				startActivityForResult(intent, 100);
			}
			if (button == this.btnPunch) {
				String header = this.getGroupHeader();
				if(header.length() > 0){
					this.showMessage(getString(R.string.app_name),  getString(R.string.message_error_team_punch)+" " + header);
					return;
				}				
				if(this.team != null && this.team.size() > 0){
					lm.requestLocationUpdates( LocationManager.GPS_PROVIDER,1000, 10, this);
					BelviniaProgressBar.Show(this,getString(R.string.message_initiating_connection));
					// Code 51 makes punch send the default data type "SG"; the lunch buttons below
					// differ only in code 52 or 53.
					currentCode = FuncKey.FUNCTION_PUNCH_51;
					threadTask = new Thread(null, punchTask, "MainTask");
					threadTask.start();
				}else{
					this.showMessage(getString(R.string.app_name), getString(R.string.title_no_employee));
					return;
				}
			}
			if (button == this.btnLunchIn) {
				String header = this.getGroupHeader();
				if(header.length() > 0){
					this.showMessage(getString(R.string.app_name),  getString(R.string.message_error_team_punch)+" " + header);
					return;
				}				
				if(this.team != null && this.team.size() > 0){
					lm.requestLocationUpdates( LocationManager.GPS_PROVIDER,1000, 10, this);
					BelviniaProgressBar.Show(this, getString(R.string.message_initiating_connection));
					currentCode = FuncKey.FUNCTION_PUNCH_52;
					threadTask = new Thread(null, punchTask, "MainTask");
					threadTask.start();
				}else{
					this.showMessage(getString(R.string.app_name), getString(R.string.title_no_employee));
					return;
				}
			}
			if (button == this.btnLunchOut) {
				String header = this.getGroupHeader();
				if(header.length() > 0){
					this.showMessage(getString(R.string.app_name),  getString(R.string.message_error_team_punch)+" " + header);
					return;
				}				
				if(this.team != null && this.team.size() > 0){
					lm.requestLocationUpdates( LocationManager.GPS_PROVIDER,1000, 10, this);
					BelviniaProgressBar.Show(this, getString(R.string.message_initiating_connection));
					currentCode = FuncKey.FUNCTION_PUNCH_53;
					threadTask = new Thread(null, punchTask, "MainTask");
					threadTask.start();
				}else{
					this.showMessage(getString(R.string.app_name), getString(R.string.title_no_employee));
					return;
				}
			}
		}
	}

	/**
	 * Runs on every provider update and keeps the fix that UploadPunch and punch send.
	 */
	public void onLocationChanged(Location location) {
		this.location = location;
		gps = String.valueOf(location.getLatitude())+","+String.valueOf(location.getLongitude());
	}


	/**
	 * An empty gps string is sent when no provider is available.
	 */
	public void onProviderDisabled(String provider) {
		location = null;
		gps = "";
	}


	/**
	 * Nothing is done here; gps is filled again only when the next onLocationChanged arrives.
	 */
	public void onProviderEnabled(String provider) {}


	public void onStatusChanged(String provider, int status, Bundle extras) {
		switch (status) {
	    // An available provider keeps the current fix; the other two states clear it, so records
	    // then carry an empty gps string.
	    case LocationProvider.AVAILABLE:
	    	break;
	    case LocationProvider.OUT_OF_SERVICE:
	    	location = null;
	    	gps = "";
	      break;
	    case LocationProvider.TEMPORARILY_UNAVAILABLE:
          	location = null;
          	gps = "";
	      break;
	    }
	}
	
	/**
	 * Starts UploadPunchService only while its static isContinue flag is false, which avoids
	 * starting it a second time during a run.
	 */
	public void startService() {
		if (!UploadPunchService.isContinue) {
			Intent serviceIntent = new Intent(this,UploadPunchService.class);
			serviceIntent.putExtra("START_SERVICE_FROM_CRASH", false);
			try {
				// Because it takes an Intent, this call resolves to the framework's startService,
				// not to this method with no arguments.
				startService(serviceIntent);
			} catch (Exception e) {
				System.out.print(e.toString());
			}
		}
	}
	
	/**
	 * Must run on the main thread, which both handlers ensure. The only button finishes the
	 * activity, so each finished run closes this screen.
	 */
	public void showResultMessage(String content) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.app_name));
		builder.setMessage(content);
		builder.setPositiveButton(getString(R.string.title_exit_menu),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
		builder.show();
	}

	/**
	 * Resets accepted before punching the selected employees; each one gets the code the click
	 * stored in currentCode.
	 */
	public void punch(int functionCode) {		
		accepted = 0;
		for(int i=0; i<team.size();i++){
			if(team.get(i).isSelected()){
				punch( team.get(i), func,currentCode);				
			}
		}
	}
	
	/**
	 * Sends one record without group data. The data type is "SG" by default, or " I" for code 52
	 * and " O" for code 53, with the leading space kept in the two-character value.
	 */
	private void punch(Employee employee, FuncKey func, int typePunch) {
		if(location != null){
			gps = String.valueOf(location.getLatitude())+","+String.valueOf(location.getLongitude());
		}
		BatchPunchParms param = new BatchPunchParms();
		param.setCOUNT(1);
		param.setAUTHGUID(BelviniaSetting.getAUTHGUID());
		param.setCLIENTID(BelviniaSetting.getClient());		
		PunchRecords record = new PunchRecords();
		String CDATATYPE = "SG";
		if(typePunch == FuncKey.FUNCTION_PUNCH_52 ){
			CDATATYPE = " I";
		}
		if(typePunch == FuncKey.FUNCTION_PUNCH_53 ){
			CDATATYPE = " O";
		}
		record.setCDATATYPE(CDATATYPE);
		record.setNPAYCODE(func.getNPAYCODE());
		record.setCID(employee.getCID());

		Calendar ca = Calendar.getInstance();
		Date now = ca.getTime();
		DateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
		DateFormat timematter = new SimpleDateFormat("HH:mm:ss");
		String time = timematter.format(now);
		String date = formatter.format(now);
		String dateTime = date + " " + time;
		record.setTPDATE(date+" "+time);
		record.setCGPS(gps);
		
		ArrayList<PunchRecords> records = new ArrayList<PunchRecords>();
		records.add(record);
		param.setRecords(records);

		// This local result hides the field of the same name, so plain and lunch punches leave the
		// field as it was.
		UploadPunchesResult result = BelviniaSession.UploadPunches(BelviniaSetting.getHost(), param);
		if (result == null) {
			Log.d("Upload Punch: ", "fail");
			// Failed plain and lunch punches are saved and retried through the upload service, the
			// same way as failed transfers.
			BelviniaSession.SavePunch(param);
			UploadPunchesResult result1 = new UploadPunchesResult();
			result1.setAUTHERRORMESSAGE(getString(R.string.message_internet_not_connect));
			this.startService();
		} else {
			Log.d("Upload Punch: ", "Successful");
			// The accepted count feeds the handlePunchteam dialog once the loop in punch ends.
			if (UploadPunchesResult.ERRORNO_SUCCESSFUL.equals(result.getAUTHERRORNO())) accepted++;
		}
	}	
}
