/*
 * Acts as the main Android screen of a time-clock client: on start it opens settings or a login,
 * then a worker thread downloads function keys, employees, groups and clock setup, and a handler
 * replaces the loading layout with a list of function buttons. Each button carries its FuncKey as
 * a tag, and a click routes by the key's numeric code to a punch, a job transfer, or a download. A
 * download's worker thread stores its result and posts to a main-thread handler, which shows a
 * message or opens a detail activity. When an employee must be picked, the flow goes through a
 * search activity and resumes in onActivityResult, using the shared currentFunction and the static
 * SearchEmployeeActitivy.selectEmployee. Location updates keep a "lat,lon" text that is attached
 * to each punch. A punch that gets no server response is saved locally and handed to an upload
 * service.
 */
package com.belvinia;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.belvinia.constant.BelviniaConstant;
import com.belvinia.database.PunchRecordsDatabase;
import com.belvinia.session.EmployeeData;
import com.belvinia.session.FunctionKeyData;
import com.belvinia.session.GroupsData;
import com.belvinia.session.BelviniaSession;
import com.belvinia.setting.BelviniaSetting;
import com.belvinia.soap.SoapService;
import com.belvinia.soap.param.BatchPunchParms;
import com.belvinia.soap.param.DownloadClockSetupResult;
import com.belvinia.soap.param.DownloadFKDataResult;
import com.belvinia.soap.param.DownloadFunctionKeysResult;
import com.belvinia.soap.param.DownloadPayCodesResult;
import com.belvinia.soap.param.DownloadScheduleRequestsResult;
import com.belvinia.soap.param.DownloadSystemGroupsResult;
import com.belvinia.soap.param.DownloadTimesheetResult;
import com.belvinia.soap.param.DownloadTimesheetSummaryResult;
import com.belvinia.soap.param.Employee;
import com.belvinia.soap.param.FuncKey;
import com.belvinia.soap.param.PunchRecords;
import com.belvinia.soap.param.UploadPunchesResult;
import com.belvinia.ui.LoginDialog;
import com.belvinia.ui.BelviniaProgressBar;
import com.belvinia.utils.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Implements the item-click, location and view-click listener interfaces itself, so this one
 * instance is passed as the listener to the location service, the function views and the login
 * dialog.
 */
public class MainScreen extends BaseActivity implements AdapterView.OnItemClickListener, LocationListener, View.OnClickListener{
	ListView listFunctions;
	/**
	 * Request codes given to startActivityForResult; onActivityResult compares requestCode with
	 * them to decide which flow continues.
	 */
	public static final int ACTIVITY_CONFIGURATION = 1;
	public static final int ACTIVITY_SEARCH_EMPLOYEE = 20;
	public static final int ACTIVITY_VERIFY_TOOLS = 30;
	public static final int ACTIVITY_MAIN_TOOLS = 40;
    public static final int ACTIVITY_LOGIN = 60;
	public static final int CALL_TRANSERACTIVITY = 50;
	public static final int ACTIVITY_TEAM_PUNCH= 71;
	/**
	 * Set from the location system service in onCreate; onResume, onRestart and onStop call it
	 * directly, so onCreate must have run first.
	 */
	LocationManager lm;
    Location location;
    /**
     * Latitude and longitude joined by a comma, for example latitude 12.5 and longitude -3.25 give
     * 12.5,-3.25; it is emptied when the fix is dropped, and ActionPunch copies it into each punch
     * record.
     */
    String gps = "";
    int noOfFixes = 0;	
    private TextView txtTitleLoading;

    private EditText txtUser;
    private EditText txtPassword;
    private EditText txtRespone;
    
    private EditText txtClientID;
    private Button btnConfiguration;
    private Button btnBack;
    private TableRow layoutPassword;
    private TableRow layoutUser;
    private TextView txtCountPunch;
   
    //Class variables
    private FuncKey currentFunction;
    /**
     * Created only when a punch or transfer needs credentials; onClick compares a click with its
     * login button only while it is non-null.
     */
    private LoginDialog login; //Login dialog
	/**
	 * Written on the mTask worker thread or copied from FunctionKeyData.result, then read on the
	 * main thread by DisplayListFunctionKey.
	 */
	private DownloadFunctionKeysResult downloadFunctionKeysResult;
	/**
	 * Set by the download worker threads and read afterwards by the matching handler, which treats
	 * null as no server response.
	 */
	private DownloadTimesheetResult downloadTimesheetResult;
	private DownloadTimesheetSummaryResult downloadTimesheetSummaryResult;
	DownloadFKDataResult downloadFKDataResult;
	
	
	//Thread initialize variable
	private Thread threadActionPunch=null;
	/**
	 * A new worker thread is created for each request; threadTask is reused for the main load and
	 * both timesheet downloads, so each start overwrites the reference to the previous thread.
	 */
	private Thread threadTask=null;
	private Thread threadDownloadFKData=null;
	private Thread threadDownloadScheduleAndPaycode=null;
    StringBuilder sb;
    
