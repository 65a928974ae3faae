/*
 * Decodes the response of an accrual download. The response has a header with count, error number,
 * message, batch number and batch size, followed by child objects that are each parsed into an
 * Accrual.
 */
package com.belvinia.soap.param;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class DownloadAccrualsResult {
	private int COUNT;
	private String ERRORNO;
	private String ERRORMESSAGE;
	
	private int batchNumber;
	private int batchSize;
	
	private ArrayList<Accrual> accruals;
	
	/**
	 * Error number the service returns on success. parse stores ERRORNO but does not compare it,
	 * so callers check it against this value.
	 */
	public static final String ERRONO_SUCCESSFUL="207-000";
	
	public ArrayList<Accrual> getAccruals() {
		return accruals;
	}

	public void setAccruals(ArrayList<Accrual> accruals) {
		this.accruals = accruals;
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

	public void parse(SoapObject respone)
	{
		// Each header property is optional; when one is missing, its field keeps its previous
		// value, which is 0 or null on a new object.
		if(respone.hasProperty("COUNT"))
			COUNT=Integer.parseInt(respone.getProperty("COUNT").toString());
		
		if(respone.hasProperty("ERRORNO"))
			ERRORNO=respone.getProperty("ERRORNO").toString();
		
		if(respone.hasProperty("ERRORMESSAGE"))
			ERRORMESSAGE=respone.getProperty("ERRORMESSAGE").toString();
		if(respone.hasProperty("BATCHNUMBER"))
			batchNumber=Integer.parseInt(respone.getProperty("BATCHNUMBER").toString());
			
		if(respone.hasProperty("BATCHSIZE"))
			batchSize=Integer.parseInt(respone.getProperty("BATCHSIZE").toString());
			
		
		// A fresh list replaces any earlier one on every parse. Children from index 5 on are cast
		// to SoapObject, so a non-object child there throws ClassCastException; a seven-child
		// response builds exactly two Accrual entries.
		accruals=new ArrayList<Accrual>();
		
		// accrual entries follow the five header properties
		for(int i=5;i<respone.getPropertyCount();i++)
		{
			SoapObject soap=(SoapObject) respone.getProperty(i);
			Accrual result=new Accrual();
			result.parse(soap);
			accruals.add(result);
		}
	}
}
