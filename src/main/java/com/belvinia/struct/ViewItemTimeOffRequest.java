package com.belvinia.struct;

import android.widget.TextView;

/**
 * Holds the name, type and time-off TextViews of a request row. Each stays null until set.
 */
public class ViewItemTimeOffRequest {

	private TextView txtName;
	private TextView txtType;
	private TextView txtTimeOff;
	public void setTxtName(TextView t){txtName = t;}
	public void setTxtType(TextView t){txtType = t;}
	public void setTxtTimeOff(TextView t){txtTimeOff = t;}
	public TextView getTxtName() { return txtName; }
	public TextView getTxtType() { return txtType; }
	public TextView getTxtTimeOff() { return txtTimeOff; }
}
