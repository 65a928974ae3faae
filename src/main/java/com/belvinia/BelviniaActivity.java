package com.belvinia;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;

/**
 * Base of the app's screens. It registers itself as the session's current context (BaseActivity)
 * and gives the back button, the load hooks and a plain message dialog.
 */
public class BelviniaActivity extends BaseActivity {

	/**
	 * Function add event for back button
	 */
	protected void initControlBack() {
		Button btnBack = (Button) findViewById(R.id.btnBack);
		if (btnBack != null) {
			btnBack.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View view) {
					finish();
				}
			});
		}
	}

	/** Looks up the screen's views; called by the screen after setContentView. */
	public void loadControl() {
	}

	/** Fills the screen's views; called by the screen after loadControl. */
	public void loadData() {
	}

	/** Shows a message in a dialog; the screen stays open. */
	public void showMessage(String title, String message) {
		new AlertDialog.Builder(this).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).show();
	}
}
