/*
 * Lists the groups of one level, taken from the static GroupLevel that the caller sets before
 * starting this screen, and lets the user filter them by text. Tapping a row asks for
 * confirmation. Only Yes stores the group in the static selectGroup and closes the screen, so
 * init's reset to null is what the caller sees when nothing is chosen. The list height is set from
 * the row count each time the rows change.
 */
package com.belvinia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.belvinia.adapters.GroupsAdapter;
import com.belvinia.session.GroupsData;
import com.belvinia.soap.param.Group;

import java.util.ArrayList;

public class SearchGroupActitivy extends BelviniaActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	ListView lvGroups;
	ArrayList<Group> listGroups;
	ArrayList<Group> resultGroup;

	private Button btnSearch;
	private EditText txtSearch;

	public static Group selectGroup = null;
	public static int GroupLevel = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_group);
		init();
		initControlBack();
	}

	private ArrayList<Group> allGroups = null;

	private void init() {
		selectGroup = null;
		// A null from GroupsData becomes an empty list, so the filter loop below runs zero times.
		if (allGroups == null)
			allGroups = GroupsData.getGroups();
		if (allGroups == null) {
			allGroups = new ArrayList<Group>();
		}
		// only groups of the current level are listed
		listGroups = new ArrayList<Group>();
		for (int i = 0; i < allGroups.size(); i++) {
			if (allGroups.get(i).getNGROUP() == GroupLevel)
				listGroups.add(allGroups.get(i));
		}
		resultGroup = listGroups;
		lvGroups = (ListView) findViewById(R.id.listGroups);
		GroupsAdapter adapter = new GroupsAdapter(this, listGroups);
		lvGroups.setAdapter(adapter);
		// The height is 60 per row, in the pixel units layout params use. For example, 5 groups
		// give 300.
		lvGroups.getLayoutParams().height = resultGroup.size() * 60;

		btnSearch = (Button) findViewById(R.id.btnSearch);
		btnSearch.setOnClickListener(this);
		txtSearch = (EditText) findViewById(R.id.txtSearch);

		lvGroups.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
		Group group = (Group) lvGroups.getItemAtPosition(position);
		if (group != null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(group.getCDESCRIPT().trim() + getString(R.string.title_is_selected))
					.setCancelable(false)
					.setPositiveButton(getString(R.string.title_yes), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(final DialogInterface dialog, final int id) {
							// Only the Yes button records the choice. No just closes the dialog
							// and leaves the list open.
							selectGroup = group;
							finish();
						}
					})
					.setNegativeButton(getString(R.string.title_no), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(final DialogInterface dialog, final int id) {
							dialog.cancel();
						}
					});
			AlertDialog alert = builder.create();
			alert.show();
		}
	}

	@Override
	public void onClick(View button) {
		if (button == btnSearch) {
			searchData();
		}
	}

	private void searchData() {
		String query = txtSearch.getText().toString();
		resultGroup = new ArrayList<Group>();
		for (int i = 0; i < listGroups.size(); i++) {
			// Search filters only the current level's groups. The text matched is the description
			// followed by the group code, lowercased, and an empty query brings back the whole
			// level.
			String data = listGroups.get(i).getCDESCRIPT() + listGroups.get(i).getCGROUP();
			data = data.toLowerCase();
			if ("".equals(query) || data.contains(query.toLowerCase()))
				resultGroup.add(listGroups.get(i));
		}
		GroupsAdapter adapter = new GroupsAdapter(this, resultGroup);
		lvGroups.setAdapter(adapter);
		lvGroups.getLayoutParams().height = resultGroup.size() * 60;
	}
}
