/*
 * Groups a TextView reference and two ImageView references, icon and arrow, each with its own
 * setter and getter; any field not yet set stays null.
 */
package com.belvinia.struct;

import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
	
	private TextView text;
	private ImageView icon,arrow;
	
	public void setText(TextView _text) { text=_text; }
	public void setIcon(ImageView _icon) { icon = _icon; }
	public TextView getText() { return text; }
	public ImageView getIcon(){ return icon;}
	public ImageView getArrow() {return arrow;}
	public void setArrow(ImageView _arrow){arrow = _arrow;}
}
