/*
 * Turns one SOAP response into header values and a list of FuncKey objects. parse reads COUNT,
 * ERRORNO, ERRORMESSAGE, BATCHNUMBER and BATCHSIZE by name, each only if present. It then treats
 * every property from index 5 to the end as one function key, whatever count says.
 */
package com.belvinia.soap.param;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class DownloadFunctionKeysResult {
	private int count;
	private String errorNo;
	private String errorMessage;
	private int bacthNumber;
	private int batchSize;
	private ArrayList<FuncKey> functionKeys;
	/**
	 * This is an instance field rather than a static one, so it can only be read through an
	 * object.
	 */
	public final String MESSAGE_SUCCESS = "211-000";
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
	public int getBacthNumber() {
		return bacthNumber;
	}
	public void setBacthNumber(int bacthNumber) {
		this.bacthNumber = bacthNumber;
	}
	public int getBatchSize() {
		return batchSize;
	}
	public void setBatchSize(int batchSize) {
		this.batchSize = batchSize;
	}
	public ArrayList<FuncKey> getFunctionKeys() {
		return functionKeys;
	}
	public void setFunctionKeys(ArrayList<FuncKey> functionKeys) {
		this.functionKeys = functionKeys;
	}
	
	public void parse(SoapObject respone){
		if(respone.hasProperty("COUNT")){
			this.count = Integer.parseInt(respone.getProperty("COUNT").toString());
		}
		if(respone.hasProperty("ERRORNO")){
			this.errorNo = respone.getProperty("ERRORNO").toString();
		}
		if(respone.hasProperty("ERRORMESSAGE")){
			this.errorMessage = respone.getProperty("ERRORMESSAGE").toString();
		}
		if(respone.hasProperty("BATCHNUMBER")){
			this.bacthNumber = Integer.parseInt(respone.getProperty("BATCHNUMBER").toString());
		}
		
		if(respone.hasProperty("BATCHSIZE")){
			this.batchSize = Integer.parseInt(respone.getProperty("BATCHSIZE").toString());
		}
		
		// The list is replaced on each parse, so keys from an earlier response are not carried
		// over.
		this.functionKeys = new ArrayList<FuncKey>();
		// Index 5 is fixed and does not depend on which headers were present. With 8 properties,
		// indices 5, 6 and 7 give three keys. A property there that is not a SoapObject throws
		// ClassCastException, leaving the list partly filled.
		for(int i = 5;i<respone.getPropertyCount();i++){
			SoapObject soap = (SoapObject) respone.getProperty(i);
			FuncKey funcs = new FuncKey();
			funcs.parse(soap);
			this.functionKeys.add(funcs);
		}
	}
}
