/*
 * Lists the employees fetched from EmployeeData, sorted by name, and lets the user narrow them
 * with a text search. Tapping a row stores that employee in the static selectEmployee and closes
 * the screen, so the caller reads it on return. init resets it to null first, so leaving without a
 * choice leaves null. Each search fetches the full list again and rebuilds the adapter.
 */
package com.belvinia;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.belvinia.adapters.EmployeesAdapter;
import com.belvinia.session.EmployeeData;
import com.belvinia.soap.param.Employee;

import java.util.ArrayList;

public class SearchEmployeeActitivy extends BelviniaActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	ListView lvEmployees;
	ArrayList<Employee> resultEmployee;

	private Button btnSearch;
	private EditText txtSearch;

	public static Employee selectEmployee = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_employee);
		init();
		initControlBack();
	}

	// sorts employees by "first last" name
	private void sort() {
		Log.d("RESULT", "size = " + resultEmployee.size());
		// Exchange sort: each pass swaps into position i any later entry that orders before it, so
		// after pass i that slot holds the smallest remaining name. String.compareTo is case
		// sensitive, so uppercase letters order before lowercase ones.
		for (int i = 0; i < resultEmployee.size() - 1; i++) {
			for (int j = i + 1; j < resultEmployee.size(); j++) {
				String name_i = resultEmployee.get(i).getCFIRSTNAME() + " " + resultEmployee.get(i).getCLASTNAME();
				String name_j = resultEmployee.get(j).getCFIRSTNAME() + " " + resultEmployee.get(j).getCLASTNAME();
				if (name_i.compareTo(name_j) > 0) {
					Employee temp = resultEmployee.get(i);
					resultEmployee.set(i, resultEmployee.get(j));
					resultEmployee.set(j, temp);
				}
			}
		}
	}

	private void init() {
		selectEmployee = null;
		resultEmployee = EmployeeData.getEmployeeFromServer();
		sort();
		lvEmployees = (ListView) findViewById(R.id.listEmployee);
		EmployeesAdapter adapter = new EmployeesAdapter(this, resultEmployee);
		lvEmployees.setAdapter(adapter);

		btnSearch = (Button) findViewById(R.id.btnSearch);
		btnSearch.setOnClickListener(this);
		txtSearch = (EditText) findViewById(R.id.txtSearch);

		lvEmployees.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
		Employee employee = (Employee) lvEmployees.getItemAtPosition(position);
		if (employee != null) {
			selectEmployee = employee;
			finish();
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
		resultEmployee = new ArrayList<Employee>();
		ArrayList<Employee> listEmployess = EmployeeData.getEmployeeFromServer();
		for (int i = 0; i < listEmployess.size(); i++) {
			// The text matched is the first name, a space and the last name, then the CID with no
			// separator. The query and the text are both lowercased, and an empty query keeps
			// every employee.
			String data = listEmployess.get(i).getCFIRSTNAME() + " " + listEmployess.get(i).getCLASTNAME()
					+ listEmployess.get(i).getCID();
			data = data.toLowerCase();
			if ("".equals(query) || data.contains(query.toLowerCase()))
				resultEmployee.add(listEmployess.get(i));
		}
		sort();
		EmployeesAdapter adapter = new EmployeesAdapter(this, resultEmployee);
		lvEmployees.setAdapter(adapter);
	}
}
