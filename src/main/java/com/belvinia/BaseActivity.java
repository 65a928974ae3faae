package com.belvinia;

import android.app.Activity;

import com.belvinia.session.BelviniaSession;

public class BaseActivity extends Activity {
	public BaseActivity() {
		BelviniaSession.SetCurrentActivity(this);
	}
}
