/*
 * Turns one SOAP response into header fields and a list of PayCode objects. Header values are read
 * by name and set only when present. The pay codes are every property from index 5 to the end,
 * each cast to SoapObject and handed to PayCode.parse. The list is rebuilt on each call, and COUNT
 * is stored but plays no part in the loop.
 */
package com.belvinia.soap.param;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class DownloadPayCodesResult {
	
	/**
	 * This is a static final constant, unlike the instance-level MESSAGE_SUCCESS used by some
	 * sibling result classes.
	 */
	public static final String ERRORNO_SUCCESSFUL = "203-000";
	
	private ArrayList<PayCode> payCodes;	
	private int COUNT;
	private String ERRORNO;
	private String ERRORMESSAGE;
	private int batchNumber;
	private int batchSize;
	
	public ArrayList<PayCode> getPayCodes() {
		return payCodes;
	}
	public void setPayCodes(ArrayList<PayCode> payCodes) {
		this.payCodes = payCodes;
	}
	public int getCOUNT() {
		return COUNT;
	}
	public void setCOUNT(int cOUNT) {
		COUNT = cOUNT;
	}
	public String getERRORNO() {
		return ERRORNO;
	}
	public void setERRORNO(String eRRORNO) {
		ERRORNO = eRRORNO;
	}
	public String getERRORMESSAGE() {
		return ERRORMESSAGE;
	}
	public void setERRORMESSAGE(String eRRORMESSAGE) {
		ERRORMESSAGE = eRRORMESSAGE;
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
	
	public void parse(SoapObject respone){
		if(respone.hasProperty("COUNT")){
			// Integer.parseInt fails with NumberFormatException on any non-integer text, and
			// payCodes is then left as it was.
			this.COUNT = Integer.parseInt(respone.getProperty("COUNT").toString());
		}
		if(respone.hasProperty("ERRORNO")){
			this.ERRORNO = respone.getProperty("ERRORNO").toString();
		}
		if(respone.hasProperty("ERRORMESSAGE")){
			this.ERRORMESSAGE = respone.getProperty("ERRORMESSAGE").toString();
		}
		if(respone.hasProperty("BATCHNUMBER")){
			this.batchNumber = Integer.parseInt(respone.getProperty("BATCHNUMBER").toString());
		}
		
		if(respone.hasProperty("BATCHSIZE")){
			this.batchSize = Integer.parseInt(respone.getProperty("BATCHSIZE").toString());
		}
		this.payCodes = new ArrayList<PayCode>();
		// Starting at 5 assumes the five header properties come first. With 9 properties, indices
		// 5 to 8 yield four pay codes.
		for(int i = 5;i<respone.getPropertyCount();i++){
			SoapObject soap = (SoapObject) respone.getProperty(i);
			PayCode payCode = new PayCode();
			payCode.parse(soap);
			this.payCodes.add(payCode);
		}
	}
}
