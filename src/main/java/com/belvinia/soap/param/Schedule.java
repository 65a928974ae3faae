/*
 * Holds one schedule row filled by parse, which reads 25 named properties from a SoapObject in a
 * fixed order into text, int and double fields. The eight GROUP fields, the start and end values
 * and the meal values are all whole integers, and HOURS and NSHIFTNUM are doubles. Unlike Group
 * and PunchRecords, this class has no table SQL and no KvmSerializable methods, so only parse and
 * the setters fill it.
 */
package com.belvinia.soap.param;

import org.ksoap2.serialization.SoapObject;

public class Schedule {
	private String CID;

	private String DWORKDATE;

	private int PAYCODE;

	private int SCHBY;

	private String SCHDATE;

	private int SCHSTART;

	private int SCHEND;

	private double HOURS;

	private int NMEALDED;

	/**
	 * NSHIFTNUM is a boxed Double, so it is null until parse or setNSHIFTNUM runs, and
	 * getNSHIFTNUM can return null. Every primitive numeric field defaults to 0.
	 */
	private Double NSHIFTNUM;

	private String DSHIFTVER;

	private int GROUP1;

	private int GROUP2;

	private int GROUP3;

	private int GROUP4;

	private int GROUP5;

	private int GROUP6;

	private int GROUP7;

	private int GROUP8;

	private int LSCHEDULE;

	private int NSTATUS;

	private String MNOTE;

	private String MCOMMENT;

	private int NMEALSTART;

	private int NMEALEND;

	public String getCID() {
		return CID;
	}

	public void setCID(String cID) {
		CID = cID;
	}

	public String getDWORKDATE() {
		return DWORKDATE;
	}

	public void setDWORKDATE(String dWORKDATE) {
		DWORKDATE = dWORKDATE;
	}

	public int getPAYCODE() {
		return PAYCODE;
	}

	public void setPAYCODE(int pAYCODE) {
		PAYCODE = pAYCODE;
	}

	public String getSCHDATE() {
		return SCHDATE;
	}

	public void setSCHDATE(String sCHDATE) {
		SCHDATE = sCHDATE;
	}

	public int getSCHBY() {
		return SCHBY;
	}

	public void setSCHBY(int sCHBY) {
		SCHBY = sCHBY;
	}

	public int getSCHSTART() {
		return SCHSTART;
	}

	public void setSCHSTART(int sCHSTART) {
		SCHSTART = sCHSTART;
	}

	public int getSCHEND() {
		return SCHEND;
	}

	public void setSCHEND(int sCHEND) {
		SCHEND = sCHEND;
	}

	public double getHOURS() {
		return HOURS;
	}

	public void setHOURS(double hOURS) {
		HOURS = hOURS;
	}

	public int getNMEALDED() {
		return NMEALDED;
	}

	public void setNMEALDED(int nMEALDED) {
		NMEALDED = nMEALDED;
	}

	public Double getNSHIFTNUM() {
		return NSHIFTNUM;
	}

	public void setNSHIFTNUM(Double nSHIFTNUM) {
		NSHIFTNUM = nSHIFTNUM;
	}

	public String getDSHIFTVER() {
		return DSHIFTVER;
	}

	public void setDSHIFTVER(String dSHIFTVER) {
		DSHIFTVER = dSHIFTVER;
	}

	public int getGROUP1() {
		return GROUP1;
	}

	public void setGROUP1(int gROUP1) {
		GROUP1 = gROUP1;
	}

	public int getGROUP2() {
		return GROUP2;
	}

	public void setGROUP2(int gROUP2) {
		GROUP2 = gROUP2;
	}

	public int getGROUP3() {
		return GROUP3;
	}

	public void setGROUP3(int gROUP3) {
		GROUP3 = gROUP3;
	}

	public int getGROUP4() {
		return GROUP4;
	}

	public void setGROUP4(int gROUP4) {
		GROUP4 = gROUP4;
	}

	public int getGROUP5() {
		return GROUP5;
	}

	public void setGROUP5(int gROUP5) {
		GROUP5 = gROUP5;
	}

	public int getGROUP6() {
		return GROUP6;
	}

	public void setGROUP6(int gROUP6) {
		GROUP6 = gROUP6;
	}

