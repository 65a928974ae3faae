/*
 * Shows a progress dialog and starts a thread that spins on the shared volatile isShow flag until
 * Close clears it, then dismisses that dialog.
 */
package com.belvinia.ui;

import android.app.ProgressDialog;
import android.content.Context;

import com.belvinia.R;

public class ProgressBarDialog {

	public static ProgressDialog dialog;
	public static volatile boolean isShow = true;

	public static void Show(Context con) {
		isShow = true;
		dialog = ProgressDialog.show(con, con.getString(R.string.app_name),
				con.getString(R.string.message_please_wait));
		// Held locally so that a later Show replacing the static field does not change which
		// dialog this thread dismisses.
		final ProgressDialog shown = dialog;
			
		// Waits until Close() is called, then dismisses the dialog
		Thread t= new Thread(){		
			@Override
			public void run(){				
				try{
					while(isShow){}
				} catch (Exception e) {
					
				}
				shown.dismiss();
			}
		};
		t.start();
	}

	public static void Close() {
		isShow = false;
	}
}
