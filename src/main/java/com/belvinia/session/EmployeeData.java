package com.belvinia.session;

import android.util.Log;

import com.belvinia.database.EmployeeDatabase;
import com.belvinia.setting.BelviniaSetting;
import com.belvinia.soap.SoapService;
import com.belvinia.soap.param.DownloadEmployeesResult;
import com.belvinia.soap.param.Employee;
import com.belvinia.utils.Utils;

import java.util.ArrayList;

public class EmployeeData {

	public static DownloadEmployeesResult result = null;

	/*
	 * Function: get all employee
	 * Return: list employees have build team 
	 */
	public static ArrayList<Employee> getTeamEmployees()
	{
		EmployeeDatabase db = new EmployeeDatabase(BelviniaSession.getCurrentContext()) ;
		ArrayList<Employee> employees = db.getBuildTeamEmployees();
		db.close();
		return employees;
	}
	
	/*
	 * Sync data from Server
	 * return: Execute status
	 */
	public static boolean SyncEmployees()
	{
		boolean isContinue = true ;
		while(isContinue)
		{
			Log.d("Employee Data:","Get Data From Web Service");
			
			//Call to Web service to get Employees
			result = SoapService.DownloadEmployees(BelviniaSetting.getHost(),BelviniaSetting.getAUTHGUID(), BelviniaSetting.getClient());
			if(result == null)
			{
				//No answer from the server: the sync fails
				return false ;
			}
			else 
			{
				if(Utils.isRenewKey(result.getErrorNo()))
				{
					int status = BelviniaSetting.RenewKey() ;
					if(status != BelviniaSetting.RENEWKEY_SUCCESSFUL)
						isContinue = false;
				}
				else
					isContinue = false;
			}
		}
		
		//Process get data from WS or Database
		if(result != null && result.MESSAGE_SUCCESS.equals(result.getErrorNo()))
		{
			//SaveToDatabase
			SaveToDatabase(result.getEmployees());
			return true ;
		}
		else
		{
			return false;
		}
	}
	
	/*
	 * Function: get employee from server
	 * Return: list of employee
	 */
	public static ArrayList<Employee> getEmployeeFromServer()
	{
		EmployeeDatabase db = new EmployeeDatabase(BelviniaSession.getCurrentContext()) ;
		ArrayList<Employee> employees = db.getAllEmployees(false);
		db.close();
		return employees;
	}
	/*
	 * Function: get All employee from server and application
	 * Param : boolean Buid team 
	 * Return: list of employee
	 */
	public static ArrayList<Employee> getAllEmployees(boolean buildteam)
	{
		EmployeeDatabase db = new EmployeeDatabase(BelviniaSession.getCurrentContext()) ;
		ArrayList<Employee> employees = db.getAllEmployees(true);
		db.close();
		return employees;
	}

	/*
	 * Function: get employee create by application
	 * Return: list of employee
	 */
	public static ArrayList<Employee> getEmployeeByApp()
	{
		EmployeeDatabase db = new EmployeeDatabase(BelviniaSession.getCurrentContext()) ;
		ArrayList<Employee> employees = db.getAllEmployeesByApp();
		db.close();
		return employees;
	}
	/*
	 * Function : SaveToDatabase 
	 * Param: List Employees from Web Server
	 */
	public static boolean SaveToDatabase(ArrayList<Employee> arrayList)
	{
		EmployeeDatabase db = new EmployeeDatabase(BelviniaSession.getCurrentContext()) ;
		boolean rs = db.Sync(arrayList);
		db.close();
		
		return rs;
	}
	
	/*
	 * Function: find Employee by local id
	 * Param: local id of employee
	 * return: employee if get from database or null 
	 */
	public static Employee getEmployeeFromUserID(String UserID)
	{
		EmployeeDatabase db = new EmployeeDatabase(BelviniaSession.getCurrentContext()) ;
		return db.findUserById(UserID);
	}
	
	/*
	 * Function: add new or add update employee to local database
	 * Param: employee will add or update to local database
	 */
	public static void add(Employee employee)
	{
		employee.setCreateByApp(true) ;
		employee.setSelected(true);
		EmployeeDatabase db = new EmployeeDatabase(BelviniaSession.getCurrentContext());
		db.add(employee);
		db.close();
	}
	

}
