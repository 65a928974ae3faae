/*
 * Lists the given Employee objects, one item_group row each showing getNameWithID(), and reuses a
 * recycled row together with the ItemGroup holder stored as its tag.
 */
package com.belvinia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvinia.R;
import com.belvinia.soap.param.Employee;
import com.belvinia.struct.ItemGroup;

import java.util.ArrayList;

public class EmployeesAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	/**
	 * Held by reference, so changes to the caller's list change what getCount, getItem and getView
	 * report.
	 */
	private ArrayList<Employee> data;

	public EmployeesAdapter(Context context, ArrayList<Employee> arrayData) {
		this.mInflater = LayoutInflater.from(context);
		data = arrayData;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int i) {
		return data.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int pos, View v, ViewGroup vg) {
		ItemGroup holder;
		// Only a new row is inflated and tagged; a recycled row already carries its holder from
		// this branch.
		if (v == null) {
			v = mInflater.inflate(R.layout.item_group, null);
			holder = new ItemGroup();
			holder.setText((TextView) v.findViewById(R.id.txtGroup));
			v.setTag(holder);
		} else {
			holder = (ItemGroup) v.getTag();
		}
		Employee d = data.get(pos);
		holder.getText().setText(d.getNameWithID());
		return v;
	}
}
