/*
 * Shows the employees from EmployeeData in a searchable list and lets the user mark each one as
 * selected, saving every change to EmployeeDatabase. sourceData is loaded on each loadData;
 * searchData filters it into displayData, which the adapter shows, then sorts it by name. The
 * Selected total is always re-read from the database through getBuildTeamEmployees, not counted in
 * memory. Adding opens AddEmployeeActivity with request code 1, and a RESULT_OK return reloads
 * everything.
 */
package com.belvinia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belvinia.database.EmployeeDatabase;
import com.belvinia.session.EmployeeData;
import com.belvinia.soap.param.Employee;

import java.util.ArrayList;

public class ListPunchEmployeeActivity extends BelviniaActivity implements
		View.OnClickListener {
	private EditText editTextSearch;
	private Button btnAddTeamPunch;
	private Button btnSearch;
	private Button btnSelected;
	private ListView listEmployee;
	private ArrayList<Employee> displayData;
	private ArrayList<Employee> sourceData;
	private Context context;
	private BaseAdapter baseAdapter;
	TextView textTotal;
	boolean isFirstBuildTeam = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teampunch);
		context = this;
		initControlBack();
		loadControl();
		loadData();
	}

	/**
	 * Opens the database, counts the build-team employees and closes it again; three stored
	 * members give "Selected:  3 employees".
	 */
	String total() {
		EmployeeDatabase db = new EmployeeDatabase(this);
		ArrayList<Employee> team = db.getBuildTeamEmployees();
		db.close();
		return "Selected:  " + team.size() + " employees";

	}

	@Override
	protected void initControlBack() {
		super.initControlBack();
	}

	@Override
	public void loadControl() {
		super.loadControl();
		btnAddTeamPunch = (Button) findViewById(R.id.btnAddTeamPunch);
		btnAddTeamPunch.setOnClickListener(this);
		btnSearch = (Button) findViewById(R.id.btnSearch);
		btnSearch.setOnClickListener(this);
		btnSelected = (Button) findViewById(R.id.btnSelected);
		// The tag records what the next click will do: true means it clears every shown row, false
		// means it selects them all.
		btnSelected.setTag(true);
		btnSelected.setOnClickListener(this);
		textTotal = (TextView) findViewById(R.id.textTotal);
		editTextSearch = (EditText) findViewById(R.id.editTextSearch);
		listEmployee = (ListView) findViewById(R.id.listEmployee);

		listEmployee.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
						Employee employee=(Employee)listEmployee.getItemAtPosition(position);
						TextView txtGroup = (TextView)view.findViewById(R.id.txtGroup);
						// Toggles the tapped employee's selection and recolours that row at once,
						// black for selected and grey for not, without rebuilding the list.
						if(employee.isSelected())
						{
							employee.setSelected(false);
							txtGroup.setTextColor(Color.GRAY);
						}
						else
						{
							txtGroup.setTextColor(Color.BLACK);
							employee.setSelected(true);
						}
		
						EmployeeDatabase db = new EmployeeDatabase(ListPunchEmployeeActivity.this);
						// The change is saved before the total is refreshed, because total reads
						// the count from the database.
						db.updatedEmployeeInTeam(employee);
						db.close();
						
						textTotal.setText(total()+"");
					}
				});

	}

	@Override
	public void loadData() {
		super.loadData();

		displayData = new ArrayList<Employee>();
		sourceData = EmployeeData.getAllEmployees(false);
		// The adapter keeps a reference to displayData, so searchData refills that same list and
		// then only needs notifyDataSetChanged.
		baseAdapter=new CustomeAdapter(context,displayData);
		listEmployee.setAdapter(baseAdapter);
		searchData();
		textTotal.setText(total() + "");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK return from the add screen reloads; a cancel leaves the list as it was.
		if (requestCode == 1 )
		{
			if ( resultCode == Activity.RESULT_OK )
			     loadData();
		}
    }
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btnAddTeamPunch) {
			Intent intent = new Intent(context, AddEmployeeActivity.class);
			startActivityForResult(intent,1);
		} else if (id == R.id.btnSearch) {
			searchData();
		} else if (id == R.id.btnSelected) {
			boolean selected = (Boolean)btnSelected.getTag();
			if(selected)
			{
				btnSelected.setTag(false);
				initSelected(false);
			}
			else
			{
				btnSelected.setTag(true);
				initSelected(true);
			}
			 // initSelected changed the Employee objects but not the visible rows, so the adapter
			 // is told to redraw them.
			 baseAdapter.notifyDataSetChanged();
		}
	}

	public class CustomeAdapter extends BaseAdapter {
		private Context mContext;
		private ArrayList<Employee> bindDatas;

		public CustomeAdapter(Context context, ArrayList<Employee> bindDatas) {

			this.mContext = context;

			this.bindDatas = bindDatas;

		}

		@Override
		public int getCount() {

			return bindDatas.size();
		}

		@Override
		public Object getItem(int position) {

			return bindDatas.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowview = inflater.inflate(R.layout.item_group, parent, false);
			Employee employee = bindDatas.get(position);
			TextView txtGroup = (TextView)rowview.findViewById(R.id.txtGroup);
			if(employee.isSelected())
				txtGroup.setTextColor(Color.BLACK);
			else
				txtGroup.setTextColor(Color.GRAY);
			txtGroup.setText(employee.getNameWithID());
			return rowview;
		}
	}

	/**
	 * Exchange sort on upper-cased "first last". Each position i ends up holding the smallest
	 * remaining name by String.compareTo, so rows "b z" and "a y" end as A Y, then B Z. The work
	 * grows with the square of the shown count.
	 */
	private void sort() {
		Log.d("RESULT", "size = " + displayData.size());
		for (int i = 0; i < displayData.size() - 1; i++) {
			for (int j = i + 1; j < displayData.size(); j++) {

				String name_i = (displayData.get(i).getCFIRSTNAME() + " " + displayData
						.get(i).getCLASTNAME()).toUpperCase();
				String name_j = (displayData.get(j).getCFIRSTNAME() + " " + displayData
						.get(j).getCLASTNAME()).toUpperCase();

				if (name_i.compareTo(name_j) > 0) {
					Employee temp = displayData.get(i);
					displayData.set(i, displayData.get(j));
					displayData.set(j, temp);

				}
			}
		}
	}

	/**
	 * Applies one selection state to the rows currently shown and persists each one, so an active
	 * search filter limits which employees change.
	 */
	private void initSelected(boolean selected) {
		EmployeeDatabase db = new EmployeeDatabase(this);
		for (int i = 0; i < displayData.size(); i++) {
			displayData.get(i).setSelected(selected);
			db.updatedEmployeeInTeam(displayData.get(i));
		}
		db.close();
		textTotal.setText(total() + "");
	}

	private void searchData() {
		String query = editTextSearch.getText().toString();

		displayData.clear();
		for (int i = 0; i < sourceData.size(); i++) {

			// The ID is appended straight after the last name with no space, and the query is
			// matched as a lower-case substring. First name a, last name bx and ID 7 give "a bx7",
			// which the query "X7" matches. An empty query keeps every employee.
			String name = sourceData.get(i).getCFIRSTNAME() + " "
					+ sourceData.get(i).getCLASTNAME() + sourceData.get(i).getCID();

			name = name.toLowerCase();

			if (("".equals(query)) || (name.contains(query.toLowerCase())))
				displayData.add(sourceData.get(i));

		}

		sort();
		baseAdapter.notifyDataSetChanged();
	}

}
