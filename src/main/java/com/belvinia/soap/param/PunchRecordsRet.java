/*
 * Holds a SOAP result made of an error number, an error message, an id and a group count. parse
 * keeps the first three as text and converts only GROUPCOUNT to int.
 */
package com.belvinia.soap.param;

import org.ksoap2.serialization.SoapObject;

public class PunchRecordsRet
{
	private String ERRORNO;
	
	private String ERRORMESSAGE;
	
	private String CID;
	
	private int GROUPCOUNT;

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

	public String getCID() {
		return CID;
	}

	public void setCID(String cID) {
		CID = cID;
	}

	public int getGROUPCOUNT() {
		return GROUPCOUNT;
	}

	public void setGROUPCOUNT(int gROUPCOUNT) {
		GROUPCOUNT = gROUPCOUNT;
	}
	
	public void parse(SoapObject soap)
	{
		ERRORNO			= soap.getProperty("ERRORNO").toString();
		ERRORMESSAGE	= soap.getProperty("ERRORMESSAGE").toString();
		CID				= soap.getProperty("CID").toString();
		// GROUPCOUNT must be plain integer text. An empty value or text such as "3.0" makes
		// parseInt throw after the three string fields have already been overwritten.
		GROUPCOUNT		= Integer.parseInt(soap.getProperty("GROUPCOUNT").toString());
	}
}
