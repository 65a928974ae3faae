/*
 * Reads a timesheet-approval SOAP response into a count, an error code, an error message and a
 * list of TSApprovalRets. parse takes the header fields by name and every property from index 3 on
 * as a nested result, so the response must place its three header properties first.
 */
package com.belvinia.soap.param;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class UploadTimesheetApprovalResult {
	/**
	 * This is the success code the field comment below gives for AUTHERRORNO; parse does not check
	 * against it.
	 */
	public static String ERRORNO_SUCCESSFUL  = "105-000";
	
	private int COUNT;
	private String AUTHERRORNO;// (string) 传回错误代码，需为“105-000”
	private String AUTHERRORMESSAGE;// (string) 传回错误讯息
	
	private ArrayList<TSApprovalRets> approvalResults;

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

	public ArrayList<TSApprovalRets> getApprovalResults() {
		return approvalResults;
	}

	public void setApprovalResults(ArrayList<TSApprovalRets> approvalResults) {
		this.approvalResults = approvalResults;
	}
	
	public void parse(SoapObject respone)
	{
		// Each header field is read only when present. COUNT goes through Integer.parseInt and
		// throws on non-numeric text.
		if(respone.hasProperty("COUNT"))
			COUNT = Integer.parseInt(respone.getProperty("COUNT").toString());
		if(respone.hasProperty("AUTHERRORNO"))
			AUTHERRORNO = respone.getProperty("AUTHERRORNO").toString();
		if(respone.hasProperty("AUTHERRORMESSAGE"))
			AUTHERRORMESSAGE = respone.getProperty("AUTHERRORMESSAGE").toString();				
		
		// A fresh list is built on each call. A non-SoapObject at index 3 or later throws
		// ClassCastException.
		approvalResults = new ArrayList<TSApprovalRets>();
		for(int i=3;i<respone.getPropertyCount();i++)
		{
			SoapObject soap = (SoapObject) respone.getProperty(i);
			TSApprovalRets approvalResult = new TSApprovalRets();
			approvalResult.parse(soap);
			approvalResults.add(approvalResult);
		}
	}
}
