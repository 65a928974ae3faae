/*
 * Runs the punch screen: it shows up to eight group-code rows, switched on by the current function
 * key, and sends one punch built from the chosen groups, the time and the last known position.
 * Group codes are picked through SearchGroupActitivy. Its static GroupLevel and selectGroup fields
 * carry the slot number out and the chosen group back into selectGroups and txtGroups. Location
 * callbacks keep location and gps current. On Punch, checkData validates the rows, then a worker
 * thread runs UploadPunch and posts a Message to handler, which shows the result from the shared
 * result field and closes the screen. A failed upload stores the punch and starts
 * UploadPunchService.
 */
package com.belvinia;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import com.belvinia.session.EmployeeData;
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
import com.belvinia.utils.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Transfer screen
 */
public class TransferActivity extends BelviniaActivity implements OnClickListener, LocationListener {

	/**
	 * Constant for start activity for search group code
	 */
	private final static int SEARCH_GROUP = 10;
	
	/**
	 * Response message
	 */
	public static String message = "";
	
	/**
	 * Button 1
	 */
	private Button btnCode1;
	
	/**
	 * Button 2
	 */
	private Button btnCode2;
	
	/**
	 * Button 3
	 */
	private Button btnCode3;
	
	/**
	 * Button 4
	 */
	private Button btnCode4;
	
	/**
	 * Button 5
	 */
	private Button btnCode5;
	
	/**
	 * Button 6
	 */
	private Button btnCode6;
	
	/**
	 * Button 7
	 */
	private Button btnCode7;
	
	/**
	 * Button 8
	 */
	private Button btnCode8;
		
	/**
	 * Table layout 1
	 */
	private TableRow layout1;

	/**
	 * Table layout 2
	 */
	private TableRow layout2;
	
	/**
	 * Table layout 3
	 */
	private TableRow layout3;
	
	/**
	 * Table layout 4
	 */
	private TableRow layout4;
	
	/**
	 * Table layout 5
	 */
	private TableRow layout5;
	
	/**
	 * Table layout 6
	 */
	private TableRow layout6;
	
	/**
	 * Table layout 7
	 */
	private TableRow layout7;
	
	/**
	 * Table layout 8
	 */
	private TableRow layout8;
	
	/**
	 * Function keys information object
	 */
	private FuncKey func = BelviniaSession.getCurrentFunction();
	
	/**
	 * GPS coordinate
	 */
	private String gps = "";
	
	/**
	 * TextView list for caption
	 */
	private TextView[] lblCaptions;
	
	/**
	 * EditText for input text of group code
	 */
	private EditText txtCode1, txtCode2, txtCode3, txtCode4, txtCode5, txtCode6, txtCode7, txtCode8;
	
	/**
	 * TextView for caption
	 */
	private TextView txtCaption1, txtCaption2, txtCaption3, txtCaption4, txtCaption5, txtCaption6, txtCaption7, txtCaption8;
	
	/**
	 * TableRow list
	 */
	private TableRow[] layout;
	
	/**
	 * Group for currend select
	 */
	private Group[] selectGroups;
	
	/**
	 * EditText list for input group code
	 */
	private EditText[] txtGroups;
	
	/**
	 * Button punch
	 */
	private Button btnPunch;
	
	/**
	 * Button cancel
	 */
	private Button btnCancel;
	
	/**
	 * Result response message 
	 */
	private EditText txtRespone;
	
	/**
	 * Button back
	 */
	private Button btnDone;
		
	/**
	 * Worker created for each Punch press to run mTask; mTask interrupts it once UploadPunch
	 * returns.
	 */
	private Thread threadTask = null; 

