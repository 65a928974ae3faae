/*
 * Bundles eight outgoing SOAP parameters for ksoap2 serialization. ksoap2 reads getPropertyCount,
 * then calls getPropertyInfo and getProperty for each index from 0 to 7, so all three must list
 * the same properties in the same order. That order is the credential, mode and client strings,
 * the two batch integers, the schedule date bounds and CID.
 */
package com.belvinia.soap.param;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class SyncScheduleRequestsParms implements KvmSerializable {
	private String authGUID;
	private String mode;
	private String clientId;
	/**
	 * batchNumber and batchSize are the only int properties and go out as INTEGER_CLASS at indexes
	 * 3 and 4; both are 0 if never set.
	 */
	private int batchNumber;
	private int batchSize;
	/**
	 * The date bounds are plain strings, sent exactly as set with no format check or conversion.
	 */
	private String SCHSTARTDATE;
	private String SCHENDDATE;
	private String CID;
	
	public String getCID() {
		return CID;
	}
	public void setCID(String cID) {
		CID = cID;
	}
	public String getSCHSTARTDATE() {
		return SCHSTARTDATE;
	}
	public void setSCHSTARTDATE(String sCHSTARTDATE) {
		SCHSTARTDATE = sCHSTARTDATE;
	}
	public String getSCHENDDATE() {
		return SCHENDDATE;
	}
	public void setSCHENDDATE(String sCHENDDATE) {
		SCHENDDATE = sCHENDDATE;
	}
	public String getAuthGUID() {
		return authGUID;
	}
	public void setAuthGUID(String authGUID) {
		this.authGUID = authGUID;
	}
	public String getMode() {
		return mode;
	}
	public void setMode(String mode) {
		this.mode = mode;
	}
	public String getClientId() {
		return clientId;
	}
	public void setClientId(String clientId) {
		this.clientId = clientId;
	}
	public int getBatchNumber() {
		return batchNumber;
	}
	public void setBatchNumber(int batchNumber) {
		this.batchNumber = batchNumber;
	}
	public int getBatchSize() {
		return batchSize;
	}
	public void setBatchSize(int batchSize) {
		this.batchSize = batchSize;
	}
	/**
	 * Boxes the two int fields to Integer, and an index outside 0 to 7 yields null.
	 */
	@Override
	public Object getProperty(int index) {
		Object value = null;
        switch(index){
            case 0:
                value = authGUID;
                break;
            case 1:
                value = mode;
                break;
            case 2:
                value = clientId;
                break;
            case 3:
                value = batchNumber;
                break;
            case 4:
                value = batchSize;
                break;
            case 5:
                value = SCHSTARTDATE;
                break;
            case 6:
                value = SCHENDDATE;
                break;
            case 7:
                value = CID;
                break;
            
        }

        return value;
	}
	/**
	 * Must stay equal to the number of cases in both switches, or ksoap2 would pair indexes with
	 * missing values or names.
	 */
	@Override
	public int getPropertyCount() {
		return 8;
	}
	/**
	 * Element names are uppercase forms of the field names; for example, batchNumber becomes
	 * BATCHNUMBER. The Hashtable argument is not read.
	 */
	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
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
        case 5:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "SCHSTARTDATE";
            break;
        case 6:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "SCHENDDATE";
            break;
        case 7:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "CID";
            break;
       }
		
	}
	/**
	 * Values arriving through this interface are not stored.
	 */
	@Override
	public void setProperty(int arg0, Object arg1) {
		
	}
	
}
