/*
 * Registers each created activity as the current one in BelviniaSession, right after the
 * platform's onCreate.
 */
package com.belvinia;

import android.app.Activity;
import android.os.Bundle;

import com.belvinia.session.BelviniaSession;

public class BaseActivity extends Activity {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BelviniaSession.SetCurrentActivity(this);
	}
}
