/*
 * Reads a timesheet-submission SOAP response into a count, an error code, an error message and a
 * list of TSSubmissionRets. parse fills the header fields by property name and the per-submission
 * results by position, starting after the first three properties.
 */
package com.belvinia.soap.param;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class UploadTimesheetSubmissionResult {
	
	/**
	 * This success code differs from the approval and schedule results, which use their own value;
	 * parse never compares against it.
	 */
	public static String ERRORNO_SUCCESSFUL  = "109-000";
	
	private int COUNT;
	private String AUTHERRORNO;// (string) 传回错误代码，需为“109-000”
	private String AUTHERRORMESSAGE;// (string) 传回错误讯息
	
	private ArrayList<TSSubmissionRets> TSSubmissionRetss;

	public int getCOUNT() {
		return COUNT;
	}

	public void setCOUNT(int cOUNT) {
		COUNT = cOUNT;
	}

	public String getAUTHERRORNO() {
		return AUTHERRORNO;
	}

	public void setAUTHERRORNO(String aUTHERRORNO) {
		AUTHERRORNO = aUTHERRORNO;
	}

	public String getAUTHERRORMESSAGE() {
		return AUTHERRORMESSAGE;
	}

	public void setAUTHERRORMESSAGE(String aUTHERRORMESSAGE) {
		AUTHERRORMESSAGE = aUTHERRORMESSAGE;
	}

	public ArrayList<TSSubmissionRets> getTSSubmissionRetss() {
		return TSSubmissionRetss;
	}

	public void setTSSubmissionRetss(ArrayList<TSSubmissionRets> tSSubmissionRetss) {
		TSSubmissionRetss = tSSubmissionRetss;
	}

	public void parse(SoapObject respone)
	{
		// Missing header properties leave the fields untouched, and a non-numeric COUNT throws
		// NumberFormatException.
		if(respone.hasProperty("COUNT"))
			COUNT = Integer.parseInt(respone.getProperty("COUNT").toString());
		if(respone.hasProperty("AUTHERRORNO"))
			AUTHERRORNO = respone.getProperty("AUTHERRORNO").toString();
		if(respone.hasProperty("AUTHERRORMESSAGE"))
			AUTHERRORMESSAGE = respone.getProperty("AUTHERRORMESSAGE").toString();				
		
		// The list is rebuilt on each parse. Each entry from index 3 on is cast to SoapObject and
		// handed to TSSubmissionRets.parse.
		TSSubmissionRetss = new ArrayList<TSSubmissionRets>();
		for(int i=3;i<respone.getPropertyCount();i++)
		{
			SoapObject soap = (SoapObject) respone.getProperty(i);
			TSSubmissionRets submitssion = new TSSubmissionRets();
			submitssion.parse(soap);
			TSSubmissionRetss.add(submitssion);
		}
	}
		
}
