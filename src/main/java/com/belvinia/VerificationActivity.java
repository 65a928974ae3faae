/*
 * Checks the typed user and password against the stored values on a worker thread and reports the
 * result back to the UI thread. A click on OK first requires both fields to be non-blank, then
 * shows a progress bar and starts a thread that runs mTask. mTask calls validate, which records
 * the outcome in the static isValidate and posts an empty message. handleMessage then either
 * finishes the screen or shows the invalid-credentials text.
 */
package com.belvinia;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.belvinia.setting.BelviniaSetting;
import com.belvinia.ui.BelviniaProgressBar;

/**
 * Screen that checks the typed user and password against the values kept in BelviniaSetting, and
 * closes itself when both match.
 */
public class VerificationActivity extends BelviniaActivity implements View.OnClickListener{
	/**
	 * Static result flag, cleared in init and again at the start of each validate; the worker
	 * thread writes it and handleMessage reads it.
	 */
	public  static boolean 	isValidate = false;
	EditText txtUser;
	EditText txtPassword;
	EditText txtResponeMes;
	Button btnOk;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.verification);
		init();
		initControlBack();
	}
	
	private void init(){
		isValidate = false;
		this.txtUser = (EditText) findViewById(R.id.txtUser);
		this.txtUser.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
		this.txtPassword = (EditText) findViewById(R.id.txtPassword);
		this.btnOk = (Button) findViewById(R.id.btnOK);
		this.txtResponeMes = (EditText) findViewById(R.id.txtResponeMes);
		this.btnOk.setOnClickListener(this);
		this.txtResponeMes.setText("");
		// The setting picks whether the password is typed as visible text or masked.
		if(BelviniaSetting.isShowPassword()){
			  txtPassword.setInputType(InputType.TYPE_CLASS_TEXT);
		}else{
			  txtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
	}

	@Override
	public void onClick(View button) {
		if(button == this.btnOk){
			if(this.checkData()){
				BelviniaProgressBar.Show(this);
				 // A new thread is made on every accepted click, so the comparison in mTask runs
				 // off the UI thread.
				 threadTask = new Thread(null, mTask, "Validate");
			     threadTask.start();
			     
			}
		}
	}
	
	private boolean checkData(){
		boolean result = false;
		// Both checks trim, so a field holding only spaces counts as empty; the user field is
		// checked first, so at most one toast appears per click.
		if("".equals(this.txtUser.getText().toString().trim())){
			Toast.makeText(this, getString(R.string.message_input_user), Toast.LENGTH_LONG).show();
		}else if("".equals(this.txtPassword.getText().toString().trim())){
			Toast.makeText(this, getString(R.string.message_input_password), Toast.LENGTH_LONG).show();
		}else{
			result = true;
		}
		return result;
	}
	
	private Thread threadTask = null;
	/**
	 * A Handler built with no arguments binds to the looper of the thread that creates it, here
	 * the activity's main thread, so finish and setText run on the UI thread.
	 */
	Handler handler=new Handler(){
		 @Override
		  public void handleMessage(Message msg) {
			 if(isValidate){
				 finish();
			 }else{
				 txtResponeMes.setText(getString(R.string.message_invalid_user_pass));
			 }
	      }
	};
	
	private Runnable mTask = new Runnable() {
        @Override
        public void run() {
        	try{
	        	validate();
	        	BelviniaProgressBar.Close();
	            threadTask.interrupt();
        	}catch(Exception ex){
        		BelviniaProgressBar.Close();
        	}
        }
    };
	
	private void validate(){
		String user = this.txtUser.getText().toString();
		String password = this.txtPassword.getText().toString();
		
		isValidate = false;
		// Unlike checkData, this compares the untrimmed text, so "ABC " does not match a stored
		// "ABC".
		if(user.equals(BelviniaSetting.getUser()) && password.equals(BelviniaSetting.getPassword())){
			isValidate = true;
		}
		
		// The message carries no data; handleMessage learns the outcome only from isValidate.
		handler.sendEmptyMessage(0);
	}
}
