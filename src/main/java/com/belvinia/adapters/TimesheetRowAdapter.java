/*
 * Flattens a list of TimeSheet records into nine strings per record and shows each string in an
 * item_grid cell through an ItemGrid holder. In a nine-column grid each record fills one row.
 */
package com.belvinia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvinia.R;
import com.belvinia.soap.param.TimeSheet;
import com.belvinia.struct.ItemGrid;

import java.util.ArrayList;

public class TimesheetRowAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<String> data;

	public TimesheetRowAdapter(Context context, ArrayList<TimeSheet> dataSource) {
		// Built once here, so later changes to the source list are not seen.
		data = new ArrayList<String>();

		for (int i = 0; i < dataSource.size(); i++) {
			TimeSheet ts = dataSource.get(i);
			// The add order sets the column order: work date, in, out, regular hours, OT and pay
			// code, then three fixed values.
			data.add(ts.getDWORKDATE());
			data.add(String.valueOf(ts.getTIN()));
			data.add(String.valueOf(ts.getTOUT()));
			data.add(String.valueOf(ts.getNREGHR()));
			data.add(String.valueOf(ts.getOT()));
			data.add(String.valueOf(ts.getNPAYCODE()));
			// The last three cells hold the same literals for each record, e.g. two records give
			// 18 cells, and position 9 is the second record's work date.
			data.add("100");
			data.add("200");
			data.add("1234");
		}

		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int pos, View v, ViewGroup gr) {
		ItemGrid holder;
		if (v == null) {
			v = mInflater.inflate(R.layout.item_grid, null);
			holder = new ItemGrid();
			holder.setText((TextView) v.findViewById(R.id.txtCell));
			v.setTag(holder);
		} else {
			holder = (ItemGrid) v.getTag();
		}
		holder.getText().setText(data.get(pos));
		return v;
	}
}
