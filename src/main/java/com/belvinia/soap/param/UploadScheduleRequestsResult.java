/*
 * Reads an upload-schedule SOAP response into a count, an error code, an error message and a list
 * of ScheduleRequestResult objects. parse takes the header fields by name but the results by
 * position, so it relies on the three header properties coming first.
 */
package com.belvinia.soap.param;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class UploadScheduleRequestsResult {
	/**
	 * This is the success code named in the field comment below; parse itself never compares
	 * AUTHERRORNO with it.
	 */
	public static String ERRORNO_SUCCESSFUL  = "105-000";
	
	private int COUNT;
	private String AUTHERRORNO;// (string) 传回错误代码，需为“105-000”
	private String AUTHERRORMESSAGE;// (string) 传回错误讯息
	
	private ArrayList<ScheduleRequestResult> scheduleResults;
	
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
	public ArrayList<ScheduleRequestResult> getScheduleResults() {
		return scheduleResults;
	}
	public void setScheduleResults(ArrayList<ScheduleRequestResult> scheduleResults) {
		this.scheduleResults = scheduleResults;
	}
	
	public void parse(SoapObject respone)
	{
		// An absent field keeps its previous value, and a non-numeric COUNT throws
		// NumberFormatException.
		if(respone.hasProperty("COUNT"))
			COUNT = Integer.parseInt(respone.getProperty("COUNT").toString());
		if(respone.hasProperty("AUTHERRORNO"))
			AUTHERRORNO = respone.getProperty("AUTHERRORNO").toString();
		if(respone.hasProperty("AUTHERRORMESSAGE"))
			AUTHERRORMESSAGE = respone.getProperty("AUTHERRORMESSAGE").toString();				
		
		// The list is replaced on every call. Each property from index 3 on must be a SoapObject,
		// or the cast throws.
		scheduleResults = new ArrayList<ScheduleRequestResult>();
		for(int i=3;i<respone.getPropertyCount();i++)
		{
			SoapObject soap = (SoapObject) respone.getProperty(i);
			ScheduleRequestResult schedule = new ScheduleRequestResult();
			schedule.parse(soap);
			scheduleResults.add(schedule);
		}
	}
}
