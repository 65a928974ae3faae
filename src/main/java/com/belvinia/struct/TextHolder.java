/*
 * Stores one TextView reference that callers set and fetch later.
 */
package com.belvinia.struct;

import android.widget.TextView;

public class TextHolder {
	private TextView text;
	public void setText(TextView t) { text = t; }
	
	public TextView getText() { return text; }
}
