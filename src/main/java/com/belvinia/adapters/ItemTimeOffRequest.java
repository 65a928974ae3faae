/*
 * Backs a list of item_time_off_request rows, one per ScheduleRequest in the array, with name,
 * type and time-off views cached in a ViewItemTimeOffRequest holder tagged on the row. The three
 * views always get fixed literal text, so the array only sets the row count and what getItem
 * returns.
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

public class ItemTimeOffRequest extends BaseAdapter {
	private ScheduleRequest[] data;
	private LayoutInflater mInflater;

	public ItemTimeOffRequest(Context context, ScheduleRequest[] d) {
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
			v = mInflater.inflate(R.layout.item_time_off_request, null);
			holder = new ViewItemTimeOffRequest();
			holder.setTxtName((TextView) v.findViewById(R.id.txtName));
			holder.setTxtType((TextView) v.findViewById(R.id.txtType));
			// Each id must exist in item_time_off_request, since findViewById returns null for a
			// missing id and the setText calls below would then throw.
			holder.setTxtTimeOff((TextView) v.findViewById(R.id.txtTimeOfff));
			v.setTag(holder);
		} else {
			holder = (ViewItemTimeOffRequest) v.getTag();
		}
		// The same three strings are written for every position.
		holder.getTxtName().setText("Kent, Clark");
		holder.getTxtType().setText("Personal Day");
		holder.getTxtTimeOff().setText("11/16 - 11/18 (3d)");
		return v;
	}

}
