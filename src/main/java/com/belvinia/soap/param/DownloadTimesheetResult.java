/*
 * Turns one SOAP response into header fields, regular and overtime hour totals, and a list of
 * TimeSheet objects. Header and total values are read by name, each only when present. Unlike its
 * siblings, it locates the timesheets by counting back COUNT properties from the end rather than
 * starting at a fixed index. This means the number of header properties before them does not
 * matter.
 */
package com.belvinia.soap.param;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class DownloadTimesheetResult {
	
	/**
	 * A static final constant, shared by every instance.
	 */
	public static final String ERRONO_SUCCESSFUL = "207-000";
	
	private int COUNT;
	private String ERRORNO;
	private String ERRORMESSAGE;
	private double TotalRegHours;
	private double TotalOTHours;
	private int batchNumber;
	private int batchSize;
	private ArrayList<TimeSheet> timesheets;
	public ArrayList<TimeSheet> getTimesheets() {
		return timesheets;
	}
	public void setTimesheets(ArrayList<TimeSheet> timesheets) {
		this.timesheets = timesheets;
	}
	public int getCOUNT() {
		return COUNT;
	}
	public void setCOUNT(int cOUNT) {
		COUNT = cOUNT;
	}
	public String getERRORNO() {
		return ERRORNO;
	}
	public void setERRORNO(String eRRORNO) {
		ERRORNO = eRRORNO;
	}
	public String getERRORMESSAGE() {
		return ERRORMESSAGE;
	}
	public void setERRORMESSAGE(String eRRORMESSAGE) {
		ERRORMESSAGE = eRRORMESSAGE;
	}
	public double getTotalRegHours() {
		return TotalRegHours;
	}
	public void setTotalRegHours(double totalRegHours) {
		TotalRegHours = totalRegHours;
	}
	public double getTotalOTHours() {
		return TotalOTHours;
	}
	public void setTotalOTHours(double totalOTHours) {
		TotalOTHours = totalOTHours;
	}

	public int getBatchNumber() {
		return batchNumber;
	}
	public void setBatchNumber(int batchNumber) {
		this.batchNumber = batchNumber;
	}
	public int getBatchSize() {
		return batchSize;
	}
	public void setBatchSize(int batchSize) {
		this.batchSize = batchSize;
	}
	public void parse(SoapObject respone){
		if(respone.hasProperty("COUNT")){
			// COUNT must be set correctly before the loop below, because it decides where the
			// timesheets start.
			this.COUNT = Integer.parseInt(respone.getProperty("COUNT").toString());
		}
		if(respone.hasProperty("ERRORNO")){
			this.ERRORNO = respone.getProperty("ERRORNO").toString();
		}
		if(respone.hasProperty("ERRORMESSAGE")){
			this.ERRORMESSAGE = respone.getProperty("ERRORMESSAGE").toString();
		}
		if(respone.hasProperty("BATCHNUMBER")){
			this.batchNumber = Integer.parseInt(respone.getProperty("BATCHNUMBER").toString());
		}
		if(respone.hasProperty("BATCHSIZE")){
			this.batchSize = Integer.parseInt(respone.getProperty("BATCHSIZE").toString());
		}
		if(respone.hasProperty("TotalRegHours")){
			// Double.parseDouble throws NumberFormatException on non-numeric text, which aborts
			// parse before the timesheets are read.
			this.TotalRegHours = Double.parseDouble(respone.getProperty("TotalRegHours").toString());
		}
		
		if(respone.hasProperty("TotalOTHours")){
			this.TotalOTHours = Double.parseDouble(respone.getProperty("TotalOTHours").toString());
		}
		// the timesheets are the last COUNT properties of the response
		this.timesheets = new ArrayList<TimeSheet>();
		// With 12 properties and a COUNT of 3, the loop reads indices 9, 10 and 11. If COUNT is 0
		// the start equals the end and no timesheets are read. COUNT must not exceed the property
		// count, or the start index is negative.
		for(int i = (respone.getPropertyCount() - COUNT);i<respone.getPropertyCount();i++){
			SoapObject soap = (SoapObject) respone.getProperty(i);
			TimeSheet timesheet = new TimeSheet();
			timesheet.parse(soap);
			this.timesheets.add(timesheet);
		}
	}

}
