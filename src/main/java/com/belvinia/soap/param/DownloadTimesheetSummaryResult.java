/*
 * Reads one timesheet-summary download reply from a ksoap2 SoapObject into header fields plus a
 * list of TSSummary rows. The caller builds an instance, then calls parse with the response and
 * reads the result through the getters. The static success code is a shared value that callers can
 * compare against ERRORNO.
 */
package com.belvinia.soap.param;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class DownloadTimesheetSummaryResult {
	/**
	 * Public, static and mutable, so a change through the setter or direct assignment is seen by
	 * every caller for the rest of the process.
	 */
	public static String ERRONO_SUCCESSFUL = "230-000";

	public static String getErronoSuccessful() {
		return ERRONO_SUCCESSFUL;
	}

	public static void setErronoSuccessful(String erronoSuccessful) {
		ERRONO_SUCCESSFUL = erronoSuccessful;
	}

	private int COUNT;
	private String ERRORNO;
	private String ERRORMESSAGE;
	private int batchNumber;
	private int batchSize;
	private ArrayList<TSSummary> TsSummarys;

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

	public ArrayList<TSSummary> getTsSummarys() {
		return TsSummarys;
	}

	public void setTsSummarys(ArrayList<TSSummary> tsSummarys) {
		TsSummarys = tsSummarys;
	}

	/**
	 * Each header property is copied only if it is present, so a missing one keeps its earlier
	 * value. Numeric headers go through Integer.parseInt, which throws NumberFormatException on
	 * non-numeric text.
	 */
	public void parse(SoapObject respone) {
		if (respone.hasProperty("COUNT"))
			COUNT = Integer.parseInt(respone.getProperty("COUNT").toString());
		if (respone.hasProperty("ERRORNO"))
			ERRORNO = respone.getProperty("ERRORNO").toString();
		if (respone.hasProperty("ERRORMESSAGE"))
			ERRORMESSAGE = respone.getProperty("ERRORMESSAGE").toString();
		if (respone.hasProperty("BATCHNUMBER"))
			batchNumber = Integer.parseInt(respone.getProperty("BATCHNUMBER").toString());
		if (respone.hasProperty("BATCHSIZE"))
			batchSize = Integer.parseInt(respone.getProperty("BATCHSIZE").toString());
		// The list is replaced on every call, so rows from an earlier parse are dropped.
		TsSummarys = new ArrayList<TSSummary>();
		// Rows start at property index 5, after the first five properties, which are treated as
		// headers; with 8 properties, indexes 5, 6 and 7 give 3 summaries. Each of those
		// properties is cast to SoapObject, so any other type throws ClassCastException.
		for (int i = 5; i < respone.getPropertyCount(); i++) {
			SoapObject soap = (SoapObject) respone.getProperty(i);
			TSSummary TsSummary = new TSSummary();
			TsSummary.parse(soap);
			TsSummarys.add(TsSummary);
		}

	}
}