	/**
	 * @see android.app.Activity#onCreate(Bundle)
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Unhandled typed keys start a local search, which goes through onSearchRequested and so
		// opens the group search for the focused field.
		setDefaultKeyMode(DEFAULT_KEYS_SEARCH_LOCAL);	
		setContentView(R.layout.transfer);
		// Must follow setContentView, because init looks up every view with findViewById and a
		// missing layout would leave the fields null.
		init();
		initControlBack();
		
		lm = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
	    // Asks for GPS fixes at most every 1000 ms or 10 m. The activity itself receives them in
	    // onLocationChanged.
	    lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 10, this);
		location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		 // The network provider is registered only when GPS has no cached fix. After that, both
		 // providers feed the same listener.
		 if(location == null){
			 lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 10, this);
			 location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		 }		
		 if(location != null){
		     // gps is kept as "latitude,longitude", e.g. 10.5 and 106.7 give "10.5,106.7".
		     gps = String.valueOf(location.getLatitude()) + "," + String.valueOf(location.getLongitude());
		 }
	}
	@Override
	protected void onResume() {

	    // GPS updates are requested again each time the screen comes to the front. onDestroy is
	    // the only place that removes them.
	    lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 10,this);
		super.onResume();
	}
	@Override
	protected void onDestroy() {
		// Removes every request registered with this listener, GPS and network alike.
		lm.removeUpdates(this);
		super.onDestroy();
	}
	public boolean onSearchRequested() {
		// The focused field decides which slot onActivityResult fills. If none of the eight has
		// focus, GroupLevel keeps whatever value it had before.
		if(txtCode1.isFocused()) SearchGroupActitivy.GroupLevel = 1;
        if(txtCode2.isFocused()) SearchGroupActitivy.GroupLevel = 2;
        if(txtCode3.isFocused()) SearchGroupActitivy.GroupLevel = 3;
        if(txtCode4.isFocused()) SearchGroupActitivy.GroupLevel = 4;
        if(txtCode5.isFocused()) SearchGroupActitivy.GroupLevel = 5;
        if(txtCode6.isFocused()) SearchGroupActitivy.GroupLevel = 6;
        if(txtCode7.isFocused()) SearchGroupActitivy.GroupLevel = 7;
        if(txtCode8.isFocused()) SearchGroupActitivy.GroupLevel = 8;
        startActivityForResult(new Intent(this, SearchGroupActitivy.class), SEARCH_GROUP);
        return true;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode){
		case SEARCH_GROUP:   
			// resultCode is not checked, only whether the search left a non-null selectGroup
			// behind.
			if(SearchGroupActitivy.selectGroup != null){
				// GroupLevel runs 1 to 8 and maps to index 0 to 7. For example, level 3 fills
				// selectGroups[2] and shows "Description [CODE]" in txtCode3.
				selectGroups[SearchGroupActitivy.GroupLevel - 1] = SearchGroupActitivy.selectGroup;
				txtGroups[SearchGroupActitivy.GroupLevel - 1].setText(selectGroups[SearchGroupActitivy.GroupLevel - 1].getCDESCRIPT().trim() +  " [" + selectGroups[SearchGroupActitivy.GroupLevel - 1].getCGROUP().trim() + "]");
			}
			break;			
		}
	}
	
	/**
     * Initialization function. Set component properties value and event in page
     */
    private void init(){
    	// Slot i is the same group level across selectGroups, txtGroups, lblCaptions and layout.
    	selectGroups = new Group[8];
    	txtRespone = (EditText)findViewById(R.id.txtResponeMes);
    	layout1 = (TableRow)findViewById(R.id.tablelayout1);
    	layout2 = (TableRow)findViewById(R.id.tablelayout2);
    	layout3 = (TableRow)findViewById(R.id.tablelayout3);
    	layout4 = (TableRow)findViewById(R.id.tablelayout4);
    	layout5 = (TableRow)findViewById(R.id.tablelayout5);
    	layout6 = (TableRow)findViewById(R.id.tablelayout6);
    	layout7 = (TableRow)findViewById(R.id.tablelayout7);
    	layout8 = (TableRow)findViewById(R.id.tablelayout8);
    	txtCaption1 = (TextView)findViewById(R.id.txtCaption1);
    	txtCaption2 = (TextView)findViewById(R.id.txtCaption2);
    	txtCaption3 = (TextView)findViewById(R.id.txtCaption3);
    	txtCaption4 = (TextView)findViewById(R.id.txtCaption4);
    	txtCaption5 = (TextView)findViewById(R.id.txtCaption5);
    	txtCaption6 = (TextView)findViewById(R.id.txtCaption6);
    	txtCaption7 = (TextView)findViewById(R.id.txtCaption7);
    	txtCaption8 = (TextView)findViewById(R.id.txtCaption8);
    	lblCaptions = new TextView[]{txtCaption1, txtCaption2, txtCaption3, txtCaption4, txtCaption5, txtCaption6, txtCaption7, txtCaption8};
    	txtCode1 = (EditText)findViewById(R.id.txtCode1);
    	txtCode2 = (EditText)findViewById(R.id.txtCode2);
    	txtCode3 = (EditText)findViewById(R.id.txtCode3);
    	txtCode4 = (EditText)findViewById(R.id.txtCode4);
    	txtCode5 = (EditText)findViewById(R.id.txtCode5);
    	txtCode6 = (EditText)findViewById(R.id.txtCode6);
    	txtCode7 = (EditText)findViewById(R.id.txtCode7);
    	txtCode8 = (EditText)findViewById(R.id.txtCode8);
    	btnCode1 = (Button)findViewById(R.id.btnCode1);
    	btnCode1.setOnClickListener(this);
    	btnCode2 = (Button)findViewById(R.id.btnCode2);
    	btnCode2.setOnClickListener(this);
    	btnCode3 = (Button)findViewById(R.id.btnCode3);
    	btnCode3.setOnClickListener(this);
    	btnCode4 = (Button)findViewById(R.id.btnCode4);
    	btnCode4.setOnClickListener(this);
    	btnCode5 = (Button)findViewById(R.id.btnCode5);
    	btnCode5.setOnClickListener(this);
    	btnCode6 = (Button)findViewById(R.id.btnCode6);
    	btnCode6.setOnClickListener(this);
    	btnCode7 = (Button)findViewById(R.id.btnCode7);
    	btnCode7.setOnClickListener(this);
    	btnCode8 = (Button)findViewById(R.id.btnCode8);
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

		// Only rows whose flag equals 1 are made visible, and the group message becomes both the
		// caption and the hint. Other rows keep the visibility set in the layout.
		if (func.getLGROUP1() == 1) {
			layout1.setVisibility(View.VISIBLE);
			txtCaption1.setText(func.getCGRPMSG1());
			txtCode1.setHint(func.getCGRPMSG1());
		}
		
		if (func.getLGROUP2() == 1) {
			layout2.setVisibility(View.VISIBLE);
			txtCaption2.setText(func.getCGRPMSG2());
			txtCode2.setHint(func.getCGRPMSG2());
		}
		
		if (func.getLGROUP3() == 1) {
			layout3.setVisibility(View.VISIBLE);
			txtCaption3.setText(func.getCGRPMSG3());
			txtCode3.setHint(func.getCGRPMSG3());
		}
		
		if (func.getLGROUP4() == 1) {
			layout4.setVisibility(View.VISIBLE);
			txtCaption4.setText(func.getCGRPMSG4());
			txtCode4.setHint(func.getCGRPMSG4());
		}
						
		if (func.getLGROUP5() == 1) {
			layout5.setVisibility(View.VISIBLE);
			txtCaption5.setText(func.getCGRPMSG5());
			txtCode5.setHint(func.getCGRPMSG5());
		}
		
		if (func.getLGROUP6() == 1) {
			layout6.setVisibility(View.VISIBLE);
			txtCaption6.setText(func.getCGRPMSG6());
			txtCode6.setHint(func.getCGRPMSG6());
		}
		
		if (func.getLGROUP7() == 1) {
			layout7.setVisibility(View.VISIBLE);
			txtCaption7.setText(func.getCGRPMSG7());
			txtCode7.setHint(func.getCGRPMSG7());
		}
		
		if (func.getLGROUP8() == 1) {
			layout8.setVisibility(View.VISIBLE);
			txtCaption8.setText(func.getCGRPMSG8());
			txtCode8.setHint(func.getCGRPMSG8());
		}
		
		// Built after the visibility changes, because checkData uses it to decide which rows are
		// required.
		layout = new TableRow[]{layout1,layout2,layout3,layout4,layout5,layout6,layout7,layout8};
	
		btnPunch = (Button)findViewById(R.id.btnPunch);
		btnCancel = (Button)findViewById(R.id.btnCancel); 
		btnPunch.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
		btnDone = (Button)findViewById(R.id.btnDone);
		btnDone.setOnClickListener(this);
    }
    
