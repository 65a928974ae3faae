/*
 * Serializes the five shared download properties for ksoap2, with strings at indices 0-2 and
 * integers at 3-4. Subclasses append their own property at index 5 by overriding all three methods
 * and passing lower indices here.
 */
package com.belvinia.soap.param;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * The five properties every download request starts with, at the same indices and names as in
 * SyncScheduleRequestsParms and SyncTSSummaryParms. The int properties go out as 0 when never set.
 */
public class SyncParms implements KvmSerializable {
	private String authGUID;
	private String mode;
	private String clientId;
	private int batchNumber;
	private int batchSize;

	public void setAuthGUID(String authGUID) {
		this.authGUID = authGUID;
	}
	public void setMode(String mode) {
		this.mode = mode;
	}
	public void setClientId(String clientId) {
		this.clientId = clientId;
	}
	public void setBatchNumber(int batchNumber) {
		this.batchNumber = batchNumber;
	}
	public void setBatchSize(int batchSize) {
		this.batchSize = batchSize;
	}
	/**
	 * The int fields return autoboxed as Integer; any index outside 0-4 returns null.
	 */
	@Override
	public Object getProperty(int index) {
		switch(index){
		case 0:
			return authGUID;
		case 1:
			return mode;
		case 2:
			return clientId;
		case 3:
			return batchNumber;
		case 4:
			return batchSize;
		}
		return null;
	}
	@Override
	public int getPropertyCount() {
		// Subclasses raise this when they add a property, so both lookups must handle every index
		// below the count.
		return 5;
	}
	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		// The type is set per case because the properties mix strings and integers; an unknown
		// index leaves info unchanged.
		switch(index){
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "AUTHGUID";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "MODE";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "CLIENTID";
			break;
		case 3:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "BATCHNUMBER";
			break;
		case 4:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "BATCHSIZE";
			break;
		}
	}
	@Override
	public void setProperty(int arg0, Object arg1) {
		
	}
}
