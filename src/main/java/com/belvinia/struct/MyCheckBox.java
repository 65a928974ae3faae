/*
 * A CheckBox subclass adding no behaviour; without an AttributeSet constructor, layout XML cannot
 * inflate it.
 */
package com.belvinia.struct;

import android.content.Context;
import android.widget.CheckBox;

public class MyCheckBox extends CheckBox {

	public MyCheckBox(Context context) {
		super(context);
		
	}
}
