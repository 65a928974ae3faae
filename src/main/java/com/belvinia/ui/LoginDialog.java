/*
 * Builds a login dialog from the login layout and fills in the given username. It gives the
 * caller's click listener to both buttons, so on OK the caller can read the typed values through
 * the getters. The cancel button's listener is then replaced, so cancel only dismisses the dialog.
 * The views and the dialog exist only after Show, so the getters return null and close has nothing
 * to dismiss before it.
 */
package com.belvinia.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.belvinia.R;
import com.belvinia.setting.BelviniaSetting;

public class LoginDialog {

	private Button btnLogin;
	private Button btnCancel;
	private EditText txtUsername;
	private EditText txtPassword;

	private View.OnClickListener listen;
	private Context context;
	Dialog dialog;

	/**
	 * Show later casts this context to Activity, so it must be an Activity.
	 */
	public LoginDialog(Context con, View.OnClickListener lin) {
		context = con;
		listen = lin;

	}

	public Button getBtnLogin() {
		return btnLogin;
	}

	public void setBtnLogin(Button btnLogin) {
		this.btnLogin = btnLogin;
	}

	public Button getBtnCancel() {
		return btnCancel;
	}

	public void setBtnCancel(Button btnCancel) {
		this.btnCancel = btnCancel;
	}

	public EditText getTxtUsername() {
		return txtUsername;
	}

	public void setTxtUsername(EditText txtUsername) {
		this.txtUsername = txtUsername;
	}

	public EditText getTxtPassword() {
		return txtPassword;
	}

	public void setTxtPassword(EditText txtPassword) {
		this.txtPassword = txtPassword;
	}

	public void Show(String username) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.login, null);

		dialog = new Dialog(context, R.style.Dialog);
		dialog.setOwnerActivity((Activity) context);
		dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		txtUsername = (EditText) layout.findViewById(R.id.username);
		txtPassword = (EditText) layout.findViewById(R.id.password);

		txtUsername.setText(username);

		btnLogin = (Button) layout.findViewById(R.id.btnOK);
		btnCancel = (Button) layout.findViewById(R.id.btncancel);

		btnLogin.setOnClickListener(listen);
		// This listener is overwritten below, so the caller's listener never receives cancel
		// clicks.
		btnCancel.setOnClickListener(listen);
		
		// With the setting on, the plain text class shows the password; otherwise the password
		// variation masks it.
		if(BelviniaSetting.isShowPassword()){
			txtPassword.setInputType(InputType.TYPE_CLASS_TEXT);
		}else{
			txtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
		}
		
		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.dismiss();
			}
		});
		// Asks for the soft keyboard to be visible whenever the dialog's window gets input focus.
		dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		dialog.show();
	}

	public boolean Login() {

		return true;
	}

	public void close() {

		dialog.dismiss();
	}
}