    /**
     * Maps typed text back to a group. For each visible field, the first group whose
     * "Description[CODE]" text (no space) contains the field text fills that slot. Blank fields
     * and fields with no match leave the slot's earlier choice unchanged.
     */
    private void SyncSelectGroup() {
		ArrayList<Group> groups = GroupsData.getGroups();
	
		for (int i = 0; i < 8; i++) {
			if (txtGroups[i].getVisibility() != View.VISIBLE){
				continue;
			}
				
			String name = txtGroups[i].getText().toString();
	
			for (int j = 0; j < groups.size(); j++) {
				// For example, a field holding "Sales" matches a group "Sales Dept" with code
				// "S01", since "Sales Dept[S01]" contains it.
				if ((groups.get(j).getCDESCRIPT().trim() + "[" +
					groups.get(j).getCGROUP().trim() + "]")
					.indexOf(name, 0) >= 0 &&
					!"".equals(name)) {	
					selectGroups[i] = groups.get(j);
					break;
				}
			}
		}
    }
    
    /**
     * Joins the eight slot codes with commas, leaving an empty code for each unset slot, so the
     * result always has seven commas. For example, "A01" in slot 1 and "C03" in slot 3 give
     * "A01,,C03,,,,,".
     */
    private String getGroupData() {
		String groupData = "";
		SyncSelectGroup();
	
		for (int i = 0; i < 8; i++) {
			String value = "";
			if (selectGroups[i] != null){
				value += selectGroups[i].getCGROUP().trim();
			}
				
			groupData += value;
			groupData += ",";
		}
	
		// Removes the trailing comma added after the eighth slot.
		return groupData.substring(0, groupData.length() - 1);
    }
    
