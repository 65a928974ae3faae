/*
 * Shows a progress dialog titled with the app name and keeps it in one shared static field. Close
 * dismisses whichever dialog the latest Show stored, so it needs a prior Show.
 */
package com.belvinia.ui;

import android.app.ProgressDialog;
import android.content.Context;

import com.belvinia.R;

public class BelviniaProgressBar {

	public static ProgressDialog dialog;

	public static void Show(Context con) {

		dialog = ProgressDialog.show(con, con.getString(R.string.app_name),
				con.getString(R.string.message_please_wait));
	}

	public static void Close() {

		dialog.dismiss();
	}

	public static void Show(Context con, String content) {
		dialog = ProgressDialog.show(con,
				con.getString(R.string.app_name), content);
	}

}
