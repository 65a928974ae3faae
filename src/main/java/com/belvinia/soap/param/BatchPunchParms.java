/*
 * Builds a batch punch request for ksoap2, with three header properties (AUTHGUID, COUNT,
 * CLIENTID) at indexes 0 to 2 followed by one PunchRecords property per list entry.
 * getPropertyCount, getProperty and getPropertyInfo all derive the record indexes from records, so
 * setRecords must be given a non-null list before serialization.
 */
package com.belvinia.soap.param;

import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class BatchPunchParms implements KvmSerializable{
	private String AUTHGUID;//0
	/**
	 * Sent as given; nothing ties it to records.size(), so the caller sets it.
	 */
	private int COUNT;//1
	private String CLIENTID;//2
	private ArrayList<PunchRecords> records;//3 and up

	public String getAUTHGUID() {
		return AUTHGUID;
	}

	public void setAUTHGUID(String aUTHGUID) {
		AUTHGUID = aUTHGUID;
	}

	public String getCLIENTID() {
		return CLIENTID;
	}

	public void setCLIENTID(String cLIENTID) {
		CLIENTID = cLIENTID;
	}

	public int getCOUNT() {
		return COUNT;
	}

	public void setCOUNT(int cOUNT) {
		COUNT = cOUNT;
	}

	public ArrayList<PunchRecords> getRecords() {
		return records;
	}

	public void setRecords(ArrayList<PunchRecords> records) {
		this.records = records;
	}

	@Override
	public Object getProperty(int index) {
		Object obj=null;
		switch (index) {
		case 0:
			obj=this.AUTHGUID;
			break;
		case 1:
			obj=this.COUNT;
			break;
		case 2:
			obj=this.CLIENTID;
			break;
		default:
			// Property index 3 maps to records.get(0). With two records the count is 5, indexes 3
			// and 4 return records 0 and 1, and any higher index returns null.
			if(index>2&&index-2<=records.size())
			{
				int i=index-2-1;
				obj=records.get(i);
			}
			break;
		}
		
		return obj;
	}

	@Override
	public int getPropertyCount() {
		return 3+records.size();
	}

	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		switch (index) {
		case 0:
			info.type = PropertyInfo.STRING_CLASS; 
            info.name = "AUTHGUID";
            break;
		case 1:
			info.type = PropertyInfo.INTEGER_CLASS; 
            info.name = "COUNT";
            break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS; 
            info.name = "CLIENTID";
            break;
		default:
			break;
		}
		
		// Every record index gets the same property name, PunchRecords, with the object type.
		if(index>2&&index-2<=records.size())
		{
			info.type = PropertyInfo.OBJECT_CLASS; 
            info.name = "PunchRecords";
		}

	}

	@Override
	public void setProperty(int arg0, Object arg1) {

	}

}
