/*
 * Turns one SOAP response into batch header values and a list of Group objects. Five header
 * properties are read by name, each only when present, so absent ones keep their earlier value.
 * Every property from index 5 onward is taken as a nested SoapObject and parsed into a Group.
 */
package com.belvinia.soap.param;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class DownloadGroupsResult {
	private int count;
	private String errorNo;
	private String errorMessage;
	private int bacthNumber;
	private int batchSize;
	private ArrayList<Group> groups;   
	/**
	 * This is a non-static final field, so it is read through an instance.
	 */
	public final String MESSAGE_SUCCESS = "202-000";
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
	public ArrayList<Group> getGroups() {
		return groups;
	}
	public void setGroups(ArrayList<Group> groups) {
		this.groups = groups;
	}

	public void parse(SoapObject respone){
		if(respone.hasProperty("COUNT")){
			// A non-numeric COUNT throws NumberFormatException and stops parse before groups is
			// rebuilt.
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
		this.groups = new ArrayList<Group>();
		// The loop bound is the property count, not count. A response with 5 properties yields an
		// empty list, and one with 7 yields two groups from indices 5 and 6.
		for(int i = 5;i<respone.getPropertyCount();i++){
			SoapObject soap = (SoapObject) respone.getProperty(i);
			Group group = new Group();
			group.parse(soap);
			this.groups.add(group);
		}
	}
}
