/*
 * One approval entry, sent by ksoap2 as a nested object: TSApprovalParms adds each entry of its
 * approvals list as a property named TSApprovals of OBJECT_CLASS. Its own two properties are the
 * timesheet sequence number at index 0 and the approval time text at index 1.
 */
package com.belvinia.soap.param;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class TSApprovals  implements KvmSerializable {
	
	private int ITIMESHEETSEQ;
	private String TAPPROVALTIME;
	
	public int getITIMESHEETSEQ() {
		return ITIMESHEETSEQ;
	}
	public void setITIMESHEETSEQ(int iTIMESHEETSEQ) {
		ITIMESHEETSEQ = iTIMESHEETSEQ;
	}
	public String getTAPPROVALTIME() {
		return TAPPROVALTIME;
	}
	public void setTAPPROVALTIME(String tAPPROVALTIME) {
		TAPPROVALTIME = tAPPROVALTIME;
	}
	@Override
	public Object getProperty(int index) {
		Object result = null;
		
		// Indices other than 0 and 1 give null, and getPropertyInfo leaves info unchanged for
		// them.
		switch(index){
		case 0:
			result = this.ITIMESHEETSEQ;
			break;
		case 1:
			result = this.TAPPROVALTIME;
			break;
		}
		return result;
	}

	@Override
	public int getPropertyCount() {
		return 2;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		switch(index){
		case 0:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "ITIMESHEETSEQ";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "TAPPROVALTIME";
			break;
		default:
			break;
		}
	}

	@Override
	public void setProperty(int index, Object arg1) {
	}

}
