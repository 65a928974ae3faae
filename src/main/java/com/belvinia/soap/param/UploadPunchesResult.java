/*
 * Result of uploading punches, filled by parse from a ksoap2 response: up to four optional header
 * values followed by one nested object per punch record, each turned into a PunchRecordsRet.
 * Header values that are absent keep their defaults: empty strings for the two auth fields, null
 * for CUPDATELST and 0 for COUNT.
 */
package com.belvinia.soap.param;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class UploadPunchesResult {

	public static final String ERRORNO_SUCCESSFUL = "102-000";
	public static final String ERRORNO_RENEW = "102-102";
	
	private String AUTHERRORNO ="";
	private String AUTHERRORMESSAGE="";
	private String CUPDATELST;
	private int COUNT;
	private ArrayList<PunchRecordsRet> records;
	public String getAUTHERRORNO() {
		return AUTHERRORNO;
	}
	public void setAUTHERRORNO(String aUTHERRORNO) {
		AUTHERRORNO = aUTHERRORNO;
	}
	public String getAUTHERRORMESSAGE() {
		return AUTHERRORMESSAGE;
	}
	public void setAUTHERRORMESSAGE(String aUTHERRORMESSAGE) {
		AUTHERRORMESSAGE = aUTHERRORMESSAGE;
	}
	public String getCUPDATELST() {
		return CUPDATELST;
	}
	public void setCUPDATELST(String cUPDATELST) {
		CUPDATELST = cUPDATELST;
	}
	
	public int getCOUNT() {
		return COUNT;
	}
	public void setCOUNT(int cOUNT) {
		COUNT = cOUNT;
	}
	public ArrayList<PunchRecordsRet> getRecords() {
		return records;
	}
	public void setRecords(ArrayList<PunchRecordsRet> records) {
		this.records = records;
	}
	
	
	public void parse ( SoapObject respone ){
		if( respone.hasProperty("AUTHERRORNO")){
			this.AUTHERRORNO = respone.getProperty("AUTHERRORNO").toString();
		}
		if( respone.hasProperty("AUTHERRORMESSAGE")){
			this.AUTHERRORMESSAGE = respone.getProperty("AUTHERRORMESSAGE").toString();
		}

		if( respone.hasProperty("CUPDATELST")){
			this.CUPDATELST = respone.getProperty("CUPDATELST").toString();
		}

		if( respone.hasProperty("COUNT")){
			this.COUNT = Integer.parseInt(respone.getProperty("COUNT").toString());
		}
		
		// A fresh list replaces any records from an earlier parse, so records is never null after
		// parse returns.
		this.records = new ArrayList<PunchRecordsRet>();
		// Treats every property after the header properties present as a record.
		int first = 0;
		for ( String name : new String[] { "AUTHERRORNO", "AUTHERRORMESSAGE", "CUPDATELST", "COUNT" })
			if ( respone.hasProperty(name))
				first ++;
		// The header properties are assumed to come before the records. With AUTHERRORNO,
		// AUTHERRORMESSAGE and COUNT present and three records, first is 3 and the property count
		// is 6, so i runs from 3 to 5. COUNT is not compared with the number of records read.
		for ( int i = first; i< respone.getPropertyCount(); i ++){
			// Throws ClassCastException if a property after the header is not a SoapObject.
			SoapObject soap = (SoapObject)respone.getProperty(i);
			PunchRecordsRet record = new PunchRecordsRet();
			record.parse(soap);

			records.add(record);
		}
	}
}
