package com.belvinia.soap.param;

import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * ksoap2 request body with four fixed scalar properties at indices 0-3, then one property for each
 * approval entry. approvals must be set before serializing, since getPropertyCount and the
 * default branches read its size.
 */
public class TSApprovalParms  implements KvmSerializable {
	
	private String authGUID;
	private String clientId;
	private int COUNT;
	/**
	 * Starts as an empty string rather than null, so index 3 has a value even when the setter is
	 * never called.
	 */
	private String CSUPERVISORID = "";
	private ArrayList<TSApprovals> approvals;
	
	
	public int getCOUNT() {
		return COUNT;
	}
	public void setCOUNT(int cOUNT) {
		COUNT = cOUNT;
	}
	public ArrayList<TSApprovals> getApprovals() {
		return approvals;
	}
	public void setApprovals(ArrayList<TSApprovals> approvals) {
		this.approvals = approvals;
	}
	public String getCSUPERVISORID() {
		return CSUPERVISORID;
	}
	public void setCSUPERVISORID(String cSUPERVISORID) {
		CSUPERVISORID = cSUPERVISORID;
	}
	public String getAuthGUID() {
		return authGUID;
	}
	public void setAuthGUID(String authGUID) {
		this.authGUID = authGUID;
	}
	public String getClientId() {
		return clientId;
	}
	public void setClientId(String clientId) {
		this.clientId = clientId;
	}
	@Override
	public Object getProperty(int index) {
		Object result = null;
		
		switch(index){
		case 0:
			result = this.authGUID;
			break;
		case 1:
			result = this.clientId;
			break;
		case 2:
			result =this.COUNT;
			break;
		case 3:
			result = this.CSUPERVISORID;
			break;
		default:
			// Index i from 4 up maps to approvals.get(i - 4). With 2 approvals, indices 4 and 5
			// pass the check (1 <= 2, 2 <= 2) and index 6 gives null.
			if(index > 3 && index - 3 <= this.approvals.size()){
				result = approvals.get(index - 4);
			}
			break;
		}
		return result;
	}

	@Override
	public int getPropertyCount() {
		// Four fixed properties plus one per approval, so 3 approvals give 7.
		return this.approvals.size() + 4 ;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		switch(index){
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "AUTHGUID";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "CLIENTID";
			break;
		case 2:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "COUNT";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "CSUPERVISORID";
			break;
		default:
			break;
		}
		// Every approval uses the same element name, so the entries go out as repeated sibling
		// "TSApprovals" elements.
		if(index > 3 && index - 3 <= this.approvals.size()){
			info.type = PropertyInfo.OBJECT_CLASS;
			info.name = "TSApprovals";
		}
	}

	/**
	 * Incoming values are ignored, so this object is only ever written, never filled by ksoap2.
	 */
	@Override
	public void setProperty(int arg0, Object arg1) {
	}

}