    protected boolean checkData() {
		for (int i = 0; i < txtGroups.length; i++) {
			// Stops at the first visible row whose text is blank after trimming and names that
			// row's caption in the message. Hidden rows are never required.
			if (layout[i].getVisibility() == View.VISIBLE && "".equals(txtGroups[i].getText().toString().trim())) {
				showMessage(getString(R.string.app_name),
					getString(R.string.title_please_input)+lblCaptions[i].getText());			
				return false;
			}
		   }
		
		return true;
    }
    
    /***
     * Upload data to server. 
     * If upload data not successful then data is saved in database. 
     * 
     * @param func {@link FuncKey}
     */
    private void UploadPunch(FuncKey func){
    	
    	// location is the newest fix: read in onCreate, then kept by onLocationChanged, and cleared
    	// with gps when a provider goes away.
    	if(location !=null) gps = String.valueOf(location.getLatitude()) + "," + String.valueOf(location.getLongitude());
    	
        // Each press sends exactly one record, so COUNT is fixed at 1.
        BatchPunchParms param = new BatchPunchParms();
        param.setCOUNT(1);
        param.setAUTHGUID(BelviniaSetting.getAUTHGUID());
        param.setCLIENTID(BelviniaSetting.getClient());       
		
        PunchRecords record = new PunchRecords();
        String CDATATYPE = "GT" ;
        record.setCDATATYPE(CDATATYPE);
        record.setNPAYCODE(func.getNPAYCODE());
        // Runs on the worker thread and also refreshes selectGroups from the typed text first.
        record.setCGROUPDATA(getGroupData());
        record.setCID(BelviniaSession.getUserId());
        Calendar ca = Calendar.getInstance();
        Date now = ca.getTime();
        // The punch time comes from the device clock as "yyyy/MM/dd HH:mm:ss".
        DateFormat formatter = new SimpleDateFormat ("yyyy/MM/dd");
        DateFormat timematter = new SimpleDateFormat ("HH:mm:ss");
        String time = timematter.format(now);
        String date = formatter.format(now);
        String dateTime = date+" "+time;
        record.setTPDATE(dateTime);
        record.setCGPS(gps);
    	
        ArrayList<PunchRecords> records = new ArrayList<PunchRecords>();
        records.add(record);
        param.setRecords(records);
      
        // result is shared with handler, and a null reply means the server gave no answer.
        result = BelviniaSession.UploadPunches(BelviniaSetting.getHost(),param);
        if (result == null){
        	BelviniaSession.SavePunch(param);
        	result = new UploadPunchesResult();
        	result.setAUTHERRORMESSAGE(getString(R.string.message_internet_not_connect));	
        	startService(); 
        }
        
       
        Bundle b = new Bundle();
        // Only the displayed text is changed to month/day/year order. The record keeps the
        // year-first form.
        dateTime = Utils.ChangeFormat(dateTime, "yyyy/MM/dd HH:mm:ss", "MM/dd/yyyy HH:mm:ss");
       
        // An empty gps means no fix was known when sending, and the shown time gets a missing-GPS
        // notice appended.
        if(!"".equals(gps)){
           b.putString("datetime", dateTime);
        }else{
           b.putString("datetime", dateTime+getString(R.string.title_gps_data_missing)); 
        }
        Message m = new Message();
        m.setData(b);
        // handler was created when the activity was constructed on the main thread, so
        // handleMessage runs there and may touch views.
        handler.sendMessage(m);
    }
    