    /**
     * Loads button names, starts location tracking, loads settings and sets the SOAP URL, then
     * starts either SettingActivity or LoginScreen. No layout is set here; onActivityResult shows
     * the loading layout only after one of those activities reports success.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	buttonNameArray = getResources().getStringArray(R.array.button_array_name);
    	lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    	// When GPS is off, offers to open the location settings; choosing No only warns that
    	// punches will carry no GPS data.
    	if (!lm.isProviderEnabled( LocationManager.GPS_PROVIDER )) {
    		AlertDialog.Builder msgbox =
    		  new AlertDialog.Builder(this);
    		msgbox.setMessage("GPS service disabled: do you want to enable the GPS service for BelviNia?");
    		msgbox.setPositiveButton("Yes", new   DialogInterface.OnClickListener(){
									    	    public void onClick(DialogInterface dialog, int which) {
								    	    	 Intent gpsOptionsIntent = new Intent(
							    	 			     android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
							    	 			 startActivity(gpsOptionsIntent);
								    	    }
								  	    });
    		msgbox.setNegativeButton("No", new DialogInterface.OnClickListener() {
									    	public void onClick(DialogInterface dialog,
									    			int which) {
									    		Toast.makeText(getApplicationContext(), "GPS data missing: your GPS service may be turned off for the BelviNia app. GPS data will NOT be included with the punch.", Toast.LENGTH_LONG).show();
									    	}
									    });

    		AlertDialog alert = msgbox.create();
    		alert.show();

    		
    	}
    	// Asks for GPS updates at most every 1000 ms and after 10 m of movement, with this
    	// activity as listener; the last known GPS fix seeds location at once.
    	lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 10,this);
		if(lm !=null){
	    	location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
  		  }
	    // With no cached GPS fix, also registers for network-provider updates and falls back to
	    // that provider's last known position.
	    if(location == null){
	    	lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 10,this);
	    	location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
	    }
	    if(location !=null)
		  gps = String.valueOf(location.getLatitude()) + "," + String.valueOf(location.getLongitude());

		//Load setting information
		BelviniaSetting.Load(this);
		// SoapService.URL is a static value built from the loaded settings, so
		// BelviniaSetting.Load must run before it and before any SOAP call made by the worker
		// threads.
		SoapService.URL = BelviniaSetting.getUrl()+BelviniaConstant.webServiceSubUrl; 

		//Check authorization expiry
		if(!BelviniaSetting.CheckAuthExpiryDate()){
			try{
				StartSettingActivity();
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}else{
			startActivityForResult(new Intent(this, LoginScreen.class), ACTIVITY_LOGIN);
		}
    }

    private void LoadTitleLoading(){
    	txtTitleLoading = (TextView) findViewById(R.id.txtTitleLoading);
    	if(txtTitleLoading!= null){    	
	    	if(!BelviniaSetting.checkDownloadData())
	    		txtTitleLoading.setText(getString(R.string.message_initiating_connection));
    	}
    }
   
    
    /**
     * Registers for GPS updates again, because onStop removed all updates for this listener.
     */
    protected void onRestart() {
    	lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 10,this);
    	super.onRestart();
    }
    /**
     * Re-checks GPS whenever the screen returns. If GPS is disabled, it warns and clears the held
     * fix, so the next punch goes out without GPS. If GPS is enabled, it re-registers and
     * refreshes the fix from the last known GPS or network position.
     */
    protected void onResume(){
    	if (!lm.isProviderEnabled( LocationManager.GPS_PROVIDER )){
    		Toast.makeText(getApplicationContext(), "GPS data missing: your GPS service may be turned off for the BelviNia app. GPS data will NOT be included with the punch.", Toast.LENGTH_LONG).show();
    		location = null;
	    	gps = "";
    	}
	    else{
	    	lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 10,this);
	    	location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		    if(location == null){
		    	lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 10,this);		    	
		    	location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		    }
		    if(gps == "" && location!= null)
			   gps = String.valueOf(location.getLatitude()) + "," + String.valueOf(location.getLongitude());
	    }
	    
    	super.onResume();
    } 
    
    /**
     * Stops all location updates while the screen is hidden; onRestart and onResume register them
     * again.
     */
    protected void onStop() {
    	lm.removeUpdates(this);
        
        super.onStop();
    }
   
    /**
     * Each new fix replaces both location and the gps text.
     */
    public void onLocationChanged(Location location) {
    	this.location = location;
    	gps = String.valueOf(location.getLatitude()) + "," + String.valueOf(location.getLongitude());
    }
    
    /**
     * Clearing the fix makes ActionPunch send an empty GPS value and add the missing-GPS note to
     * its success message.
     */
    public void onProviderDisabled(String provider) {
    	location = null;
    	gps = "";
    }

    public void onProviderEnabled(String provider) {
    }

    /**
     * Out of service and temporarily unavailable both drop the held fix, as onProviderDisabled
     * does. Any other status changes nothing, so gps stays empty until onLocationChanged delivers
     * a new fix.
     */
    public void onStatusChanged(String provider, int status, Bundle extras) {
        switch(status) {
	        case LocationProvider.OUT_OF_SERVICE:
	        	location = null;
	        	gps = "";
	            break;
	
	        case LocationProvider.TEMPORARILY_UNAVAILABLE:
	        	location = null;
	        	gps ="";
	            break;
        }
    }

    /**
     * Its result comes back to onActivityResult under ACTIVITY_CONFIGURATION.
     */
    private void StartSettingActivity(){
    		startActivityForResult(new Intent(this, SettingActivity.class), ACTIVITY_CONFIGURATION);  
    }
    
    /**
     * Resumes the flows started with startActivityForResult; each block tests a different
     * requestCode. The static flags read here (isValidate, isDownloadFunctionKey, selectEmployee,
     * TransferActivity.message) are set by the activity that just finished.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
    	
    	if(requestCode ==ACTIVITY_CONFIGURATION){
    		// A valid configuration or login shows the loading layout and runs mTask, which later
    		// swaps in the main layout through handlerFunctionKey; any other outcome closes this
    		// screen.
    		if(SettingActivity.isValidate){
    			setContentView(R.layout.loading);
    			threadTask = new Thread(null, mTask, "MainTask");
      		    threadTask.start();
    		}else{
    			finish();
    		}
    	}
    	
    	//Login Screen
    	if(requestCode ==ACTIVITY_LOGIN){
    		if(LoginScreen.isValidate){
    			setContentView(R.layout.loading);
    			threadTask = new Thread(null, mTask, "MainTask");
      		    threadTask.start();
    		}else{
    			finish();
    		}
    	}
    	
    	
    	
    	// A passed verification opens the tools screen, whose result comes back under
    	// ACTIVITY_MAIN_TOOLS.
    	if(requestCode==ACTIVITY_VERIFY_TOOLS){
    		if(VerificationActivity .isValidate){
    			startActivityForResult(new Intent(this, ToolsActivity.class), ACTIVITY_MAIN_TOOLS);
    			
    		}
    	}
    	// After tools: if settings are valid and the tools screen did not download function keys,
    	// everything reloads through mTask. Otherwise the keys already in FunctionKeyData.result
    	// are reused, and the main layout is rebuilt only when that list is non-empty.
    	if(requestCode==ACTIVITY_MAIN_TOOLS){
    		if(SettingActivity.isValidate){
    			if(!ToolsActivity.isDownloadFunctionKey)
    			{
	    			setContentView(R.layout.loading);
	    			threadTask = new Thread(null, mTask, "MainTask");
	      		    threadTask.start();
    			}else{
    				downloadFunctionKeysResult = FunctionKeyData.result;
    				if(FunctionKeyData.result != null && FunctionKeyData.getFunctions().size() >0)
    				{
    					handlerFunctionKey.sendEmptyMessage(0);
    				}
    			}
    		}else
    		{
    			downloadFunctionKeysResult = FunctionKeyData.result;
    			if(FunctionKeyData.result != null && FunctionKeyData.getFunctions().size() >0)
				{
					handlerFunctionKey.sendEmptyMessage(0);
				}
    		}
    	}
    	// Continues the action chosen before the search, according to the code in currentFunction.
    	// Each branch does nothing when no employee was selected.
    	if(requestCode ==ACTIVITY_SEARCH_EMPLOYEE){
    		
    		if(currentFunction.getNCODE() == FuncKey.FUNCTION_VIEW_TIMESHEET_61){
    			if(SearchEmployeeActitivy.selectEmployee != null){
    				BelviniaProgressBar.Show(this);
			    	threadTask = new Thread(null, mTaskDownloadTimeSheet, "DownloadTimeSheet");
		  		    threadTask.start();
	    		}
    		}
    		if(currentFunction.getNCODE() ==FuncKey.FUNCTION_SUBMIT_TIMESHEET){
    			if(SearchEmployeeActitivy.selectEmployee != null){
    				BelviniaProgressBar.Show(this);
			    	threadTask = new Thread(null, mTaskDownloadSummaryTimeSheet, "DownloadTimeSheet");
		  		    threadTask.start();
	    		}
    		}
    		// Accruals and schedule share mTaskDownloadFKData; handlerDownloadFKData later picks
    		// which activity to open from currentFunction.
    		if(currentFunction.getNCODE() ==FuncKey.FUNCTION_VIEW_ACCURUALS_63){
    			if(SearchEmployeeActitivy.selectEmployee != null){
    				BelviniaProgressBar.Show(this);
			    	threadDownloadFKData = new Thread(null, mTaskDownloadFKData, "DownloadFKData");
		  		    threadDownloadFKData.start();
	    		}
    		}
    		//Download Schedule
    		if(currentFunction.getNCODE() ==FuncKey.FUNCTION_VIEW_SCHEDULE_65){
    				if(SearchEmployeeActitivy.selectEmployee != null){
	    				BelviniaProgressBar.Show(this);
				    	threadDownloadFKData = new Thread(null, mTaskDownloadFKData, "DownloadFKData");
			  		    threadDownloadFKData.start();
		    		}
    			
    		}
    		//Request Time Off
    		if(currentFunction.getNCODE() ==FuncKey.FUNCTION_REQUEST_TIMEOFF_58){
    			// Time off needs no download here; the chosen employee is handed over through the
    			// static field on RequestTimeOffActivity.
    			if(SearchEmployeeActitivy.selectEmployee != null){
    				RequestTimeOffActivity.employee = SearchEmployeeActitivy.selectEmployee;
    				startActivity(new Intent(this, RequestTimeOffActivity.class));		
    			}
    	    		
    		}
    		//View Request Status
    		if(currentFunction.getNCODE() ==FuncKey.FUNCTION_VIEW_REQUEST_STATUS_68){
    			// Both schedule requests and pay codes are fetched before the status screen opens.
    			if(SearchEmployeeActitivy.selectEmployee != null){
    				//for download schedule request and PayCode
    				BelviniaProgressBar.Show(this);
			    	threadDownloadScheduleAndPaycode= new Thread(null, mTaskDownloadScheduleAndPayCode, "DownloadScheduleAndPayCode");
		  		    threadDownloadScheduleAndPaycode.start();
    			}
    	    		
    		}
    		
    		//Login Action punch
    		if((currentFunction.getNCODE() ==FuncKey.FUNCTION_PUNCH_51
    				|| currentFunction.getNCODE() ==FuncKey.FUNCTION_PUNCH_52
    				|| currentFunction.getNCODE() ==FuncKey.FUNCTION_PUNCH_53
    				||currentFunction.getNCODE() ==FuncKey.FUNCTION_PUNCH_54)
    				&& SearchEmployeeActitivy.selectEmployee!=null)
    		{
    			// Punch and transfer codes need the employee's password, so a login dialog opens
    			// prefilled with the chosen employee's CID. Its login button comes back to
    			// onClick.
    			login = new LoginDialog(this,this);
    			login.Show(SearchEmployeeActitivy.selectEmployee.getCID());
    		}
    	}
    	/*Call Transfer Activity*/
    	if(requestCode == CALL_TRANSERACTIVITY)
    	{
    		// Refreshes the count of locally stored punches and shows the message TransferActivity
    		// left behind.
    		LoadPunchCount();
    		txtRespone.setText(TransferActivity.message);
    	}
    }
    
    /**
     * Binds the views of the main layout, so it must run after setContentView(R.layout.main) in
     * handlerFunctionKey. Every method that touches txtUser, txtPassword, txtRespone or
     * txtCountPunch depends on this having run.
     */
    private void init(){
    	btnBack = (Button)findViewById(R.id.btnBack);
    	btnBack.setOnClickListener(this);
    	txtClientID = (EditText)findViewById(R.id.txtClient);
    	txtUser= (EditText)findViewById(R.id.txtUser);
    	txtPassword = (EditText)findViewById(R.id.txtPassword);
    	txtRespone = (EditText) findViewById(R.id.txtResponeMes);
    	btnConfiguration = (Button)findViewById(R.id.btnConfiguration);
    	btnConfiguration.setOnClickListener(this);
    	layoutPassword = (TableRow)findViewById(R.id.layoutPassword);
    	layoutUser = (TableRow)findViewById(R.id.layoutUsername);
    	//Check single employee or not
    	if(BelviniaSetting.isSingleEmp() && !"".equals(BelviniaSetting.getEmpID().trim())){
    		txtUser.setEnabled(false);
    		txtPassword.setVisibility(View.GONE);
    		txtUser.setText(BelviniaSetting.getEmpID());
    		layoutPassword.setVisibility(View.GONE);
    		layoutUser.setVisibility(View.VISIBLE);
    		

    	}
    	
    	//Show password
    	if(BelviniaSetting.isShowPassword()){
    		txtPassword.setInputType(InputType.TYPE_CLASS_TEXT);
    	}else{
    		txtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    	}

		txtCountPunch = (TextView)findViewById(R.id.txtCountPunch);
    }
    
    private void initData(){
    	// Fills the client field only when the current layout has one, then shows the stored-punch
    	// count.
    	if(txtClientID != null){
    		txtClientID.setText(BelviniaSetting.getClient());
    	}
    	//Get Count Punch
    	LoadPunchCount();
    }
    
    /**
     * Opens the local punch database on each call and shows how many punches it holds; for
     * example, 3 stored punches show 3, and an empty table hides the counter.
     */
    private void LoadPunchCount()
    {
    	PunchRecordsDatabase db = new PunchRecordsDatabase(BelviniaSession.getCurrentContext());
		ArrayList<PunchRecords> punchuploadRecords = db.getAllPunchRecords();
		if(punchuploadRecords.size()>0)
		{
			txtCountPunch.setText(String.valueOf(punchuploadRecords.size()));
			txtCountPunch.setVisibility(View.VISIBLE);
			
		}else
		{
			txtCountPunch.setVisibility(View.GONE);
		}
    }

    /**
     * Called on the mTask worker thread, so the network download does not block the UI; the result
     * is shown later by the handler.
     */
    private void LoadFunctionKey(){
    	downloadFunctionKeysResult = FunctionKeyData.DownLoadFunckeys();
    }
    
    /**
     * Builds one row per function key inside layoutButton: an icon button and a text label. The
     * button, the label and the row are all tagged with the FuncKey and clicked through onClick.
     * Nothing is drawn when the keys were not downloaded.
     */
    private void DisplayListFunctionKey(){
    	if(downloadFunctionKeysResult!=null)
    	{
    		// Publishes the key list to the session before the rows are drawn.
    		BelviniaSession.setFunctions(downloadFunctionKeysResult.getFunctionKeys());
	    	LinearLayout layoutButton = (LinearLayout) findViewById(R.id.layoutButton);
	    	layoutButton.setBackgroundResource(R.drawable.background_button_layout);
	    	//Layout item
	    	LinearLayout.LayoutParams paraButtonItem= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	    	paraButtonItem.setMargins(10, 0, 10, 0);
	    	//Button param
	    	LinearLayout.LayoutParams paraButton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	    	paraButton.setMargins(10, 10, 0, 10);
	    	
	    	for(int i=0;i<downloadFunctionKeysResult.getFunctionKeys().size();i++){
	    		LinearLayout layoutButtonItem = new LinearLayout(this);
	    		layoutButtonItem.setOrientation(LinearLayout.HORIZONTAL);
	    		layoutButtonItem.setLayoutParams(paraButtonItem);
	    		layoutButtonItem.setBackgroundColor(Color.TRANSPARENT);
	    		
	    		Button btnFunction = new Button(this);
	    		TextView buttonName = new TextView(this);
	    		btnFunction.setLayoutParams(paraButton);
	    		buttonName.setLayoutParams(paraButton);
	    		
	    		layoutButtonItem.addView(btnFunction);
	    		layoutButtonItem.addView(buttonName);
	    		
	    		layoutButton.addView(layoutButtonItem);
	    		
	    		FuncKey function =downloadFunctionKeysResult.getFunctionKeys().get(i);
	    		Log.d("Function: ",function.getNCODE() +function.getCDESCRIPT());
	    		buttonName.setText(function.getCDESCRIPT().trim());
	    		buttonName.setTextSize(16);
	    		buttonName.setTextColor(Color.BLACK);
	    		buttonName.setTag(function);
	    		buttonName.setOnClickListener(this);
	    		
	    		// Picks the icon from the key's code; see loadButtonBackground.
	    		loadButtonBackground(btnFunction,function);
	    		
	    		btnFunction.setTag(function);
	    		btnFunction.setOnClickListener(this);
	    		//Center the button name
	    		buttonName.setGravity(Gravity.CENTER);
	    		layoutButtonItem.setTag(function);
	    		layoutButtonItem.setOnClickListener(this);
	    		
	    		// A 2 px gray separator follows every row except the one at index getCount()-1;
	    		// with a count of 3, separators follow rows 0 and 1.
	    		if(i!=downloadFunctionKeysResult.getCount()-1){
		    		TextView line = new TextView(this);
		    		LinearLayout.LayoutParams paramLine= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 2);
		    		line.setLayoutParams(paramLine);
		    		line.setBackgroundColor(Color.GRAY);
		    		layoutButton.addView(line);
	    		}
	    		
	    		
	    	}
	    	
	    	
	    	
	    	// Any error message other than the literal SUCCESS is shown in the response field, and
	    	// the rows drawn above stay in place.
	    	if(!"SUCCESS".equals(downloadFunctionKeysResult.getErrorMessage()))
	    		txtRespone.setText(downloadFunctionKeysResult.getErrorMessage());
    	}
    	
    }

  //Loads function keys, employees, groups and clock setup, then shows the main screen
    private Runnable mTask = new Runnable() {
        // Runs on a worker thread. A full sync happens only when checkDownloadData allows it, and
        // the last-download time is saved only after employees and groups have loaded.
        public void run() {
            
        	try{
        		
        		//Load Function key to button
            	LoadFunctionKey();
        		// When a download is due, employees are synced and groups fetched, then the
        		// current time is stored as the last download and the settings are saved;
        		// otherwise groups are loaded with the true flag.
        		if(BelviniaSetting.checkDownloadData()){
        			//Load Group Employee
        			
        			EmployeeData.SyncEmployees();
                	GroupsData.LoadGroups(false);
                	BelviniaSetting.setLastDownload(Calendar.getInstance().getTime());
                    BelviniaSetting.Save(MainScreen.this);
        		}else{
        			
        			GroupsData.LoadGroups(true);
        		}
				
        		
				//Download Clock setup
        		DownloadClockSetupResult downloadClockSetupResult = BelviniaSession.DownloadClockSetup();
        		
				// A null clock setup leaves whatever the session already holds.
				if(downloadClockSetupResult != null){
					BelviniaSession.setDownloadClockSetupResult(downloadClockSetupResult);
				}
				
				// The message is sent both on success and on any exception, so the loading layout
				// is always replaced by the main screen, possibly with no function keys.
				handlerFunctionKey.sendEmptyMessage(0);
        	}catch(Exception ex){
        		handlerFunctionKey.sendEmptyMessage(0);
        	}
        }
    };
    
    /**
     * Created on the main thread together with the activity, so handleMessage runs there and may
     * rebuild views. The order matters: the layout must be set before init finds its views, and
     * init must run before initData and DisplayListFunctionKey use them.
     */
    Handler handlerFunctionKey = new Handler() {
        public void handleMessage(Message msg) {
        	
        	setContentView(R.layout.main);
        	//Get data punch record from local database
        	init();
        	initData();
    		DisplayListFunctionKey();
    		BelviniaSession.getDownloadClockSetupResult();
        }
    };
    
    /**
     * Receives punch outcomes from worker threads as a bundle string under the key message. It
     * shows that text and refreshes the stored-punch count, which grows when a punch was saved
     * offline.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
        	txtRespone.setText(msg.getData().getString("message"));
        	LoadPunchCount();
        }
    };
    
    /**
     * Runs after mTaskDownloadTimeSheet. It first shows the server's message, then replaces it
     * with no-data text when the count is 0; otherwise it stores the timesheet in the session and
     * opens the viewer for the selected employee. A null result shows the internet status text.
     */
    Handler handlerDownloadTimesheet = new Handler() {
        public void handleMessage(Message msg) {
        	if(downloadTimesheetResult!= null){
        		txtRespone.setText(downloadTimesheetResult.getERRORMESSAGE());
        		if(DownloadTimesheetResult.ERRONO_SUCCESSFUL.equals(downloadTimesheetResult.getERRORNO())){
        			if(downloadTimesheetResult.getCOUNT() == 0)
        				txtRespone.setText(getString(R.string.message_no_data_found));
        			else{
        				BelviniaSession.setDownloadTimesheetResult(downloadTimesheetResult);
        				ViewTimeSheetActivity.employee = SearchEmployeeActitivy.selectEmployee;
        				startActivity(new Intent(MainScreen.this, ViewTimeSheetActivity.class));
        			}
        		}
        	}else
        		txtRespone.setText(getString(R.string.internet_status));
        }
    };
    
    /**
     * Follows the timesheet handler's pattern for the summary used by the submit screen; a count
     * of 0 shows the nothing-to-submit text.
     */
    Handler handlerDownloadSummaryTimesheet = new Handler() {
        public void handleMessage(Message msg) {
        	if(downloadTimesheetSummaryResult!= null){
        		txtRespone.setText(downloadTimesheetSummaryResult.getERRORMESSAGE());
        		if(DownloadTimesheetSummaryResult.ERRONO_SUCCESSFUL.equals(downloadTimesheetSummaryResult.getERRORNO())){
        			if(downloadTimesheetSummaryResult.getCOUNT() == 0)
        				txtRespone.setText(getString(R.string.message_no_timesheet_to_submit));
        			else{
        				BelviniaSession.setDownloadTimesheetSummaryResult(downloadTimesheetSummaryResult);
        				SubmitTimeSheetActivity.employee = SearchEmployeeActitivy.selectEmployee;
        				startActivity(new Intent(MainScreen.this, SubmitTimeSheetActivity.class));
        			}
        		}
        	}else
        		txtRespone.setText(getString(R.string.internet_status));
        }
    };
    
    /**
     * Shared by accruals (63) and schedule (65): after a successful download with a nonzero grid
     * count, currentFunction decides which viewer opens. Any other code stores the data but opens
     * nothing.
     */
    Handler handlerDownloadFKData = new Handler() {
        public void handleMessage(Message msg) {
        	if(downloadFKDataResult!= null){
        		txtRespone.setText(downloadFKDataResult.getERRORMESSAGE());
        		if(DownloadFKDataResult.ERRONO_SUCCESSFUL.equals(downloadFKDataResult.getERRORNO())){
        			if(downloadFKDataResult.getGRIDCOUNT() == 0)
        				txtRespone.setText(getString(R.string.message_no_data_found));
        			else{
        				BelviniaSession.setDownloadFKDataResult(downloadFKDataResult);
        				//View Accruals
        				if(currentFunction.getNCODE()==FuncKey.FUNCTION_VIEW_ACCURUALS_63){
        					ViewAccrualsActivity.employee = SearchEmployeeActitivy.selectEmployee;
        					startActivity(new Intent(MainScreen.this, ViewAccrualsActivity.class));
        				}
        				//View Schedule
        				if(currentFunction.getNCODE()==FuncKey.FUNCTION_VIEW_SCHEDULE_65){
        					ViewScheduleActivity.employee = SearchEmployeeActitivy.selectEmployee;
        					startActivity(new Intent(MainScreen.this, ViewScheduleActivity.class));
        				}
        				
        			}
        		}
        	}else
        		txtRespone.setText(getString(R.string.internet_status));
        }
    };
  //Shows the request status after schedule requests and pay codes are downloaded
    Handler handlerDownloadSchedleAndPayCode = new Handler() {
        // Reads both results back from the session rather than from fields. The status screen
        // opens only when both are present and the schedule-request call reports success; a
        // missing pay-code result alone shows the internet message.
        public void handleMessage(Message msg) {
        	DownloadScheduleRequestsResult downloadScheduleRequestsResult = BelviniaSession.getDownloadScheduleRequestsResult();
        	DownloadPayCodesResult downloadPayCodesResult = BelviniaSession.getDownloadPayCodesResult();
        	if(downloadScheduleRequestsResult!= null && downloadPayCodesResult!=null){
        		txtRespone.setText(downloadScheduleRequestsResult.getERRORMESSAGE());
        		if(DownloadScheduleRequestsResult.ERRORNO_SUCCESSFUL.equals(downloadScheduleRequestsResult.getERRORNO())){
        			
        				ViewRequestStatus.employee = SearchEmployeeActitivy.selectEmployee;
        				startActivity(new Intent(MainScreen.this, ViewRequestStatus.class));
        				
        			
        		}
        	}else
        		txtRespone.setText(getString(R.string.internet_status));
        }
    };

    //Sends the punch in the background
    private Runnable mTaskActionPunch = new Runnable() {
        // Runs ActionPunch off the main thread and closes the progress bar on both paths.
        // ActionPunch posts its own message, while any exception here becomes the generic
        // punch-fail message.
        public void run() {
        	try{
        		ActionPunch(currentFunction);
        		BelviniaProgressBar.Close();
        		threadActionPunch.interrupt();
        	}
        	catch(Exception ex)
        	{
        		BelviniaProgressBar.Close();
        		// The text goes through handler because only the main thread may change
        		// txtRespone.
        		Message mes = new Message();
        		mes.getData().putString("message", getString(R.string.message_punch_fail));
        		handler.sendMessage(mes);
        	}
        }
    };
    
  //Downloads the timesheet, then calls the handler
    private Runnable mTaskDownloadTimeSheet = new Runnable() { 
        // Uses the CID of the static selected employee. When the timesheet arrives, system groups
        // are fetched too and kept in the session if present.
        public void run() {
        	try{
        		String empID = SearchEmployeeActitivy.selectEmployee.getCID();
        		downloadTimesheetResult = BelviniaSession.DownloadTimesheet(BelviniaSetting.getHost(), BelviniaSetting.getAUTHGUID(), BelviniaSetting.getClient(),empID);
        		
        		if(downloadTimesheetResult != null){
        			DownloadSystemGroupsResult downloadSystemGroupsResult = BelviniaSession.DownloadSystemGroups(BelviniaSetting.getHost(), BelviniaSetting.getAUTHGUID(), BelviniaSetting.getClient());
        			if(downloadSystemGroupsResult != null)
        				BelviniaSession.setDownloadSystemGroupsResult(downloadSystemGroupsResult);
        			
        		}
        			// The handler is told even about a null timesheet so it can show the
        			// connection message; only an exception skips it, which leaves the response
        			// field unchanged.
        			handlerDownloadTimesheet.sendEmptyMessage(0);
        		BelviniaProgressBar.Close();
        	}
        	catch(Exception ex)
        	{
        		BelviniaProgressBar.Close();
        	}
        }
    };  
    
    /*Download time sheet summary*/
    private Runnable mTaskDownloadSummaryTimeSheet = new Runnable() {
        // Downloads the summary for the selected employee and tells its handler, unless an
        // exception is thrown first.
        public void run() {
        	try{
        		String empID = SearchEmployeeActitivy.selectEmployee.getCID();
        		downloadTimesheetSummaryResult = BelviniaSession.DownloadTimesheetSummary(BelviniaSetting.getHost(), BelviniaSetting.getAUTHGUID(), BelviniaSetting.getClient(),empID);
        		
        		handlerDownloadSummaryTimesheet.sendEmptyMessage(0);
        		BelviniaProgressBar.Close();
        	}
        	catch(Exception ex)
        	{
        		BelviniaProgressBar.Close();
        	}
        }
    };

    private Runnable mTaskDownloadFKData = new Runnable() { 
        // The function's numeric code, sent as text, and its key name tell the server which data
        // to return; handlerDownloadFKData reads the result.
        public void run() {
        	try{
        		String empID = SearchEmployeeActitivy.selectEmployee.getCID();		
        		downloadFKDataResult = BelviniaSession.DownloadFKData(BelviniaSetting.getHost(), BelviniaSetting.getAUTHGUID(), 
        				BelviniaSetting.getClient(),empID,String.valueOf(currentFunction.getNCODE()),
        				currentFunction.getCKEYNAME());
        		handlerDownloadFKData.sendEmptyMessage(0);
        		BelviniaProgressBar.Close();
        		threadDownloadFKData.interrupt();
        	}
        	catch(Exception ex)
        	{
        		BelviniaProgressBar.Close();
        	}
        }
    };  
    
    /**
     * Fetches schedule requests with two empty filter arguments, then pay codes. Only non-null
     * results are written to the session, which the handler reads.
     */
    private Runnable mTaskDownloadScheduleAndPayCode = new Runnable() { // for download schedule request and PayCode
        public void run() {
        	try{
        		String empID = SearchEmployeeActitivy.selectEmployee.getCID();		
        		DownloadScheduleRequestsResult downloadScheduleRequestsResult = 
        				BelviniaSession.DownloadScheduleRequests(BelviniaSetting.getHost(), BelviniaSetting.getAUTHGUID(), 
                				BelviniaSetting.getClient(),empID,"","");
        		if(downloadScheduleRequestsResult != null){
        			BelviniaSession.setDownloadScheduleRequestsResult(downloadScheduleRequestsResult);
        		}
        		
        		//Download Pay Code
        		DownloadPayCodesResult downloadPayCodesResult = BelviniaSession.DownloadPayCodes(BelviniaSetting.getHost(), BelviniaSetting.getAUTHGUID(), 
                				BelviniaSetting.getClient());
        		if(downloadPayCodesResult!= null)
        			BelviniaSession.setDownloadPayCodesResult(downloadPayCodesResult);
        		//Sent message
        		handlerDownloadSchedleAndPayCode.sendEmptyMessage(0);
        		BelviniaProgressBar.Close();
        		threadDownloadScheduleAndPaycode.interrupt();
        	}
        	catch(Exception ex)
        	{
        		BelviniaProgressBar.Close();
        	}
        }
    };  
    
    /**
     * Handles taps on listFunctions items, and the tapped FuncKey becomes currentFunction. Codes
     * 51 to 53 punch in the background without the login dialog, 54 opens a transfer, and 58 opens
     * the time-off screen. Codes 61, 63 and 65 download at once when the server has exactly one
     * employee, and otherwise go through employee search.
     */
    @Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		FuncKey function = (FuncKey)listFunctions.getItemAtPosition(position);
		
		if(function != null)
		{

			currentFunction = function;
			switch (function.getNCODE()) {
			case FuncKey.FUNCTION_PUNCH_51:
			case FuncKey.FUNCTION_PUNCH_52:
			case FuncKey.FUNCTION_PUNCH_53:
				BelviniaProgressBar.Show(this,getString(R.string.message_initiating_connection));
		    	currentFunction = function;
	    		threadActionPunch = new Thread(null, mTaskActionPunch, "ACtionPunch");
      		    threadActionPunch.start();
				break;
			case FuncKey.FUNCTION_PUNCH_54:
				//Job Transfer
				ActionJobTransfer(function);
				
				
				break;
			case FuncKey.FUNCTION_REQUEST_TIMEOFF_58:
				//Request
				startActivity(new Intent(this, RequestTimeOffActivity.class));
				
				
				break;
			case FuncKey.FUNCTION_VIEW_TIMESHEET_61:
				//Employee Timesheet
				if(EmployeeData.getEmployeeFromServer().size() ==1){
					SearchEmployeeActitivy.selectEmployee = EmployeeData.getEmployeeFromServer().get(0);
						//Only one employee on server
				        BelviniaProgressBar.Show(this);
				    	threadTask = new Thread(null, mTaskDownloadTimeSheet, "DownloadTimeSheet");
			  		    threadTask.start();
					}else
				
					startActivityForResult(new Intent(this, SearchEmployeeActitivy.class), ACTIVITY_SEARCH_EMPLOYEE);		
				
				break;
			case FuncKey.FUNCTION_VIEW_ACCURUALS_63:
				//View Accruals
				if(EmployeeData.getEmployeeFromServer().size() ==1){
					SearchEmployeeActitivy.selectEmployee = EmployeeData.getEmployeeFromServer().get(0);
						//Only one employee on server
					BelviniaProgressBar.Show(this);
			        threadDownloadFKData = new Thread(null, mTaskDownloadFKData, "DownloadFKData");
		  	        threadDownloadFKData.start();
				}else
					startActivityForResult(new Intent(this, SearchEmployeeActitivy.class), ACTIVITY_SEARCH_EMPLOYEE);		
				
				break;
			case FuncKey.FUNCTION_VIEW_SCHEDULE_65:
				//View Schedule
				if(EmployeeData.getEmployeeFromServer().size() ==1){
					SearchEmployeeActitivy.selectEmployee = EmployeeData.getEmployeeFromServer().get(0);
						//Only one employee on server
					BelviniaProgressBar.Show(this);
			        threadDownloadFKData = new Thread(null, mTaskDownloadFKData, "DownloadFKData");
		  	        threadDownloadFKData.start();
				}else
					startActivityForResult(new Intent(this, SearchEmployeeActitivy.class), ACTIVITY_SEARCH_EMPLOYEE);		
				
				break;
			default:
				break;
			}
			
		}
	}
	
    /**
     * keyCodes and backgroundId are parallel arrays of 12 entries, and the icon for keyCodes[i] is
     * backgroundId[i], so both arrays must change together.
     */
    int[] keyCodes = { 51,52,53,54,58,61,63,65,68 ,70,71,73};
    int[] backgroundId = { 
      R.drawable.btn_punch,
      R.drawable.btn_punch_in,
      R.drawable.btn_punch_out,
      R.drawable.btn_job_transfer,
      R.drawable.btn_request_timeoff,
      R.drawable.btn_view_timesheet,
      R.drawable.btn_view_accruals,
      R.drawable.btn_view_schedule,
      R.drawable.btn_view_request_status,
      R.drawable.btn_submit_timesheet,
      R.drawable.btn_team_punch,
      R.drawable.timesheetapproval
      };
	
    /**
     * Filled from resources in onCreate.
     */
    String[] buttonNameArray = null;
	
	/**
	 * Stores the typed user ID and the function in the session for TransferActivity; its result
	 * comes back under CALL_TRANSERACTIVITY.
	 */
	private void ActionJobTransfer(FuncKey function){
		BelviniaSession.setUserId(txtUser.getText().toString());
		BelviniaSession.setCurrentFunction(function);
		startActivityForResult(new Intent(this, TransferActivity.class), CALL_TRANSERACTIVITY);
		
	}
	
	/**
	 * Builds and uploads a batch of one punch for the ID in txtUser, then posts the outcome text
	 * to handler; it runs on a worker thread.
	 */
	private void ActionPunch(FuncKey func)
	{
		// Refreshes gps from the held fix; with no fix, the previous text, possibly empty, is
		// sent.
		if(location !=null)
			gps = String.valueOf(location.getLatitude()) + "," + String.valueOf(location.getLongitude());
		BatchPunchParms param = new BatchPunchParms();
		param.setCOUNT(1);
		param.setAUTHGUID(BelviniaSetting.getAUTHGUID());
		param.setCLIENTID(BelviniaSetting.getClient());
		PunchRecords record = new PunchRecords();
		//Set type of data
		String CDATATYPE = "SG";
		if("52".equals(String.valueOf(func.getNCODE())))
			CDATATYPE = "I";
		if("53".equals(String.valueOf(func.getNCODE())))
			CDATATYPE = "O";
		record.setCDATATYPE(CDATATYPE);
		//Set pay code
		record.setNPAYCODE(func.getNPAYCODE());
		//Empty group data
		record.setCGROUPDATA(",,,,,,,");
		// The group data above is eight empty comma-separated fields. The employee ID comes from
		// txtUser, which must hold the user who passed checkUser.
		record.setCID(txtUser.getText().toString());
		Calendar ca = Calendar.getInstance();
		Date now = ca.getTime();
		// The device time is formatted as yyyy/MM/dd and HH:mm:ss and joined with a space to make
		// the punch time; the same text is reformatted to MM/dd/yyyy HH:mm:ss for the success
		// message.
		DateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
		
		DateFormat timematter = new SimpleDateFormat("HH:mm:ss");
		String time = timematter.format(now);
		String date = formatter.format(now);
		
		String dateTime = date + " " +time;
		record.setTPDATE(date+" "+time);
		record.setCGPS(gps);
		
		ArrayList<PunchRecords> records = new ArrayList<PunchRecords>();
		records.add(record);
		param.setRecords(records);
		UploadPunchesResult result = BelviniaSession.UploadPunches(BelviniaSetting.getHost(), param);
		
		// No response is treated as offline: the batch is saved locally, a result holding the
		// no-connection text is built, and the upload service starts unless it is already running.
		if(result == null){
			//Save to local database if couldn't punch
			BelviniaSession.SavePunch(param);
			result = new UploadPunchesResult();
			result.setAUTHERRORMESSAGE(MainScreen.this.getString(R.string.message_internet_not_connect));
			//Start service to upload data
			startService();
		}
		Message mes = new Message();
    	Bundle bundle = new  Bundle();
    	// On success, the message names the employee found for the typed ID (no name if none is
    	// found) and adds the missing-GPS note when gps is empty. Any other outcome shows the
    	// server's auth error text.
    	if(result.getAUTHERRORNO().equals(UploadPunchesResult.ERRORNO_SUCCESSFUL)){
    		Employee emp = EmployeeData.getEmployeeFromUserID(txtUser.getText().toString());
    		String name ="";
    		if(emp!=null)
    			name = emp.getName();
    		dateTime = Utils.ChangeFormat(dateTime,
    				"yyyy/MM/dd HH:mm:ss",
    				"MM/dd/yyyy HH:mm:ss");
    		if(!"".equals(gps))
    			bundle.putString("message", MainScreen.this.getString(R.string.title_punch_accept) + name
    									+" "+ MainScreen.this.getString(R.string.title_at) +" "+dateTime);
    		else
    			bundle.putString("message", MainScreen.this.getString(R.string.title_punch_accept) + name
						+" "+ MainScreen.this.getString(R.string.title_at) +" "+dateTime
						+ MainScreen.this.getString(R.string.title_gps_data_missing));
    	}
    	else{
    			bundle.putString("message", result.getAUTHERRORMESSAGE());
    	}
    	mes.setData(bundle);
        handler.sendMessage(mes);
        
        
	}

	/**
	 * Single click entry for the config button, the back button, the login dialog button and every
	 * tagged function view.
	 */
	@Override
	public void onClick(View button) {
		if(button==btnConfiguration){
			startActivityForResult(new Intent(this, ToolsActivity.class), ACTIVITY_MAIN_TOOLS);  
		}else {
			if(button==btnBack){
				finish();
			}
			// The dialog's fields are copied into txtUser and txtPassword first, because checkUser
			// and ActionPunch read them from there. A passed check then opens the transfer for
			// code 54 or starts a punch for the other codes, and the dialog closes either way.
			if(login != null && button == login.getBtnLogin()){
				txtUser.setText(login.getTxtUsername().getText().toString());
				txtPassword.setText(login.getTxtPassword().getText().toString());
				if(currentFunction.getNCODE()==FuncKey.FUNCTION_PUNCH_54){
					if(checkUser()){
						ActionJobTransfer(currentFunction);
					}
				}
				else
				{
					if(checkUser())
					{
						//Auto punch when login punch access OK
						BelviniaProgressBar.Show(this,getString(R.string.message_initiating_connection));
				    	threadActionPunch = new Thread(null, mTaskActionPunch, "ACtionPunch");
			  		    threadActionPunch.start();
					}
				}
				login.close();
			}
			// Function rows, buttons and labels carry their FuncKey as tag; any exception from
			// ClickAction is printed and swallowed.
			if(button.getTag()!=null){
				try{
					currentFunction = (FuncKey)button.getTag();
					ClickAction();
					
				}catch(Exception ex){
					 ex.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Routes currentFunction by its numeric code. Punch and transfer codes need a checked user,
	 * while the other codes first require an internet connection and then settle which employee
	 * they act on.
	 */
	private void ClickAction(){

		switch(currentFunction.getNCODE()){
		//Login Punch
		case FuncKey.FUNCTION_PUNCH_51:
		case FuncKey.FUNCTION_PUNCH_52:
		case FuncKey.FUNCTION_PUNCH_53:
			// In multi-employee mode, the login dialog opens for the only server employee or after
			// a search. In single-employee mode checkUser always passes, so the punch starts at
			// once.
			if(!BelviniaSetting.isSingleEmp()){
				//Show Login
				if(EmployeeData.getEmployeeFromServer().size() ==1){
					login = new LoginDialog(this,this);
					SearchEmployeeActitivy.selectEmployee = EmployeeData.getEmployeeFromServer().get(0);
					login.Show(EmployeeData.getEmployeeFromServer().get(0).getCID());
				}else
					startActivityForResult(new Intent(this, SearchEmployeeActitivy.class), ACTIVITY_SEARCH_EMPLOYEE);
				
			}else{
				if(checkUser())
				{
					BelviniaProgressBar.Show(this,getString(R.string.message_initiating_connection));
					threadActionPunch = new Thread(null, mTaskActionPunch, "ACtionPunch");
	  		    	threadActionPunch.start();
				}
			}
			break;
		//Call Dept/Job Transfer
		case FuncKey.FUNCTION_PUNCH_54:
			if(!BelviniaSetting.isSingleEmp()){
				//Show Login
				if(EmployeeData.getEmployeeFromServer().size() ==1){
					login = new LoginDialog(this,this);
					SearchEmployeeActitivy.selectEmployee = EmployeeData.getEmployeeFromServer().get(0);
					login.Show(EmployeeData.getEmployeeFromServer().get(0).getCID());
				}else
					startActivityForResult(new Intent(this, SearchEmployeeActitivy.class), ACTIVITY_SEARCH_EMPLOYEE);
			}else{
				if(checkUser()){
					ActionJobTransfer(currentFunction);
				}
			}
			break;
		//Call Request
		case FuncKey.FUNCTION_REQUEST_TIMEOFF_58:
			// Without a connection the message is shown and break ends the case.
			if(!Utils.checkConnectInternet(this)){
    			ShowMessage(getString(R.string.internet_status));
    			break;
    		}
			// In single-employee mode the stored employee ID is looked up. If it is not found, a
			// bare Employee is built with both CID and CEMPID set to that ID, so the request can
			// still go out.
			if(BelviniaSetting.isSingleEmp()){
				Employee emp = EmployeeData.getEmployeeFromUserID(BelviniaSetting.getEmpID());
				if(emp == null){
					emp = new Employee();
					emp.setCID(BelviniaSetting.getEmpID());
					emp.setCEMPID(BelviniaSetting.getEmpID());
				}
				RequestTimeOffActivity.employee = emp;
				startActivity(new Intent(this, RequestTimeOffActivity.class));
			}else{
				if(EmployeeData.getEmployeeFromServer().size() ==1){
					RequestTimeOffActivity.employee = EmployeeData.getEmployeeFromServer().get(0);
					startActivity(new Intent(this, RequestTimeOffActivity.class));
				}else
				
				startActivityForResult(new Intent(this, SearchEmployeeActitivy.class), ACTIVITY_SEARCH_EMPLOYEE);		
			
			}
			break;
		//View Timesheet
		case FuncKey.FUNCTION_VIEW_TIMESHEET_61:
			if(!Utils.checkConnectInternet(this)){
    			ShowMessage(getString(R.string.internet_status));
    			break;
    		}
			if(BelviniaSetting.isSingleEmp()){
				Employee emp = EmployeeData.getEmployeeFromUserID(BelviniaSetting.getEmpID());
				if(emp == null){
					emp = new Employee();
					emp.setCID(BelviniaSetting.getEmpID());
					emp.setCEMPID(BelviniaSetting.getEmpID());
				}
				// The selection goes into the same static field the search screen fills, so the
				// worker thread finds it on either path.
				SearchEmployeeActitivy.selectEmployee = emp;
				//View Timesheet
				BelviniaProgressBar.Show(this);
		    	threadTask = new Thread(null, mTaskDownloadTimeSheet, "DownloadTimeSheet");
	  		    threadTask.start();
				
			}else{
				if(EmployeeData.getEmployeeFromServer().size() ==1){
					SearchEmployeeActitivy.selectEmployee = EmployeeData.getEmployeeFromServer().get(0);
						//Only one employee on server
				        BelviniaProgressBar.Show(this);
				    	threadTask = new Thread(null, mTaskDownloadTimeSheet, "DownloadTimeSheet");
			  		    threadTask.start();
					}else
				
					startActivityForResult(new Intent(this, SearchEmployeeActitivy.class), ACTIVITY_SEARCH_EMPLOYEE);		
				
			}
			break;
		//View Accruals
		case FuncKey.FUNCTION_VIEW_ACCURUALS_63:
			if(!Utils.checkConnectInternet(this)){
    			ShowMessage(getString(R.string.internet_status));
    			break;
    		}
			if(BelviniaSetting.isSingleEmp()){
				Employee emp = EmployeeData.getEmployeeFromUserID(BelviniaSetting.getEmpID());
				if(emp == null){
					emp = new Employee();
					emp.setCID(BelviniaSetting.getEmpID());
					emp.setCEMPID(BelviniaSetting.getEmpID());
				}
				SearchEmployeeActitivy.selectEmployee = emp;
				//View Accruals
				BelviniaProgressBar.Show(this);
			    threadDownloadFKData = new Thread(null, mTaskDownloadFKData, "DownloadFKData");
		  	    threadDownloadFKData.start();
			}else{
				if(EmployeeData.getEmployeeFromServer().size() ==1){
					SearchEmployeeActitivy.selectEmployee = EmployeeData.getEmployeeFromServer().get(0);
					//Only one employee on server
					BelviniaProgressBar.Show(this);
			        threadDownloadFKData = new Thread(null, mTaskDownloadFKData, "DownloadFKData");
		  	        threadDownloadFKData.start();	
				}else
					startActivityForResult(new Intent(this, SearchEmployeeActitivy.class), ACTIVITY_SEARCH_EMPLOYEE);				
			}
			break;
		//View Schedule
		case FuncKey.FUNCTION_VIEW_SCHEDULE_65:
			if(!Utils.checkConnectInternet(this)){
    			ShowMessage(getString(R.string.internet_status));
    			break;
    		}
			if(BelviniaSetting.isSingleEmp()){
				Employee emp = EmployeeData.getEmployeeFromUserID(BelviniaSetting.getEmpID());
				if(emp == null){
					emp = new Employee();
					emp.setCID(BelviniaSetting.getEmpID());
					emp.setCEMPID(BelviniaSetting.getEmpID());
				}
				SearchEmployeeActitivy.selectEmployee = emp;
				BelviniaProgressBar.Show(this);
			    threadDownloadFKData = new Thread(null, mTaskDownloadFKData, "DownloadFKData");
		  	    threadDownloadFKData.start();
			}else{
				if(EmployeeData.getEmployeeFromServer().size() ==1){
					SearchEmployeeActitivy.selectEmployee = EmployeeData.getEmployeeFromServer().get(0);
					//Only one employee on server
					BelviniaProgressBar.Show(this);
			        threadDownloadFKData = new Thread(null, mTaskDownloadFKData, "DownloadFKData");
		  	        threadDownloadFKData.start();	
				}else
					startActivityForResult(new Intent(this, SearchEmployeeActitivy.class), ACTIVITY_SEARCH_EMPLOYEE);				
			}
			break;
		//View Request Status
		case FuncKey.FUNCTION_VIEW_REQUEST_STATUS_68:
			if(!Utils.checkConnectInternet(this)){
    			ShowMessage(getString(R.string.internet_status));
    			break;
    		}
			if(BelviniaSetting.isSingleEmp()){
				Employee emp = EmployeeData.getEmployeeFromUserID(BelviniaSetting.getEmpID());
				if(emp == null){
					emp = new Employee();
					emp.setCID(BelviniaSetting.getEmpID());
					emp.setCEMPID(BelviniaSetting.getEmpID());
				}
				SearchEmployeeActitivy.selectEmployee = emp;
				//for download schedule request and PayCode
				BelviniaProgressBar.Show(this);
		    	threadDownloadScheduleAndPaycode= new Thread(null, mTaskDownloadScheduleAndPayCode, "DownloadScheduleAndPayCode");
	  		    threadDownloadScheduleAndPaycode.start();
			}else{
				if(EmployeeData.getEmployeeFromServer().size() ==1){
					SearchEmployeeActitivy.selectEmployee = EmployeeData.getEmployeeFromServer().get(0);
					//for download schedule request and PayCode
					BelviniaProgressBar.Show(this);
			    	threadDownloadScheduleAndPaycode= new Thread(null, mTaskDownloadScheduleAndPayCode, "DownloadScheduleAndPayCode");
		  		    threadDownloadScheduleAndPaycode.start();
				}
					
				else
					startActivityForResult(new Intent(this, SearchEmployeeActitivy.class), ACTIVITY_SEARCH_EMPLOYEE);			
			}
			break;
		//Submit Timesheet
		case FuncKey.FUNCTION_SUBMIT_TIMESHEET:
			if(!Utils.checkConnectInternet(this)){
    			ShowMessage(getString(R.string.internet_status));
    			break;
    		}
			if(BelviniaSetting.isSingleEmp()){
				Employee emp = EmployeeData.getEmployeeFromUserID(BelviniaSetting.getEmpID());
				if(emp == null){
					emp = new Employee();
					emp.setCID(BelviniaSetting.getEmpID());
					emp.setCEMPID(BelviniaSetting.getEmpID());
				}
				SearchEmployeeActitivy.selectEmployee = emp;
				BelviniaProgressBar.Show(this);
			    threadTask = new Thread(null, mTaskDownloadSummaryTimeSheet, "DownloadSummaryTimeSheet");
		  	    threadTask.start();
			}else{
				if(EmployeeData.getEmployeeFromServer().size() ==1){
					SearchEmployeeActitivy.selectEmployee = EmployeeData.getEmployeeFromServer().get(0);
						//Only one employee on server
						BelviniaProgressBar.Show(this);
				        threadTask = new Thread(null, mTaskDownloadSummaryTimeSheet, "DownloadSummaryTimeSheet");
			  	        threadTask.start();
					}else
				
						startActivityForResult(new Intent(this, SearchEmployeeActitivy.class), ACTIVITY_SEARCH_EMPLOYEE);		
			}
			break;
		//Team Punch Action
		case FuncKey.FUNCTION_VIEW_TEAMPUNCH:
			BelviniaSession.setCurrentFunction(currentFunction);
			startActivity(new Intent(this, TeamPunchActivity.class));
			break;
		// Code 73 is matched by value; keyCodes gives it the timesheetapproval icon.
		case 73://Time Sheet Approval
			startActivity(new Intent(this, TimeSheetApprovalActivity.class));
			break;
		default:
			break;
		}
		
	}	
	
	private void ShowMessage(String content){
		txtRespone.setText(content);
	}
	/**
	 * Overload with no arguments: starts UploadPunchService only when isMyServiceRunning finds no
	 * running instance.
	 */
	public void startService(){
        if (!isMyServiceRunning()) {
            startService(new Intent(this, UploadPunchService.class));
        }
    }	


    /**
     * In multi-employee mode, the typed ID must exist in EmployeeData, its password must have been
     * downloaded, and BelviniaSession.validate must accept the typed password. Each failure writes
     * its own message to txtRespone and returns false. Single-employee mode always returns true.
     */
    private boolean checkUser(){
    	boolean allowed = false;
    	//Verify user information
		if(!BelviniaSetting.isSingleEmp()){
			Employee emp = EmployeeData.getEmployeeFromUserID(txtUser.getText().toString());
			
			if(emp==null){
				txtRespone.setText(getString(R.string.message_employee_not_exist));
			}
			else{
				// A blank password or the literal text anyType{} counts as not downloaded.
				if("".equals(emp.getCPASSWORD().trim()) || "anyType{}".equals(emp.getCPASSWORD()))
				{
					txtRespone.setText(getString(R.string.message_password_not_downloaded));
				}
				else{
					if(BelviniaSession.validate(emp, txtPassword.getText().toString()))
						allowed = true;
					else
						txtRespone.setText(getString(R.string.message_invalid_employee_id));
				}
			}
		}else{
			allowed = true;
		}
		
    	return allowed;
    }
    
    //Check Service is running
  	private boolean isMyServiceRunning() {
          // Scans the running services, with no limit on how many are returned, for one whose
          // class name matches UploadPunchService.
          ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
          for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
              if (UploadPunchService.class.getName().equals(service.service.getClassName())) {
                  return true;
              }
          }
          return false;
      }
  	
  	/*
  	 * Function load background for each function.
  	 */
  	public void loadButtonBackground (Button button,FuncKey functionKey){
  		// Looks up the key's code in keyCodes. For example, code 54 is index 3 and gets
  		// btn_job_transfer, replaced by btn_deptjob_transfer when the trimmed description is
  		// Dept/Job Transfer. A code such as 99 matches nothing and gets btn_unknow.
  		boolean match = false;
  		for(int i=0; i<keyCodes.length; i++){
  			if(functionKey.getNCODE()==keyCodes[i]){
  				button.setBackgroundResource(backgroundId[i]);
  				match = true;
  				//Check Transfer Job
  				if("Dept/Job Transfer".equals(functionKey.getCDESCRIPT().trim())){
  					button.setBackgroundResource(R.drawable.btn_deptjob_transfer);
  				}
  			  // The first match returns at once, so the fallback below runs only when no code
  			  // matched.
  			  return;
  			}
  		}
  		if(!match){
  			Log.d("Functions Unknow: ",functionKey.getCDESCRIPT()+" "+functionKey.getNCODE());
  			button.setBackgroundResource(R.drawable.btn_unknow);
  		}
  	}

}
