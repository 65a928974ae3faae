/*
 * Carries the seven string values of a device authentication request for ksoap2 serialization.
 * Setters fill the fields, and the serializer asks getPropertyCount for how many properties there
 * are, then getPropertyInfo and getProperty for each index's wire name and value. The two switches
 * must pair index for index, or a value goes out under another field's name. Any field never set
 * goes out as null.
 */
package com.belvinia.soap.param;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * Request parameters for device authentication. It lives in the ImportEmployeesParms.xsd namespace,
 * so its wire names are CamelCase like Employee's.
 */
public class DeviceAuthenticationParms implements KvmSerializable {
	private String clientID;
	private String userName;
	private String password;
	private String validationKey;
	private String notes;
	private String deviceID;
	private String deviceVersionNo;

	public void setClientID(String clientID) {
		this.clientID = clientID;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setValidationKey(String validationKey) {
		this.validationKey = validationKey;
	}
	public void setNotes(String notes) {
		this.notes = notes;
	}
	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}
	public void setDeviceVersionNo(String deviceVersionNo) {
		this.deviceVersionNo = deviceVersionNo;
	}
	@Override
	public Object getProperty(int index) {
		// An index outside 0-6 falls through and returns null; the count keeps the serializer
		// inside that range.
		switch(index){
		case 0:
			return clientID;
		case 1:
			return userName;
		case 2:
			return password;
		case 3:
			return validationKey;
		case 4:
			return notes;
		case 5:
			return deviceID;
		case 6:
			return deviceVersionNo;
		}
		return null;
	}
	@Override
	public int getPropertyCount() {
		// Must equal the number of indices that both switches handle.
		return 7;
	}
	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		// Set once before the switch because every property here is a string.
		info.type = PropertyInfo.STRING_CLASS;
		switch(index){
		case 0:
			info.name = "ClientID";
			break;
		case 1:
			info.name = "UserName";
			break;
		case 2:
			info.name = "Password";
			break;
		case 3:
			info.name = "ValidationKey";
			break;
		case 4:
			info.name = "Notes";
			break;
		case 5:
			info.name = "DeviceID";
			break;
		case 6:
			info.name = "DeviceVersionNo";
			break;
		}
	}
	@Override
	public void setProperty(int arg0, Object arg1) {
		
	}
}
