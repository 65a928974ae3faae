/*
 * Adapts an array of ScheduleRequest to a list of item_exception rows, each with a name view and a
 * count view cached in a ViewItemTimeOffRequest tag. The row count equals the array length, but
 * every row shows the same fixed text whatever its position.
 */
package com.belvinia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvinia.R;
import com.belvinia.soap.param.ScheduleRequest;
import com.belvinia.struct.ViewItemTimeOffRequest;

public class ItemException extends BaseAdapter {
	private ScheduleRequest[] data;
	private LayoutInflater mInflater;

	/**
	 * The array is kept by reference, and getCount reads its length.
	 */
	public ItemException(Context context, ScheduleRequest[] d) {
		data = d;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return data.length;
	}

	@Override
	public Object getItem(int position) {
		return data[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		ViewItemTimeOffRequest holder;
		if (v == null) {
			v = mInflater.inflate(R.layout.item_exception, null);
			holder = new ViewItemTimeOffRequest();
			holder.setTxtName((TextView) v.findViewById(R.id.txtName));
			// The count view goes into the holder's time-off slot, which getView fills below.
			holder.setTxtTimeOff((TextView) v.findViewById(R.id.txtCount));
			v.setTag(holder);
		} else {
			holder = (ViewItemTimeOffRequest) v.getTag();
		}
		// These literals depend on neither position nor data, so every row reads the same.
		holder.getTxtName().setText("Kent, Clark");
		holder.getTxtTimeOff().setText("2");
		return v;
	}

}
