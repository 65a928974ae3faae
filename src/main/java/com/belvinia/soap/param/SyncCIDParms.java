/*
 * Adds CID at index 5, one past the parent's last index, so the count rises to 6. Indices 0-4 pass
 * through to SyncParms.
 */
package com.belvinia.soap.param;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

/**
 * The five shared download properties followed by the employee, CID, at index 5.
 */
public class SyncCIDParms extends SyncParms {
	private String CID;

	public void setCID(String cID) {
		CID = cID;
	}
	@Override
	public Object getProperty(int index) {
		// CID is null when setCID was never called.
		return index == 5 ? CID : super.getProperty(index);
	}
	@Override
	public int getPropertyCount() {
		return 6;
	}
	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		if(index == 5){
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "CID";
		} else {
			super.getPropertyInfo(index, arg1, info);
		}
	}
}
