/*
 * Adds FILTERTYPE as an integer at index 5, right after the five shared properties, raising the
 * count to 6. Indices 0-4 go to SyncParms.
 */
package com.belvinia.soap.param;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

/**
 * Request parameters for the employee download: the five shared properties, then FILTERTYPE.
 */
public class SyncEmployeesParms extends SyncParms {
	private int filterType;

	public void setFilterType(int filterType) {
		this.filterType = filterType;
	}
	@Override
	public Object getProperty(int index) {
		// The int is boxed to Integer here and goes out as 0 when never set.
		return index == 5 ? filterType : super.getProperty(index);
	}
	@Override
	public int getPropertyCount() {
		return 6;
	}
	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		if(index == 5){
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "FILTERTYPE";
		} else {
			super.getPropertyInfo(index, arg1, info);
		}
	}
}
