/*
 * Shows a copy of the given strings, one per title_grid cell, with a light blue background set
 * once when a cell is first inflated. Recycled cells keep that background and only get new text.
 */
package com.belvinia.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvinia.R;
import com.belvinia.struct.TextHolder;

public class Simple extends BaseAdapter {
	private String[] aData;
	private LayoutInflater mInflater;
	
	public Simple (Context context,String[] arrData){
		// A fresh array is filled element by element, so later changes to the caller's array are
		// not shown.
		aData = new String[arrData.length];
		mInflater = LayoutInflater.from(context);
		
		for(int i=0; i<arrData.length; i++){
			this.aData[i] = arrData[i];
		}
	}

	@Override
	public int getCount() {
		return aData.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the string at it.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int pos, View v, ViewGroup gr) {
		TextHolder holder;
		if(v == null){
			v = mInflater.inflate(R.layout.title_grid, null);
			holder = new TextHolder();
			holder.setText((TextView)v.findViewById(R.id.textview1));
			// The color is set only on inflation; recycled views keep it because nothing else
			// changes it.
			holder.getText().setBackgroundColor(Color.rgb(181, 203, 222));
			v.setTag(holder);
		}else{
			holder = (TextHolder)v.getTag();
		}
		
		holder.getText().setText(aData[pos]);
		return v;
	}
}
