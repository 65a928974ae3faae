/*
 * Wraps an authentication GUID, a client id, a count and a list of ScheduleRequest objects as a
 * ksoap2 KvmSerializable, so a SOAP envelope can write them as positional properties. Indices 0 to
 * 2 are the three header fields, and every later index is one list element; getPropertyCount,
 * getProperty and getPropertyInfo all follow that layout.
 */
package com.belvinia.soap.param;

import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class UploadScheduleRequestsParms implements KvmSerializable{
	private String authGUID;// (string)
	private String clientId;// (string)
	/**
	 * Sent exactly as set; nothing here checks it against the size of scheduleRequests.
	 */
	private int COUNT;// (integer) 排程要求数量	
	private ArrayList<ScheduleRequest> scheduleRequests;	
	
	
	public int getCOUNT() {
		return COUNT;
	}

	public void setCOUNT(int cOUNT) {
		COUNT = cOUNT;
	}

	public ArrayList<ScheduleRequest> getScheduleRequests() {
		return scheduleRequests;
	}

	public void setScheduleRequests(ArrayList<ScheduleRequest> scheduleRequests) {
		this.scheduleRequests = scheduleRequests;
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
		switch (index) {
		case 0:
			return authGUID;
		case 1:
			return clientId;
		case 2:
			return COUNT;
		default:
			// Index 3 maps to element 0. With two requests, indices 3 and 4 return get(0) and
			// get(1), and index 5 returns null.
			if(index>2&&index-2<=scheduleRequests.size())
				return scheduleRequests.get(index-3);
			else
				return null;
		}
		
	}

	@Override
	public int getPropertyCount() {
		// scheduleRequests must be set before serialization, since a null list throws here.
		return scheduleRequests.size() + 3;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		switch (index) {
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
		default:
			break;
		}
		if(index>2&&index-2<=scheduleRequests.size())
		{
			info.type = PropertyInfo.OBJECT_CLASS;
			info.name = "ScheduleRequest";
		}				
	}

	@Override
	public void setProperty(int arg0, Object arg1) {
		
	}
	
}
