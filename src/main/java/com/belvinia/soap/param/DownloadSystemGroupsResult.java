/*
 * Turns one SOAP response into scalar fields only: count, an error number and message, and three
 * group description strings. parse copies each property that is present and leaves the field
 * unchanged when it is missing. No list is built and nothing is read by position, so property
 * order does not matter here.
 */
package com.belvinia.soap.param;

import org.ksoap2.serialization.SoapObject;

public class DownloadSystemGroupsResult {
	private int count;
	private String errorNo;
	private String errorMessage;
	private String GROUPCAPTIONS;
	private String GROUPLENGTHS;
	private String GROUPDATATYPES;
	
	/**
	 * This is a non-static final field, so it is read through an instance.
	 */
	public final String MESSAGE_SUCCESS = "210-000";


	public String getGROUPCAPTIONS() {
		return GROUPCAPTIONS;
	}

	public void setGROUPCAPTIONS(String gROUPCAPTIONS) {
		GROUPCAPTIONS = gROUPCAPTIONS;
	}

	public String getGROUPLENGTHS() {
		return GROUPLENGTHS;
	}

	public void setGROUPLENGTHS(String gROUPLENGTHS) {
		GROUPLENGTHS = gROUPLENGTHS;
	}

	public String getGROUPDATATYPES() {
		return GROUPDATATYPES;
	}

	public void setGROUPDATATYPES(String gROUPDATATYPES) {
		GROUPDATATYPES = gROUPDATATYPES;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getErrorNo() {
		return errorNo;
	}

	public void setErrorNo(String errorNo) {
		this.errorNo = errorNo;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void parse(SoapObject respone){
		if(respone.hasProperty("COUNT")){
			// Integer.parseInt throws NumberFormatException on a non-integer COUNT, and the fields
			// after it in parse are then not read.
			this.count = Integer.parseInt(respone.getProperty("COUNT").toString());
		}
		if(respone.hasProperty("ERRORNO")){
			this.errorNo = respone.getProperty("ERRORNO").toString();
		}
		if(respone.hasProperty("ERRORMESSAGE")){
			this.errorMessage = respone.getProperty("ERRORMESSAGE").toString();
		}
		if(respone.hasProperty("GROUPCAPTIONS")){
			// The GROUP* values are stored as raw text from toString, without being split or
			// parsed.
			this.GROUPCAPTIONS = respone.getProperty("GROUPCAPTIONS").toString();
		}
		if(respone.hasProperty("GROUPLENGTHS")){
			this.GROUPLENGTHS = respone.getProperty("GROUPLENGTHS").toString();
		}
		
		if(respone.hasProperty("GROUPDATATYPES")){
			this.GROUPDATATYPES = respone.getProperty("GROUPDATATYPES").toString();
		}
	}
}
