/*
 * Holds the result of an approval call: an error number, an error message and a timesheet sequence
 * number. It is filled from a ksoap2 response by parse, and it also exposes the same three values
 * to ksoap2 as properties 0-2, with getPropertyCount, getProperty and getPropertyInfo agreeing on
 * that order.
 */
package com.belvinia.soap.param;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class TSApprovalRets implements KvmSerializable {
	
	private String ERRORNO;
	private String ERRORMESSAGE;
	int ITIMESHEETSEQ;
	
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
	
	@Override
	public Object getProperty(int index) {
		Object result = null;
		
		// Index 2 returns the int boxed as an Integer, matching INTEGER_CLASS in getPropertyInfo;
		// any index outside 0-2 gives null.
		switch(index){
		case 0:
			result = this.ERRORNO;
			break;
		case 1:
			result = this.ERRORMESSAGE;
			break;
		case 2:
			result =this.ITIMESHEETSEQ;
			break;
		}
		return result;
	}

	@Override
	public int getPropertyCount() {
		return 3;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		switch(index){
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "ERRORNO";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "ERRORMESSAGE";
			break;
		case 2:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "ITIMESHEETSEQ";
			break;
		default:
			break;
		}
	}

	@Override
	public void setProperty(int arg0, Object arg1) {
	}

	/**
	 * Reads the three values by name; a missing property or an ITIMESHEETSEQ text that is not a
	 * whole number, such as 12.5, makes it throw, after any earlier fields have already been set.
	 */
	public void parse (SoapObject soap){
		this.ERRORNO = soap.getProperty("ERRORNO").toString();
		this.ERRORMESSAGE = soap.getProperty("ERRORMESSAGE").toString();
		this.ITIMESHEETSEQ = Integer.parseInt(soap.getProperty("ITIMESHEETSEQ").toString());
		
	}
}
