/*
 * Lets the user enter server, client and login details, check them against the web service and
 * keep them for later runs. init fills the form from saved settings when this is not the first
 * run, and checkData gates the Validate button. The check runs on a worker thread: validate copies
 * the form into BelviniaSetting, calls the service and stores the reply in mes. It then posts to
 * handler, which reads mes on the main thread and either saves and closes the screen or shows the
 * service's error text. The static isValidate flag is cleared on each creation and set only when
 * that reply is accepted.
 */
package com.belvinia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.agsmobi.service.RegistDeviceUtils;
import com.belvinia.constant.BelviniaConstant;
import com.belvinia.session.BelviniaSession;
import com.belvinia.setting.BelviniaSetting;
import com.belvinia.soap.SoapService;
import com.belvinia.soap.param.DeviceAuthenticationResult;
import com.belvinia.ui.BelviniaProgressBar;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SettingActivity extends Activity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener {	
	
	private Button btnBack;
	/**
	 * Reset to false in onCreate and set to true only by handler, just before this screen finishes
	 * after an accepted validation.
	 */
	public static boolean isValidate=false; 
	CheckBox chkSingleEmployee, chkShowPassword;
	
	/**
	 * Reply from the last validation, written by the worker thread in validate and read by handler
	 * once the message arrives.
	 */
	DeviceAuthenticationResult mes=null;	 
	
	private Thread threadTask=null;  
	private String  deviceID="";
	
	Button btnDefault,btnValidate;  
	EditText txtHost, txtClientID, txtUser,txtPassword, txtValidationKey, txtValidationUser,txtValidationPassword, txtEmployeeID,txtResponeMes;
	public RelativeLayout linearLayout9,linearLayout10;
	
	
	 /**	Called when the activity is first created.  */
	 @Override
	    public void onCreate(Bundle savedInstanceState) 
	    {
	        super.onCreate(savedInstanceState);	
	        isValidate=false;	        
	        try
	        {
	        	setContentView(R.layout.setting);
	        } 
	        catch (Exception exp) {
				exp.printStackTrace();
			}
	        // Must run after setContentView, since every findViewById in init needs the inflated
	        // layout.
	        init(); 
	          
	        initControlBack();
	    }	
	    
	  /**
		 * Function add event for back button
		 */
		protected void initControlBack() {

			btnBack = (Button) findViewById(R.id.btnBack);

			if (btnBack != null) {
				btnBack.setOnClickListener(new Button.OnClickListener() {
					public void onClick(View view) {
						finish();
					}
				});

			}
		}
		
		
		/** Initialize the data for the form */
	    private void init(){
	    	txtHost = (EditText) findViewById(R.id.txtHost);	    	
	    	txtClientID = (EditText) findViewById(R.id.txtClient);
	    	txtUser = (EditText) findViewById(R.id.txtUser);
	    	txtUser.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
	    	
	    	
	    	txtPassword = (EditText) findViewById(R.id.txtPassword);
	    	
	    	linearLayout9 = (RelativeLayout) findViewById(R.id.linearLayout9);
	    	linearLayout10 = (RelativeLayout) findViewById(R.id.linearLayout10);	
	    	txtValidationKey=(EditText) findViewById(R.id.txtValidationKey);
	    	// The two extra rows for a second user and password appear only while a validation key
	    	// is present. An empty key hides them again.
	    	txtValidationKey.addTextChangedListener(new TextWatcher() {	
			public void onTextChanged(CharSequence  name, int start,
						int before, int count) {
					if(txtValidationKey.length()>0){
						linearLayout9.setVisibility(View.VISIBLE);	
						linearLayout10.setVisibility(View.VISIBLE);	
					}
					else
					{
						linearLayout9.setVisibility(View.GONE);	
						linearLayout10.setVisibility(View.GONE);	
					}
				}
				 
				public void beforeTextChanged(CharSequence  s, int start,
							int count, int after) {
				}
				
				
				public void afterTextChanged(Editable  s) {
				}

				});	    	
	    	txtValidationUser=(EditText) findViewById(R.id.txtValidationUser);
	    	txtValidationPassword=(EditText) findViewById(R.id.txtValidationPassword);
	    	btnDefault = (Button) findViewById(R.id.btnDefaultHost);
	    	btnValidate = (Button) findViewById(R.id.btnValidate);
	    	txtResponeMes=(EditText) findViewById(R.id.txtResponeMes);
	    	btnDefault.setOnClickListener(this);
	    	btnValidate.setOnClickListener(this);
	    	chkSingleEmployee=(CheckBox) findViewById(R.id.chkSingleEmployee);
	    	chkSingleEmployee.setChecked(true);
	    	txtEmployeeID=(EditText) findViewById(R.id.txtEmpID);	    
	    	txtResponeMes.setText("");
	    	chkShowPassword=(CheckBox)findViewById(R.id.chkShowPassword);
	    	chkShowPassword.setOnCheckedChangeListener(this);
	    	
	    	// On later runs the client, single-employee and employee-ID inputs are locked and the
	    	// rest are loaded from the stored settings. Setting the key text fires the watcher
	    	// above, which can show the extra rows. The two lines that follow therefore have to
	    	// come after it to hide them again.
	    	if(!BelviniaSetting.isFirstRun()){  
	    		txtClientID.setEnabled(false);
	    		chkSingleEmployee.setEnabled(false);
	    		txtEmployeeID.setEnabled(false);
	    		txtHost.setText(BelviniaSetting.getHost()+ BelviniaSetting.getUrl());
		    	txtClientID.setText(BelviniaSetting.getClient());
		    	txtUser.setText(BelviniaSetting.getUser());
		    	txtValidationKey.setText(BelviniaSetting.getValidationKey());
		    	txtPassword.setText(BelviniaSetting.getPassword());  
		    	chkSingleEmployee.setChecked(BelviniaSetting.isSingleEmp());
		    	txtEmployeeID.setText(BelviniaSetting.getEmpID());
		    	chkShowPassword.setChecked(BelviniaSetting.isShowPassword());
		    	deviceID=BelviniaSetting.getDevideID();
		    	linearLayout9.setVisibility(View.GONE);		    	
		    	linearLayout10.setVisibility(View.GONE);		    	
	    	}  	
	    	// On a first run deviceID is still the empty initial value, so the session's device ID
	    	// is used. A stored empty ID also falls back this way.
	    	if("".equals(deviceID))
	    		deviceID=BelviniaSession.getDeviceID();	    	
	    	txtResponeMes.setText(getString(R.string.message_your_device_id)+deviceID);	    	  
	    	// Test values for debug builds
	    	if(BelviniaConstant.DEBUG){
				deviceID="123456789012345";
				txtClientID.setText("demo_pmo2");
				txtHost.setText("http://203.0.113.142/news");
				txtUser.setText("TESTUSER");
				txtPassword.setText("PASSWORD_PLACEHOLDER");
	    		deviceID="123456789012345";
				txtResponeMes.setText(getString(R.string.message_your_device_id)+deviceID);
					
				txtClientID.setText("DEMO_PMO2");
				txtHost.setText("http://203.0.113.135/news");
				txtUser.setText("SALESUSER");
				txtPassword.setText("PASSWORD_PLACEHOLDER");
			}	    	
	    }     

	@Override
	public void onClick(View arg0) {
		 if(arg0==btnDefault)
		 {
			 txtHost.setText("https://app.timeclock.example/NEWS");
		 }
		 else if(arg0==btnValidate)
		 {
			 // Nothing starts unless every required field is filled. The progress bar shown here
			 // is closed by mTask on the worker thread.
			 if(checkData()){ 
				 BelviniaProgressBar.Show(this);	
				 threadTask=new Thread(null,mTask,"MainTask");
				 threadTask.start();				 	
			 }				 
		 }
	}	 
	 
	 /**
	  * Checks run in a fixed order, and only the first empty field is reported, as a long toast.
	  * Whitespace-only input counts as empty. The employee ID is required only while the
	  * single-employee box is checked.
	  */
	 private boolean checkData()
	 {
		 if("".equals(txtHost.getText().toString().trim()))
		 {
			 Toast.makeText(SettingActivity.this, getString(R.string.message_input_host), Toast.LENGTH_LONG).show();
			 return false;
		 }
		 if("".equals(txtClientID.getText().toString().trim()))
		 {
			 Toast.makeText(SettingActivity.this, getString(R.string.message_input_client_id), Toast.LENGTH_LONG).show();
			 return false;
		 }		 
		 if("".equals(txtUser.getText().toString().trim()))
		 {
			 Toast.makeText(SettingActivity.this, getString(R.string.message_input_user), Toast.LENGTH_LONG).show();
			 return false;
		 }       	
		 if("".equals(txtPassword.getText().toString().trim()))
		 {
			 Toast.makeText(SettingActivity.this, getString(R.string.message_input_password), Toast.LENGTH_LONG).show();
			 return false;
		 }
		 if(chkSingleEmployee.isChecked()&&"".equals(txtEmployeeID.getText().toString().trim()))	    
		 {
				Toast.makeText(SettingActivity.this, getString(R.string.message_input_employee_id), Toast.LENGTH_LONG).show();			
				return false;
		 }
		 return true;
		}  
	 private void validate(){
		 	
			String[] arr=txtHost.getText().toString().replace("http://", "").replace("https://", "").split("/");
			if(arr.length>0){
				String subUrl="";
				for (int i = 1; i < arr.length; i++) {
					subUrl+="/"+arr[i];
				}
				BelviniaSetting.setHost(txtHost.getText().toString().replace(subUrl, ""));
				BelviniaSetting.setUrl(subUrl);
		    }	 
			BelviniaSetting.setClient(txtClientID.getText().toString());
			BelviniaSetting.setUser(txtUser.getText().toString());
			BelviniaSetting.setPassword(txtPassword.getText().toString());
			BelviniaSetting.setValidationKey(txtValidationKey.getText().toString());
			// When a validation key and a validation user are both given, those credentials are
			// saved in place of the main ones for the service call. Notes records the main user
			// and the current time in short form.
			if(txtValidationUser.getText().toString().length()>0 && txtValidationKey.getText().toString().length()>0)
			{
					 BelviniaSetting.setUser(txtValidationUser.getText().toString());	
					 BelviniaSetting.setPassword(txtValidationPassword.getText().toString());			
				SimpleDateFormat datetimeformat = new SimpleDateFormat("M/d/yy, h:mm a");
			
				BelviniaSetting.setNotes(txtUser.getText().toString()+" - ["+datetimeformat.format(Calendar.getInstance().getTime()).toString()+"]");
				
			}
			BelviniaSetting.setDevideID(deviceID);
			BelviniaSetting.setSingleEmp(chkSingleEmployee.isChecked());
			BelviniaSetting.setEmpID(txtEmployeeID.getText().toString());
			BelviniaSetting.setShowPassword(chkShowPassword.isChecked());
			mes=null;			
			try
			{
				// Static endpoint shared with the SOAP layer; it must be set before
				// BelviniaSetting.validate().
				SoapService.URL=BelviniaSetting.getUrl()+BelviniaConstant.webServiceSubUrl;
				mes=BelviniaSetting.validate();				
				// A null reply is retried once. If both calls return null, handler shows the
				// failure message.
				if(mes==null){
					mes=BelviniaSetting.validate();				 
				}				
			}
			catch (Exception exp) {
				exp.printStackTrace();
			}
			/* Restore the main credentials and open the login screen after a successful validation */
			if(txtValidationUser.getText().toString().length()>0 && txtValidationKey.getText().toString().length()>0)
			{
				BelviniaSetting.setUser(txtUser.getText().toString());	
				BelviniaSetting.setPassword(txtPassword.getText().toString());
				BelviniaSetting.setNotes("");
				if(mes!=null && "002-000".equals(mes.getErrorNo())){		
					
					Intent intent=new Intent(this, LoginScreen.class);	 			
					startActivityForResult(intent, 60);	 
					
				}
								
			}			
			// Posting here hands the result to the main thread. If anything above the try block
			// throws, this line is never reached, and mTask only closes the progress bar.
			handler.sendEmptyMessage(0);
	 }	 
	 /**
	  * Created on the thread that builds the activity, so handleMessage runs there and may touch
	  * views. The auth GUID and expiry are stored and the settings saved only for the accepted
	  * error number. Any other reply shows its own error message.
	  */
	 Handler handler = new Handler() {
	        @Override
	        public void handleMessage(Message msg) {   
	        	if(mes==null)
					txtResponeMes.setText(getString(R.string.message_validate_failed));
				else
				{
					if("002-000".equals(mes.getErrorNo()))
					{							
						BelviniaSetting.setAUTHGUID(mes.getAuthGUID());
						BelviniaSetting.setAuthExpiryDate(mes.getAuthExpiryDate());
						BelviniaSetting.Save(SettingActivity.this);
						isValidate=true;
						finish();
					}
					else
			 		   txtResponeMes.setText(mes.getErrorMessage());
				}	        	
	        }
	 };	
	 /**
	  * Runs validate off the main thread. The progress bar is closed on both the normal and the
	  * exception path.
	  */
	 private Runnable mTask=new Runnable(){	 
			public void run() {				
				try
				{
					validate();
					BelviniaProgressBar.Close();
				}
				catch (Exception exp) {
					BelviniaProgressBar.Close();
				}				
			}		 
	 };

	public void registData()
	{
		try
		{
			// Joins host, user, password, client and device ID with "--" separators into one
			// string for the registration call. Any exception from it is swallowed.
			String data = this.txtHost.getText().toString()+"--"+
						this.txtUser.getText().toString()+"--"+
						this.txtPassword.getText().toString()+"--"+
						this.txtClientID.getText().toString()+"--"+
						this.deviceID;
			
			RegistDeviceUtils.RegistDevice(this, data);
		}	
		catch(Exception ex){}
	}
	
	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
		
		// Reads the show-password box directly, not the passed flag. Plain text class shows the
		// characters, and adding the password variation masks them again.
		if(chkShowPassword.isChecked())
			txtPassword.setInputType(InputType.TYPE_CLASS_TEXT);
		else
			txtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);		
	}
}
