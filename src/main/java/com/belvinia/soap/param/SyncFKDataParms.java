/*
 * Bundles five string parameters of a SOAP call for ksoap2 serialization. The service sees them
 * only through getProperty and getPropertyInfo, at indexes 0 to 4 in the order authGUID, NCODE,
 * clientId, CKEYNAME, CID. That order differs from the order in which the fields are declared.
 */
package com.belvinia.soap.param;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class SyncFKDataParms implements KvmSerializable {
	private String authGUID;
	private String clientId;
	private String NCODE;
	private String CKEYNAME;
	private String CID;
	
	public String getCID() {
		return CID;
	}
	public void setCID(String cID) {
		CID = cID;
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
	public String getNCODE() {
		return NCODE;
	}
	public void setNCODE(String nCODE) {
		NCODE = nCODE;
	}
	public String getCKEYNAME() {
		return CKEYNAME;
	}
	public void setCKEYNAME(String cKEYNAME) {
		CKEYNAME = cKEYNAME;
	}
	/**
	 * Any index outside 0 to 4 returns null, and each index must pair with the same position in
	 * getPropertyInfo.
	 */
	@Override
	public Object getProperty(int index) {
		Object value = null;
        switch(index){
        case 0:
            value = authGUID;
            break;
        case 1:
            value = NCODE;
            break;
        case 2:
            value = clientId;
            break;
        case 3:
            value = CKEYNAME;
            break;
        case 4:
            value = CID;
            break;
        }

        return value;
	}
	@Override
	public int getPropertyCount() {
		return 5;
	}
	/**
	 * Element names are uppercase and differ from two Java field names: authGUID is sent as
	 * AUTHGUID and clientId as CLIENTID.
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
            info.name = "NCODE";
            break;
        case 2:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "CLIENTID";
            break;
        case 3:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "CKEYNAME";
            break;
        case 4:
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
