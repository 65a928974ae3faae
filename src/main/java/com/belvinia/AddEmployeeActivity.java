/*
 * Collects an employee ID, first name, last name and hire date. It checks that the three text
 * fields are not blank and rejects an ID already in EmployeeData's server list. A new employee is
 * added to EmployeeData at once, the screen returns RESULT_OK and closes, and a background thread
 * sends an INSERT import through SoapService. Only a failure comes back, through the handler. The
 * Calendar field c holds the hire date shared by the date picker, the time callback and the
 * existing-employee checkbox.
 */
package com.belvinia;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;
import android.widget.Toast;

import com.belvinia.session.EmployeeData;
import com.belvinia.setting.BelviniaSetting;
import com.belvinia.soap.SoapService;
import com.belvinia.soap.param.ArrEmployee;
import com.belvinia.soap.param.Employee;
import com.belvinia.ui.BelviniaProgressBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class AddEmployeeActivity extends BelviniaActivity implements  View.OnClickListener,DatePickerDialog.OnDateSetListener,
TimePicker.OnTimeChangedListener,TimePickerDialog.OnTimeSetListener,CompoundButton.OnCheckedChangeListener  {
	private EditText editTextFirstName;
	private EditText editTextLastName;
	private EditText editTextEmployeeId;
	private EditText textViewHireDate;
	private CheckBox checkBoxExistingEmployee;
	private Button btnAdd;
	private Button btnCancel;
	private Button btnAddDate;
	/**
	 * Holds the hire date shown in textViewHireDate. It starts at the current moment and is
	 * changed only by the date and time callbacks.
	 */
	private Calendar c = Calendar.getInstance(); 
	private Context context;
	private ArrayList<Employee> team;
	/**
	 * Created in loadData with the pattern MM/dd/yyyy, so every callback that formats c depends on
	 * loadData having run first.
	 */
	SimpleDateFormat formatDate;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which is why these calls come
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		setContentView(R.layout.activity_add_employee);
		context = this;
		// Views are looked up before loadData because loadData writes the starting date into
		// textViewHireDate.
		loadControl();
		loadData();
	}
	@Override
	public void loadControl() {
		super.loadControl();
		editTextFirstName = (EditText) findViewById(R.id.editTextFirstName);
		editTextLastName = (EditText) findViewById(R.id.editTextLastName);
		editTextEmployeeId = (EditText) findViewById(R.id.editTextEmployeeId);
		checkBoxExistingEmployee = (CheckBox) findViewById(R.id.checkBoxExistingEmployee);
		textViewHireDate = (EditText) findViewById(R.id.textViewHireDate);
		btnAddDate = (Button) findViewById(R.id.btnAddDate);
		btnAddDate.setOnClickListener(this);
		btnAdd = (Button) findViewById(R.id.btnAdd);
		btnAdd.setOnClickListener(this);
		btnCancel = (Button) findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(this);
		
		checkBoxExistingEmployee.setOnCheckedChangeListener(this);
}

	@Override
	public void loadData() {
		super.loadData();
		formatDate = new SimpleDateFormat("MM/dd/yyyy");
		textViewHireDate.setText( formatDate.format(c.getTime()));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btnAddDate) {
			// The dialog opens on the date already held in c, and its result comes back through
			// onDateSet.
			new DatePickerDialog(context, this,c.get(Calendar.YEAR),c.get(Calendar.MONTH),c.get(Calendar.DAY_OF_MONTH)).show();
		} else if (id == R.id.btnAdd) {
			String lastName=editTextLastName.getText().toString();
			String firstName = editTextFirstName.getText().toString();
			String employeeId = editTextEmployeeId.getText().toString();
			// Fields are checked in the order ID, first name, last name. Only the first blank one
			// is reported, whitespace counts as blank, and nothing is added.
			if(employeeId.trim().length()==0)
				showMessage(getString(R.string.app_name),getString(R.string.message_error_employeeid));
			else
				if(firstName.trim().length()==0)
					showMessage(getString(R.string.app_name),getString(R.string.message_error_firstname));
				else
					if(lastName.trim().length()==0)
						showMessage(getString(R.string.app_name),getString(R.string.message_error_lastname));
					else
						addEmployee();
		} else if (id == R.id.btnCancel) {
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// The picker's month is zero-based, the same as Calendar.MONTH, so it is stored unchanged;
		// month index 0 formats as 01.
		c.set(Calendar.YEAR, year);
		c.set(Calendar.MONTH, monthOfYear);
		c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		textViewHireDate.setText( formatDate.format(c.getTime()));
	}
	
	/**
	 * Returns the first server-list employee whose CID equals code once both are trimmed, so " 42"
	 * matches "42 ". An empty list or no match gives null.
	 */
	private Employee getContains(String code) {
		ArrayList<Employee> bindDatas =EmployeeData.getEmployeeFromServer();
		if(bindDatas.size()>0)
		{
			for(int i=0;i<bindDatas.size();i++)
			{
				Employee temp=bindDatas.get(i);
				if(temp.getCID().trim().equals(code.trim()))
					return temp;
				
			}
			
		}
		return null;
	}
	private void addEmployee()
	{
		Employee employee = getContains(editTextEmployeeId.getText().toString());
		if(employee == null) {
			Employee employee1 = new Employee();
			employee1.setCID(editTextEmployeeId.getText().toString());
			employee1.setCEMPID(editTextEmployeeId.getText().toString());
			employee1.setCFIRSTNAME(editTextFirstName.getText().toString());
			employee1.setCLASTNAME(editTextLastName.getText().toString());
			// The employee joins the local list before the server call, so the screen that
			// receives RESULT_OK sees it while the import may still be running.
			EmployeeData.add(employee1);
		
			BelviniaProgressBar.Show(this);
			Thread theaThread = new Thread(run);
			theaThread.start();
			// RESULT_OK is set right after the thread starts, without waiting for the import's
			// outcome.
			setResult(RESULT_OK);
			finish(); 
		}
		else
			showMessage(getString(R.string.app_name),getString(R.string.message_exist_emp));  
	}
	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {

		
	}
	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

		c.set(Calendar.HOUR_OF_DAY, hourOfDay);
		c.set(Calendar.MINUTE, minute);
		textViewHireDate.setText( formatDate.format(c.getTime()));
		
	}
	Runnable run = new Runnable() {
		@Override
		public void run() {
			// Message 1 means the import threw and 0 means it completed. The return keeps a
			// success message from following a failure.
			try {
				importsEmployee();
			} catch (Exception ex) {
				ex.printStackTrace();
				handler.sendEmptyMessage(1);
				return;
			}
			handler.sendEmptyMessage(0);
		}
	};
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// This screen has closed by now, so a failed import is told in a toast.
			if (msg.what == 1)
				Toast.makeText(getApplicationContext(), getString(R.string.message_import_employee_fail), Toast.LENGTH_LONG).show();
		}
	};
	public void importsEmployee() throws Exception {
		// Builds one INSERT record with Active set to A. HireDate is the field's text as shown,
		// which is empty when the existing-employee box is checked.
		ArrEmployee e = new ArrEmployee();
		e.ExternalGUID = "";
		e.Action = "INSERT";
		e.EmployeeID = editTextEmployeeId.getText().toString();
		e.Active = "A";
		e.HireDate = textViewHireDate.getText().toString();
		e.FirstName = editTextFirstName.getText().toString();
		e.LastName = editTextLastName.getText().toString();
		Employee eParams = new Employee();
		eParams.setArrEmployee(e);
		eParams.setAuthGUID(BelviniaSetting.getAUTHGUID());
		eParams.setClientId(BelviniaSetting.getClient());
		// The authentication GUID, client and host all come from BelviniaSetting, so they must
		// already be stored, as after a successful login.
		SoapService.ImportEmployees(BelviniaSetting.getHost(), eParams);
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checking the box clears the hire date and disables the picker; unchecking restores the
		// date still held in c.
		if(isChecked)     
		{
			textViewHireDate.setText("");
			btnAddDate.setEnabled(false);
		}else{
			textViewHireDate.setText( formatDate.format(c.getTime()));
			btnAddDate.setEnabled(true);
		}
	}
}
