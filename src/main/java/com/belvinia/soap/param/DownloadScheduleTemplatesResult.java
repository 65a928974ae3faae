/*
 * Turns one SOAP response into batch header values and a list of ScheduleTemplate objects. The
 * five header properties are read by name and only overwrite fields when present. Every property
 * from index 5 onward is cast to SoapObject and parsed into one template, in response order.
 */
package com.belvinia.soap.param;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class DownloadScheduleTemplatesResult {
	private int count;
	private String errorNo;
	private String errorMessage;
	private int bacthNumber;
	private int batchSize;
	private ArrayList<ScheduleTemplate> scheduleTemplates;   
	/**
	 * This is a non-static final field, so it is read through an instance. It holds the same code
	 * as DownloadGroupsResult.MESSAGE_SUCCESS.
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
	public ArrayList<ScheduleTemplate> getScheduleTemplates() {
		return scheduleTemplates;
	}
	public void setScheduleTemplates(ArrayList<ScheduleTemplate> scheduleTemplates) {
		this.scheduleTemplates = scheduleTemplates;
	}

	public void parse(SoapObject respone){
		if(respone.hasProperty("COUNT")){
			// Integer.parseInt throws on non-numeric text, which stops parse before
			// scheduleTemplates is rebuilt.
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
		// The list is replaced on each call rather than appended to.
		this.scheduleTemplates = new ArrayList<ScheduleTemplate>();
		// The position alone decides what counts as a template, and count is not checked against
		// the number found. With 10 properties, indices 5 to 9 give five templates. A property
		// there that is not a SoapObject throws ClassCastException, leaving the list partly
		// filled.
		for(int i = 5;i<respone.getPropertyCount();i++){
			SoapObject template = (SoapObject) respone.getProperty(i);
			ScheduleTemplate scheduleTemplate = new ScheduleTemplate();
			scheduleTemplate.parse(template);
			this.scheduleTemplates.add(scheduleTemplate);
		}
	}
}
