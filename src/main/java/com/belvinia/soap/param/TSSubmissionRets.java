/*
 * Result of a timesheet submission, filled only through parse from a ksoap2 response; unlike
 * TSApprovalRets it is not KvmSerializable.
 */
package com.belvinia.soap.param;

import org.ksoap2.serialization.SoapObject;

public class TSSubmissionRets {
	private String ERRORNO;
	private String ERRORMESSAGE;
	private int ITIMESHEETSEQ;
	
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
	public int getITIMESHEETSEQ() {
		return ITIMESHEETSEQ;
	}
	public void setITIMESHEETSEQ(int iTIMESHEETSEQ) {
		ITIMESHEETSEQ = iTIMESHEETSEQ;
	}
	/**
	 * Each value is read by name; a missing property or a non-integer ITIMESHEETSEQ makes parse
	 * throw partway through.
	 */
	public void parse (SoapObject soap){
		this.ERRORNO = soap.getProperty("ERRORNO").toString();
		this.ERRORMESSAGE = soap.getProperty("ERRORMESSAGE").toString();
		this.ITIMESHEETSEQ = Integer.parseInt(soap.getProperty("ITIMESHEETSEQ").toString());
		
	}
}
