/*
 * Holds one accrual row decoded from a SOAP response; DownloadAccrualsResult creates one per child
 * object and fills it through parse.
 */
package com.belvinia.soap.param;

import org.ksoap2.serialization.SoapObject;

public class Accrual {
	private String CID;
	private String CCODE;
	/**
	 * Whole number only; parse rejects text with a fractional part.
	 */
	private int NPAYCODE;
	private String CRECTYPE;
	private String DDATE;
	private double NACC_HRS;
	private double NUSED;
	private double NADJ_HR;
	private double NEARNED;
	private double NAVAILABLE;
	private String CCOMMENT;
	
	public String getCID() {
		return CID;
	}
	public void setCID(String cID) {
		CID = cID;
	}
	public String getCCODE() {
		return CCODE;
	}
	public void setCCODE(String cCODE) {
		CCODE = cCODE;
	}
	public int getNPAYCODE() {
		return NPAYCODE;
	}
	public void setNPAYCODE(int nPAYCODE) {
		NPAYCODE = nPAYCODE;
	}
	public String getCRECTYPE() {
		return CRECTYPE;
	}
	public void setCRECTYPE(String cRECTYPE) {
		CRECTYPE = cRECTYPE;
	}
	public String getDDATE() {
		return DDATE;
	}
	public void setDDATE(String dDATE) {
		DDATE = dDATE;
	}
	public double getNACC_HRS() {
		return NACC_HRS;
	}
	public void setNACC_HRS(double nACC_HRS) {
		NACC_HRS = nACC_HRS;
	}
	public double getNUSED() {
		return NUSED;
	}
	public void setNUSED(double nUSED) {
		NUSED = nUSED;
	}
	public double getNADJ_HR() {
		return NADJ_HR;
	}
	public void setNADJ_HR(double nADJ_HR) {
		NADJ_HR = nADJ_HR;
	}
	public double getNEARNED() {
		return NEARNED;
	}
	public void setNEARNED(double nEARNED) {
		NEARNED = nEARNED;
	}
	public double getNAVAILABLE() {
		return NAVAILABLE;
	}
	public void setNAVAILABLE(double nAVAILABLE) {
		NAVAILABLE = nAVAILABLE;
	}
	public String getCCOMMENT() {
		return CCOMMENT;
	}
	public void setCCOMMENT(String cCOMMENT) {
		CCOMMENT = cCOMMENT;
	}	
	
	/**
	 * Reads eleven properties by name and converts each with toString. NPAYCODE goes through
	 * Integer.parseInt and the five hour fields through Double.parseDouble, so text such as "8.5"
	 * in NPAYCODE throws NumberFormatException after CID and CCODE have already been overwritten.
	 */
	public void parse(SoapObject soap)
	{
		CID=soap.getProperty("CID").toString();
		CCODE=soap.getProperty("CCODE").toString();
		NPAYCODE=Integer.parseInt(soap.getProperty("NPAYCODE").toString());
		CRECTYPE=soap.getProperty("CRECTYPE").toString();
		DDATE=soap.getProperty("DDATE").toString();
		// The hour fields accept decimal text such as "7.5"; non-numeric text throws
		// NumberFormatException and leaves the later fields unchanged.
		NACC_HRS=Double.parseDouble(soap.getProperty("NACC_HRS").toString());
		NUSED=Double.parseDouble(soap.getProperty("NUSED").toString());
		NADJ_HR=Double.parseDouble(soap.getProperty("NADJ_HR").toString());
		NEARNED=Double.parseDouble(soap.getProperty("NEARNED").toString());
		NAVAILABLE=Double.parseDouble(soap.getProperty("NAVAILABLE").toString());
		CCOMMENT=soap.getProperty("CCOMMENT").toString();
		
	}
}
