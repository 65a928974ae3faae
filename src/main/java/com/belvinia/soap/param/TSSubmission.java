/*
 * Request body for a timesheet submission, exposed to ksoap2 as four properties in fixed order:
 * ITIMESHEETSEQ, CID, ISUBMITTYPE and IAPPROVE at indices 0-3. getPropertyCount, getProperty and
 * getPropertyInfo must stay in step, so adding a field means adding a case to each and raising the
 * count.
 */
package com.belvinia.soap.param;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class TSSubmission implements KvmSerializable {

	private int ITIMESHEETSEQ;
	private String CID;
	private int ISUBMITTYPE;
	private int IAPPROVE;
	
	public String getCID() {
		return CID;
	}
	public void setCID(String cID) {
		CID = cID;
	}
	public int getITIMESHEETSEQ() {
		return ITIMESHEETSEQ;
	}
	public void setITIMESHEETSEQ(int iTIMESHEETSEQ) {
		ITIMESHEETSEQ = iTIMESHEETSEQ;
	}
	public int getISUBMITTYPE() {
		return ISUBMITTYPE;
	}
	public void setISUBMITTYPE(int iSUBMITTYPE) {
		ISUBMITTYPE = iSUBMITTYPE;
	}
	public int getIAPPROVE() {
		return IAPPROVE;
	}
	public void setIAPPROVE(int iAPPROVE) {
		IAPPROVE = iAPPROVE;
	}
	@Override
	public Object getProperty(int index) {
		Object result = null;
		
		// The three int fields are boxed to Integer, matching INTEGER_CLASS in getPropertyInfo; an
		// index outside 0-3 gives null.
		switch(index){
		case 0:
			result = this.ITIMESHEETSEQ;
			break;
		case 1:
			result = this.CID;
			break;
		case 2:
			result = this.ISUBMITTYPE;
			break;
		case 3:
			result = this.IAPPROVE;
			break;
		}
		return result;
	}

	@Override
	public int getPropertyCount() {
		return 4;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		// ksoap2 reads name and type from info for each index below getPropertyCount, so the names
		// set here are the element names sent in the request.
		switch(index){
		case 0:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "ITIMESHEETSEQ";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "CID";
			break;
		case 2:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "ISUBMITTYPE";
			break;
		case 3:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "IAPPROVE";
			break;
		default:
			break;
		}
	}

	@Override
	public void setProperty(int index, Object arg1) {
	}

}
