/*
 * Holds one schedule template row read from a SOAP response. Unlike the request classes it does
 * not implement KvmSerializable, so it is only filled and never serialized. Values get in through
 * parse or the setters and come out through the getters.
 */
package com.belvinia.soap.param;

import org.ksoap2.serialization.SoapObject;

public class ScheduleTemplate {
	private int IACCESS;
	private String EXPRESSION;
	private int USERSEQ;
	private int PAYCODE;
	private int JOBSEQ;
	private int STARTS;
	private int ENDS;
	/**
	 * HOURS is the only fractional field; every other numeric field here is an int.
	 */
	private double HOURS;
	private int ISDISPLAY;
	private int INDEXDISPLAY;
	private int NMEALDED;
	private int NMEALSTART;
	private int NMEALEND;

	public int getIACCESS() {
		return IACCESS;
	}

	public void setIACCESS(int iACCESS) {
		IACCESS = iACCESS;
	}

	public String getEXPRESSION() {
		return EXPRESSION;
	}

	public void setEXPRESSION(String eXPRESSION) {
		EXPRESSION = eXPRESSION;
	}

	public int getUSERSEQ() {
		return USERSEQ;
	}

	public void setUSERSEQ(int uSERSEQ) {
		USERSEQ = uSERSEQ;
	}

	public int getPAYCODE() {
		return PAYCODE;
	}

	public void setPAYCODE(int pAYCODE) {
		PAYCODE = pAYCODE;
	}

	public int getJOBSEQ() {
		return JOBSEQ;
	}

	public void setJOBSEQ(int jOBSEQ) {
		JOBSEQ = jOBSEQ;
	}

	public int getSTARTS() {
		return STARTS;
	}

	public void setSTARTS(int sTARTS) {
		STARTS = sTARTS;
	}

	public int getENDS() {
		return ENDS;
	}

	public void setENDS(int eNDS) {
		ENDS = eNDS;
	}

	public double getHOURS() {
		return HOURS;
	}

	public void setHOURS(double hOURS) {
		HOURS = hOURS;
	}

	public int getISDISPLAY() {
		return ISDISPLAY;
	}

	public void setISDISPLAY(int iSDISPLAY) {
		ISDISPLAY = iSDISPLAY;
	}

	public int getINDEXDISPLAY() {
		return INDEXDISPLAY;
	}

	public void setINDEXDISPLAY(int iNDEXDISPLAY) {
		INDEXDISPLAY = iNDEXDISPLAY;
	}

	public int getNMEALDED() {
		return NMEALDED;
	}

	public void setNMEALDED(int nMEALDED) {
		NMEALDED = nMEALDED;
	}

	public int getNMEALSTART() {
		return NMEALSTART;
	}

	public void setNMEALSTART(int nMEALSTART) {
		NMEALSTART = nMEALSTART;
	}

	public int getNMEALEND() {
		return NMEALEND;
	}

	public void setNMEALEND(int nMEALEND) {
		NMEALEND = nMEALEND;
	}

	/**
	 * Reads all 13 properties by name, converting each with toString. EXPRESSION is kept as text
	 * and the rest are parsed, so non-numeric text in any of them throws NumberFormatException and
	 * leaves the fields after it unchanged.
	 */
	public void parse(SoapObject soapObject) {
		 this.IACCESS=Integer.parseInt(soapObject.getProperty("IACCESS").toString());
		 this.EXPRESSION=soapObject.getProperty("EXPRESSION").toString();
		 this.USERSEQ=Integer.parseInt(soapObject.getProperty("USERSEQ").toString());
		 this.PAYCODE=Integer.parseInt(soapObject.getProperty("PAYCODE").toString());
		 this.JOBSEQ=Integer.parseInt(soapObject.getProperty("JOBSEQ").toString());
		 this.STARTS=Integer.parseInt(soapObject.getProperty("STARTS").toString());
		 this.ENDS=Integer.parseInt(soapObject.getProperty("ENDS").toString());
		 // Double.parseDouble turns "8" into 8.0 and "7.25" into 7.25, so both whole and
		 // fractional text are accepted for HOURS.
		 this.HOURS=Double.parseDouble(soapObject.getProperty("HOURS").toString());
		 this.ISDISPLAY=Integer.parseInt(soapObject.getProperty("ISDISPLAY").toString());
		 this.INDEXDISPLAY=Integer.parseInt(soapObject.getProperty("INDEXDISPLAY").toString());
		 this.NMEALDED=Integer.parseInt(soapObject.getProperty("NMEALDED").toString());
		 this.NMEALSTART=Integer.parseInt(soapObject.getProperty("NMEALSTART").toString());
		 this.NMEALEND=Integer.parseInt(soapObject.getProperty("NMEALEND").toString());
	}
}
