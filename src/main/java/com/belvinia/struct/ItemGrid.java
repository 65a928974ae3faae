/*
 * Holds a single TextView reference for callers to store and retrieve.
 */
package com.belvinia.struct;

import android.widget.TextView;

public class ItemGrid {
	
	private TextView text;
	
	public void setText(TextView _text) { text = _text; }
	
	public TextView getText() { return text; }
}