	public int getGROUP7() {
		return GROUP7;
	}

	public void setGROUP7(int gROUP7) {
		GROUP7 = gROUP7;
	}

	public int getGROUP8() {
		return GROUP8;
	}

	public void setGROUP8(int gROUP8) {
		GROUP8 = gROUP8;
	}

	public int getLSCHEDULE() {
		return LSCHEDULE;
	}

	public void setLSCHEDULE(int lSCHEDULE) {
		LSCHEDULE = lSCHEDULE;
	}

	public int getNSTATUS() {
		return NSTATUS;
	}

	public void setNSTATUS(int nSTATUS) {
		NSTATUS = nSTATUS;
	}

	public String getMNOTE() {
		return MNOTE;
	}

	public void setMNOTE(String mNOTE) {
		MNOTE = mNOTE;
	}

	public String getMCOMMENT() {
		return MCOMMENT;
	}

	public void setMCOMMENT(String mCOMMENT) {
		MCOMMENT = mCOMMENT;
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
	 * Each conversion runs in turn with no catch. If parseInt fails at SCHSTART, CID, DWORKDATE,
	 * PAYCODE, SCHDATE and SCHBY are already overwritten, and all later fields keep their previous
	 * values. Callers that reuse one instance across rows should treat it as unusable after an
	 * exception.
	 */
	public void parse(SoapObject soap)
	{
		CID			= soap.getProperty("CID").toString();
		DWORKDATE	= soap.getProperty("DWORKDATE").toString();
		// PAYCODE is read with parseInt, so text such as "12.0" throws NumberFormatException here,
		// while PayCode reads its NPAYCODE with parseDouble.
		PAYCODE		= Integer.parseInt(soap.getProperty("PAYCODE").toString());
		SCHDATE		= soap.getProperty("SCHDATE").toString();
		SCHBY		= Integer.parseInt(soap.getProperty("SCHBY").toString());
		// SCHSTART and SCHEND, like NMEALSTART and NMEALEND below, accept only whole-number text.
		// A value such as "8.5" throws instead of being rounded.
		SCHSTART	= Integer.parseInt(soap.getProperty("SCHSTART").toString());
		SCHEND		= Integer.parseInt(soap.getProperty("SCHEND").toString());
		HOURS		= Double.parseDouble(soap.getProperty("HOURS").toString());
		NMEALDED	= Integer.parseInt(soap.getProperty("NMEALDED").toString());
		// parseDouble returns a primitive that is autoboxed into the Double field, so NSHIFTNUM is
		// never null after a successful parse.
		NSHIFTNUM	= Double.parseDouble(soap.getProperty("NSHIFTNUM").toString());
		DSHIFTVER	= soap.getProperty("DSHIFTVER").toString();
		// The eight group values are read one per property, from GROUP1 to GROUP8, and every one
		// must be present and integer for parse to finish.
		GROUP1		= Integer.parseInt(soap.getProperty("GROUP1").toString());
		GROUP2		= Integer.parseInt(soap.getProperty("GROUP2").toString());
		GROUP3		= Integer.parseInt(soap.getProperty("GROUP3").toString());
		GROUP4		= Integer.parseInt(soap.getProperty("GROUP4").toString());
		GROUP5		= Integer.parseInt(soap.getProperty("GROUP5").toString());
		GROUP6		= Integer.parseInt(soap.getProperty("GROUP6").toString());
		GROUP7		= Integer.parseInt(soap.getProperty("GROUP7").toString());
		GROUP8		= Integer.parseInt(soap.getProperty("GROUP8").toString());
		LSCHEDULE	= Integer.parseInt(soap.getProperty("LSCHEDULE").toString());
		NSTATUS		= Integer.parseInt(soap.getProperty("NSTATUS").toString());
		// MNOTE and MCOMMENT keep the property's toString text exactly, with no trimming or
		// conversion.
		MNOTE		= soap.getProperty("MNOTE").toString();
		MCOMMENT	= soap.getProperty("MCOMMENT").toString();
		NMEALSTART	= Integer.parseInt(soap.getProperty("NMEALSTART").toString());
		NMEALEND	= Integer.parseInt(soap.getProperty("NMEALEND").toString());
	}
}
