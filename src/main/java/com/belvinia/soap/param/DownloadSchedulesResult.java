/*
 * Turns one SOAP response into header fields and a list of Schedule objects. Header properties are
 * read by name and assigned only when present. Every property from index 5 to the end is parsed as
 * one Schedule. There is no setter for the list, so it is null until parse has run.
 */
package com.belvinia.soap.param;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class DownloadSchedulesResult {
	private int COUNT;
	private String ERRORNO;
	private String ERRORMESSAGE;
	private int batchNumber;
	private int batchSize;
	private ArrayList<Schedule> schedules;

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

	/**
	 * Returns null before the first parse, and the live list afterwards.
	 */
	public ArrayList<Schedule> getSchedules() {
		return schedules;
	}

	public void parse(SoapObject respone) {
		if (respone.hasProperty("COUNT")) {
			// A non-integer COUNT throws NumberFormatException and ends parse early.
			this.COUNT = Integer.parseInt(respone.getProperty("COUNT")
					.toString());
		}
		if (respone.hasProperty("ERRORNO")) {
			this.ERRORNO = respone.getProperty("ERRORNO").toString();
		}
		if (respone.hasProperty("ERRORMESSAGE")) {
			this.ERRORMESSAGE = respone.getProperty("ERRORMESSAGE").toString();
		}
		if (respone.hasProperty("BATCHNUMBER")) {
			this.batchNumber = Integer.parseInt(respone
					.getProperty("BATCHNUMBER").toString());
		}
		if (respone.hasProperty("BATCHSIZE")) {
			this.batchSize = Integer.parseInt(respone.getProperty("BATCHSIZE")
					.toString());
		}
		this.schedules = new ArrayList<Schedule>();
		// The loop counts from the fixed index 5 up to the property count and ignores COUNT. With
		// 7 properties, indices 5 and 6 produce two schedules.
		for (int i = 5; i < respone.getPropertyCount(); i++) {
			SoapObject soap = (SoapObject) respone.getProperty(i);
			Schedule schedule = new Schedule();
			schedule.parse(soap);
			this.schedules.add(schedule);
		}
	}
}
