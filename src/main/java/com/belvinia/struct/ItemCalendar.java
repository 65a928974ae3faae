/*
 * Holds one CheckBox reference and one TextView reference that callers set and later read back
 * together; it creates no views itself.
 */
package com.belvinia.struct;

import android.widget.CheckBox;
import android.widget.TextView;

public class ItemCalendar {

	private CheckBox checkbox;
	private TextView text;
	public void setText(TextView t){text = t;}
	public void setCheckBox(CheckBox cb){checkbox = cb;}
	public TextView getText() { return text; }
	public CheckBox getCheckBox() { return checkbox; }
}
