package com.belvinia.soap.param;

import org.ksoap2.serialization.SoapObject;

/**
 * Holds the device authentication reply. "002-000" is success; then AUTHGUID is the key sent with
 * every later call and AUTHEXPIRYDATE is non-empty.
 */
public class DeviceAuthenticationResult {
	private String errorNo;
	private String errorMessage;
	private String authGUID;
	private String authExpiryDate;

	public String getErrorNo() {
		return errorNo;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public String getAuthGUID() {
		return authGUID;
	}

	public String getAuthExpiryDate() {
		return authExpiryDate;
	}

	public void parse(SoapObject respone){
		if(respone.hasProperty("ERRORNO")){
			this.errorNo = respone.getProperty("ERRORNO").toString();
		}
		if(respone.hasProperty("ERRORMESSAGE")){
			this.errorMessage = respone.getProperty("ERRORMESSAGE").toString();
		}
		if(respone.hasProperty("AUTHGUID")){
			this.authGUID = respone.getProperty("AUTHGUID").toString();
		}
		if(respone.hasProperty("AUTHEXPIRYDATE")){
			this.authExpiryDate = respone.getProperty("AUTHEXPIRYDATE").toString();
		}
	}
}