    public void onClick(View button) {
    	// Each code button sets its own level, from 1 to 8, before opening the search, just as a
    	// search key press does for the focused field.
    	if (button == btnCode1){
    		SearchGroupActitivy.GroupLevel = 1;
    		startActivityForResult(new Intent(this, SearchGroupActitivy.class), SEARCH_GROUP);
    	}else if (button == btnCode2){
    		SearchGroupActitivy.GroupLevel = 2;
    		startActivityForResult(new Intent(this, SearchGroupActitivy.class), SEARCH_GROUP);
    	}else if (button == btnCode3){
    		SearchGroupActitivy.GroupLevel = 3;
    		startActivityForResult(new Intent(this, SearchGroupActitivy.class), SEARCH_GROUP);
    	}else if (button == btnCode4){
    		SearchGroupActitivy.GroupLevel = 4;
    		startActivityForResult(new Intent(this, SearchGroupActitivy.class), SEARCH_GROUP);
    	}else if (button == btnCode5){
    		SearchGroupActitivy.GroupLevel = 5;
    		startActivityForResult(new Intent(this, SearchGroupActitivy.class), SEARCH_GROUP);
    	}else if (button == btnCode6){
    		SearchGroupActitivy.GroupLevel = 6;
    		startActivityForResult(new Intent(this, SearchGroupActitivy.class), SEARCH_GROUP);
    	}else if (button == btnCode7){
    		SearchGroupActitivy.GroupLevel = 7;
    		startActivityForResult(new Intent(this, SearchGroupActitivy.class), SEARCH_GROUP);
    	}else if (button == btnCode8){
    		SearchGroupActitivy.GroupLevel = 8;
    		startActivityForResult(new Intent(this, SearchGroupActitivy.class), SEARCH_GROUP);
    	}else{
    		if(btnCancel == button){
    			finish();
    		}
    		
   		 if(btnPunch == button){
   			// An invalid form stops here, before the progress bar or the worker starts.
   			if (!checkData())  return;
   			lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 10,this);
	   		// The bar is shown on the main thread. mTask closes it when the upload ends or fails.
	   		BelviniaProgressBar.Show(this, getString(R.string.message_initiating_connection));    		   					
			threadTask  = new Thread(null, mTask, "MainTask");
			threadTask.start();
    		}

    		if(btnDone == button){
    			finish();
    		}
    	}
    }
	/**
	 * If any exception is thrown before handler.sendMessage, only the bar is closed, so no result
	 * is shown and the screen stays open.
	 */
	private Runnable mTask = new Runnable(){
		public void run(){
			try{
				UploadPunch(func);				
   	   	  		BelviniaProgressBar.Close();
				threadTask.interrupt();
			}catch(Exception e){
   	   	  		BelviniaProgressBar.Close();
			}
		}
   };

    /**
	 * Get current location
	 */
	Location location;
	/**
	 * LocationManager for get location of current user
	 */
	LocationManager lm;

	@Override
	public void onLocationChanged(Location location) {
		// The newest fix from either provider replaces the old one, and UploadPunch rebuilds gps
		// from it again before sending.
		this.location = location;
		gps = String.valueOf(location.getLatitude()) + "," + String.valueOf(location.getLongitude());			
	}

	@Override
	public void onProviderDisabled(String provider) {
		// Clears the fix whichever provider was turned off, so disabling GPS also drops a network
		// fix.
		location = null;
		gps = "";
		
	}

	@Override
	public void onProviderEnabled(String provider) {
		
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		// Both unavailable states clear the fix. AVAILABLE leaves the current fix as it is.
		switch (status)
		{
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
	 * Handler for update result to screen
	 */
	Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {           
    	  // A successful code shows the accepted text with the employee name, which stays empty
    	  // when no employee matches the user id, and the time from the message. Any other code
    	  // shows the server's error text.
    	  if(result==null)
    	  {
    		  txtRespone.setText(getString(R.string.message_punch_fail));
    	  }else{		   
    		  if (result.getAUTHERRORNO().equals(UploadPunchesResult.ERRORNO_SUCCESSFUL)) {
    		   Employee emp = EmployeeData.getEmployeeFromUserID(BelviniaSession.getUserId());
    		   String name = "";
    		   if (emp != null)
    		   {
    			name = emp.getName();
    		   }    	
    		   txtRespone.setText(getString(R.string.title_punch_accept) +name+" "+getString(R.string.title_at) + " "+msg.getData().getString("datetime"));
    		   // The shown text is copied into the static message field, which keeps it after
    		   // finish closes this screen.
    		   message = txtRespone.getText().toString();
    		   finish();     	  
    		  }else{
    		   txtRespone.setText(result.getAUTHERRORMESSAGE());
    		   message = txtRespone.getText().toString();
    		   finish();
    		  }
    	  }

            }
        };
        
    /**
     * Upload data result object
     * @see UploadPunchesResult
     */
    public UploadPunchesResult result = null;
    
    /**
     * Start service for visible upload punches job to server
     */
    public void startService()
    {
    	// isContinue is true while the service's upload loop runs; the stored punch then goes out
    	// with that run, so the service is not started again.
    	if(UploadPunchService.isContinue)
    	{
    		// A running upload loop will also send the punch just stored, so no second start is
    		// needed.
    		return;
    	}
    	Intent intent=new Intent(this, UploadPunchService.class);
    	// Marks this as a normal start, made after a failed upload.
    	intent.putExtra("START_SERVICE_FROM_CRASH", false);
    	try
    	{
    		// A failure to start is printed and ignored, and the stored punch then stays unsent
    		// until a later start.
    		startService(intent);
    	}
		catch(Exception e)
		{
			System.out.print(e.toString());
		}
    }
}
