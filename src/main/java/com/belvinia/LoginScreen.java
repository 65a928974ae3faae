/*
 * Asks for a user name and password, saves them and the remember flag to BelviniaSetting, and
 * validates on a background thread. The worker stores the result in mes and posts to the handler
 * on the main thread. The handler then does one of three things. It stores the returned
 * authentication data and closes the screen, or it shows the error text. If validation returned
 * nothing and there is no internet connection, it closes the screen anyway. The static isValidate
 * is reset in init and set true only on those two closing paths.
 */
package com.belvinia;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.belvinia.setting.BelviniaSetting;
import com.belvinia.soap.param.DeviceAuthenticationResult;
import com.belvinia.ui.BelviniaProgressBar;
import com.belvinia.utils.Utils;

public class LoginScreen extends BelviniaActivity  implements
		android.view.View.OnClickListener {
	Button btnOk;
	CheckBox chkRememberPass;
	EditText txtUser;
	EditText txtPassword;
	EditText txtResponeMes;
	public static boolean isValidate = false;
	private Thread threadTask = null;
 
	DeviceAuthenticationResult mes = null;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.verification_fist);
		init();
		initControlBack();

	}

	private void init() {
		isValidate = false;
		txtUser = (EditText) findViewById(R.id.txtUser);
		txtUser.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
		txtPassword = (EditText) findViewById(R.id.txtPassword);
		chkRememberPass = (CheckBox) findViewById(R.id.rememberSave);
		btnOk = (Button) findViewById(R.id.btnOK);
		txtResponeMes = (EditText) findViewById(R.id.txtResponeMes);
		btnOk.setOnClickListener(this);
		txtResponeMes.setText("");
		// The password is shown as plain text only when the setting asks for it.
		if (BelviniaSetting.isShowPassword())
			txtPassword.setInputType(InputType.TYPE_CLASS_TEXT);
		else
			txtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
					| InputType.TYPE_CLASS_TEXT);

		chkRememberPass.setChecked(BelviniaSetting.isRemember());
		if (BelviniaSetting.isRemember()) {
			txtUser.setText(BelviniaSetting.getUser());
			txtPassword.setText(BelviniaSetting.getPassword());
		}

	}

	@Override
	public void onClick(View button) {

		// checkData shows a toast and returns false when the user or password is blank, so no
		// thread starts.
		if (button == btnOk && checkData()) {
			BelviniaProgressBar.Show(this);
			threadTask = new Thread(null, mTask, "Validate");
			threadTask.start();
		}
	}

	private boolean checkData() {
		if ("".equals(txtUser.getText().toString().trim())) {
			Toast.makeText(LoginScreen.this,
					getString(R.string.message_input_user), Toast.LENGTH_LONG)
					.show();
			return false;
		}
		if ("".equals(txtPassword.getText().toString().trim())) {
			Toast.makeText(LoginScreen.this,
					getString(R.string.message_input_password),
					Toast.LENGTH_LONG).show();
			return false;
		}
		return true;
	}

	private Runnable mTask = new Runnable() {
		public void run() {
			try {
				validate();
				BelviniaProgressBar.Close();
				threadTask.interrupt();
			} catch (Exception ex) {
				BelviniaProgressBar.Close();
			}

		}
	};

	private void validate() {

		isValidate = false;

		BelviniaSetting.setUser(txtUser.getText().toString());
		BelviniaSetting.setPassword(txtPassword.getText().toString());
		BelviniaSetting.setRemember(chkRememberPass.isChecked());
		BelviniaSetting.Save(this);
		mes = null;
		try {
			// A null result gets one retry. An exception from either call is only logged and
			// leaves mes null.
			mes = BelviniaSetting.validate();
			if(mes ==null)
			mes = BelviniaSetting.validate();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The views are updated in the handler, on the main thread, rather than in this worker.
		handler.sendEmptyMessage(0);
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			
			if (mes == null)
			{
				txtResponeMes.setText(getString(R.string.message_validate_failed));
				if(!Utils.checkConnectInternet(LoginScreen.this)){
					isValidate=true;
					finish();
				}
			}
			else {
				// Only the error number 002-000 counts as success. Any other number shows the
				// server's message and keeps the screen open.
				if ("002-000".equals(mes.getErrorNo())) {
					BelviniaSetting.setAUTHGUID(mes.getAuthGUID());
					BelviniaSetting.setAuthExpiryDate(mes.getAuthExpiryDate());
					BelviniaSetting.Save(LoginScreen.this);
					isValidate = true; 
					finish();

				} else {
					txtResponeMes.setText(mes.getErrorMessage());
				}
			}
		}
	};
}
