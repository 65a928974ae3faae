/*
 * Holds the error number and error message read from a SOAP response; parse copies both by name as
 * text, so ERRORNO is never converted to a number.
 */
package com.belvinia.soap.param;

import org.ksoap2.serialization.SoapObject;

public class ScheduleRequestResult {
	private String ERRORNO;
	private String ERRORMESSAGE;
	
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
	
	public void parse(SoapObject object){
		this.ERRORNO=object.getProperty("ERRORNO").toString();
		this.ERRORMESSAGE=object.getProperty("ERRORMESSAGE").toString();
	}
}
