/*
 * Shows each Group as one item_group row whose text is its trimmed description followed by its
 * trimmed group code in square brackets. Recycled rows are reused through the ItemGroup holder
 * stored as the view tag.
 */
package com.belvinia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvinia.R;
import com.belvinia.soap.param.Group;
import com.belvinia.struct.ItemGroup;

import java.util.ArrayList;

public class GroupsAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Kept by reference; getItem returns the Group object itself.
     */
    private ArrayList<Group> data;

    public GroupsAdapter(Context context, ArrayList<Group> arrayData) {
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
        if (v == null) {
            v = mInflater.inflate(R.layout.item_group, null);
            holder = new ItemGroup();
            holder.setText((TextView) v.findViewById(R.id.txtGroup));
            v.setTag(holder);
        } else {
            holder = (ItemGroup) v.getTag();
        }
        // Both parts are trimmed and joined without a space, so a description "Sales " with code "
        // S1" shows as "Sales[S1]".
        holder.getText().setText(data.get(pos).getCDESCRIPT().trim()+"["+data.get(pos).getCGROUP().trim()+"]");
        return v;
    }
}
