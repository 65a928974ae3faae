/*
 * Lists one item_my_request row per ScheduleRequest in the array, filling both text views from two
 * string resources through the stored Context, not from the request itself, so every row reads
 * alike. A recycled row is reused along with the ViewItemTimeOffRequest holder kept in its tag.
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

public class ItemMyRequest extends BaseAdapter {
	private ScheduleRequest[] data;
	private LayoutInflater mInflater;
	/**
	 * Kept so that getView can resolve string resources for each row.
	 */
	private Context mContext;

	public ItemMyRequest(Context context, ScheduleRequest[] d) {
		data = d;
		mInflater = LayoutInflater.from(context);
		mContext = context;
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
			v = mInflater.inflate(R.layout.item_my_request, null);
			holder = new ViewItemTimeOffRequest();
			holder.setTxtName((TextView) v.findViewById(R.id.txtName));
			// The txtCount view goes into the holder's type slot here, while ItemException puts
			// the same id into the time-off slot.
			holder.setTxtType((TextView) v.findViewById(R.id.txtCount));
			v.setTag(holder);
		} else {
			holder = (ViewItemTimeOffRequest) v.getTag();
		}
		// Resources resolve against the context's current configuration, so the text follows its
		// locale.
		holder.getTxtName().setText(mContext.getString(R.string.title_time_off_full_day));
		holder.getTxtType().setText(mContext.getString(R.string.title_days_demo_data));
		return v;
	}

}
