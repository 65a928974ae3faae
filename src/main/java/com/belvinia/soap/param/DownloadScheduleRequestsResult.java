/*
 * Turns one SOAP response into header fields and a list of ScheduleRequest objects. parse sets
 * COUNT, ERRORNO, ERRORMESSAGE, batchNumber and batchSize from properties of those names, skipping
 * any that are missing, so a skipped field keeps its previous value. It then walks every property
 * from index 5 to the end, treating each as a nested SoapObject for ScheduleRequest.parse.
 */
package com.belvinia.soap.param;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class DownloadScheduleRequestsResult {
	/**
	 * A static final value, so it is shared by all instances and cannot be reassigned.
	 */
	public static final String ERRORNO_SUCCESSFUL = "224-000";
	private ArrayList<ScheduleRequest> scheduleRequests;
	private int COUNT;
	private String ERRORNO;
	private String ERRORMESSAGE;
	private int batchNumber;
	private int batchSize;
	
	public ArrayList<ScheduleRequest> getScheduleRequests() {
		return scheduleRequests;
	}
	public void setScheduleRequests(ArrayList<ScheduleRequest> scheduleRequests) {
		this.scheduleRequests = scheduleRequests;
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
		// A non-integer COUNT throws NumberFormatException here and aborts the rest of parse.
		if(respone.hasProperty("COUNT")){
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
		// A fresh list is made on each call, so earlier requests are discarded even if parsing
		// later fails.
		this.scheduleRequests = new ArrayList<ScheduleRequest>();
		// The loop ignores COUNT and relies only on position. With 6 properties, only index 5
		// becomes a request. A non-SoapObject entry throws ClassCastException partway through.
		for(int i = 5;i<respone.getPropertyCount();i++){
			SoapObject soap = (SoapObject) respone.getProperty(i);
			ScheduleRequest scheduleRequest = new ScheduleRequest();
			scheduleRequest.parse(soap);
			this.scheduleRequests.add(scheduleRequest);
		}
	}
}
