/*
 * Collects one batch response from a ksoap2 SoapObject: five optional header values read by name,
 * then a list of Employee objects read by position. parse fills the headers with the same
 * hasProperty-then-convert pattern used for single-record results. It then rebuilds the list from
 * every property at index 5 onward, handing each one to Employee.parse.
 */
package com.belvinia.soap.param;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class DownloadEmployeesResult {
    /**
     * A final instance field, so every object carries its own copy, and it cannot be reassigned
     * after construction.
     */
    public final String MESSAGE_SUCCESS = "201-000";
    private int count;
    private String errorNo;
    private String errorMessage;
    private int bacthNumber;
    private int batchSize;
    private ArrayList<Employee> employees;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getErrorNo() {
        return errorNo;
    }

    public void setErrorNo(String errorNo) {
        this.errorNo = errorNo;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public int getBacthNumber() {
        return bacthNumber;
    }

    public void setBacthNumber(int bacthNumber) {
        this.bacthNumber = bacthNumber;
    }

    public int getBatchSize() {
        return batchSize;
    }

    public void setBatchSize(int batchSize) {
        this.batchSize = batchSize;
    }

    public ArrayList<Employee> getEmployees() {
        return employees;
    }

    public void setEmployees(ArrayList<Employee> employees) {
        this.employees = employees;
    }

    public void parse(SoapObject respone) {
        if (respone.hasProperty("COUNT"))
            count = Integer.parseInt(respone.getProperty("COUNT").toString());
        if (respone.hasProperty("ERRORNO"))
            errorNo = respone.getProperty("ERRORNO").toString();
        if (respone.hasProperty("ERRORMESSAGE"))
            errorMessage = respone.getProperty("ERRORMESSAGE").toString();
        if (respone.hasProperty("BATCHNUMBER"))
            bacthNumber = Integer.parseInt(respone.getProperty("BATCHNUMBER").toString());
        if (respone.hasProperty("BATCHSIZE"))
            batchSize = Integer.parseInt(respone.getProperty("BATCHSIZE").toString());
        // A new list is created on each parse call, so a list obtained earlier from getEmployees
        // is not updated by a later parse.
        employees =new ArrayList<Employee>();
        // employee records follow the five header properties
        int index = 5;
        // Positions are counted rather than names: with 8 properties, indexes 5, 6 and 7 give
        // three employees, and with 5 or fewer the list stays empty. A property at these indexes
        // that is not a SoapObject makes the cast throw ClassCastException.
        while (index < respone.getPropertyCount()) {
            SoapObject soap = (SoapObject) respone.getProperty(index);
            Employee employee = new Employee();
            employee.parse(soap);
            employees.add(employee);
            index++;
        }

    }
}
