/*
 * One timesheet line as returned by the service, filled by parse from a ksoap2 SoapObject and read
 * back through getters. Times, GPS values and the eight group fields stay as raw text; hours,
 * overtime and pay amount are parsed as doubles, and NPAYCODE and LUOT as ints. The setters let
 * callers build or adjust an entry without a response.
 */
package com.belvinia.soap.param;

import org.ksoap2.serialization.SoapObject;

public class TimeSheet {
	private String DWORKDATE;
	private int NPAYCODE;
	private String CPCODE_EXP;
	/**
	 * TIN and TOUT are kept exactly as the response gives them; no time parsing or validation
	 * happens in this class.
	 */
	private String TIN;
	private String TOUT;
	private double NREGHR;
	private double OT;
	private int LUOT;
	private String CGROUP1;
	private String CGROUP2;
	private String CGROUP3;
	private String CGROUP4;
	private String CGROUP5;
	private String CGROUP6;
	private String CGROUP7;
	private String CGROUP8;
	private double YPAYAMT; 
	/**
	 * CINGPS and COUTGPS are stored as the property text; nothing here splits or checks them.
	 */
	private String CINGPS;
	private String COUTGPS;
	
	
	public String getDWORKDATE() {
		return DWORKDATE;
	}
	public void setDWORKDATE(String dWORKDATE) {
		DWORKDATE = dWORKDATE;
	}
	public int getNPAYCODE() {
		return NPAYCODE;
	}
	public void setNPAYCODE(int nPAYCODE) {
		NPAYCODE = nPAYCODE;
	}
	public String getCPCODE_EXP() {
		return CPCODE_EXP;
	}
	public void setCPCODE_EXP(String cPCODE_EXP) {
		CPCODE_EXP = cPCODE_EXP;
	}
	public String getTIN() {
		return TIN;
	}
	public void setTIN(String tIN) {
		TIN = tIN;
	}
	public String getTOUT() {
		return TOUT;
	}
	public void setTOUT(String tOUT) {
		TOUT = tOUT;
	}
	public double getNREGHR() {
		return NREGHR;
	}
	public void setNREGHR(double nREGHR) {
		NREGHR = nREGHR;
	}
	public double getOT() {
		return OT;
	}
	public void setOT(double oT) {
		OT = oT;
	}
	public int getLUOT() {
		return LUOT;
	}
	public void setLUOT(int lUOT) {
		LUOT = lUOT;
	}
	public String getCGROUP1() {
		return CGROUP1;
	}
	public void setCGROUP1(String cGROUP1) {
		CGROUP1 = cGROUP1;
	}
	public String getCGROUP2() {
		return CGROUP2;
	}
	public void setCGROUP2(String cGROUP2) {
		CGROUP2 = cGROUP2;
	}
	public String getCGROUP3() {
		return CGROUP3;
	}
	public void setCGROUP3(String cGROUP3) {
		CGROUP3 = cGROUP3;
	}
	public String getCGROUP4() {
		return CGROUP4;
	}
	public void setCGROUP4(String cGROUP4) {
		CGROUP4 = cGROUP4;
	}
	public String getCGROUP5() {
		return CGROUP5;
	}
	public void setCGROUP5(String cGROUP5) {
		CGROUP5 = cGROUP5;
	}
	public String getCGROUP6() {
		return CGROUP6;
	}
	public void setCGROUP6(String cGROUP6) {
		CGROUP6 = cGROUP6;
	}
	public String getCGROUP7() {
		return CGROUP7;
	}
	public void setCGROUP7(String cGROUP7) {
		CGROUP7 = cGROUP7;
	}
	public String getCGROUP8() {
		return CGROUP8;
	}
	public void setCGROUP8(String cGROUP8) {
		CGROUP8 = cGROUP8;
	}
	public double getYPAYAMT() {
		return YPAYAMT;
	}
	public void setYPAYAMT(double yPAYAMT) {
		YPAYAMT = yPAYAMT;
	}
	public String getCINGPS() {
		return CINGPS;
	}
	public void setCINGPS(String cINGPS) {
		CINGPS = cINGPS;
	}
	public String getCOUTGPS() {
		return COUTGPS;
	}
	public void setCOUTGPS(String cOUTGPS) {
		COUTGPS = cOUTGPS;
	}
	
	/**
	 * Every one of the nineteen properties is required: a missing name, or a number that fails to
	 * parse, makes parse throw and leaves the fields before it already set.
	 */
	public void parse ( SoapObject soap){
		this.DWORKDATE = soap.getProperty("DWORKDATE").toString();
		// Integer.parseInt rejects decimal text, so an NPAYCODE or LUOT sent as 1.0 fails here,
		// while the double fields accept both 8 and 8.0.
		this.NPAYCODE = Integer.parseInt(soap.getProperty("NPAYCODE").toString());
		this.CPCODE_EXP = soap.getProperty("CPCODE_EXP").toString();
		this.TIN = soap.getProperty("TIN").toString();
		this.TOUT = soap.getProperty("TOUT").toString();
		this.NREGHR = Double.parseDouble(soap.getProperty("NREGHR").toString());
		this.OT = Double.parseDouble(soap.getProperty("OT").toString());
		this.LUOT = Integer.parseInt(soap.getProperty("LUOT").toString());
		// The eight group values are copied as text in order CGROUP1 to CGROUP8, each needing its
		// own property in the response.
		this.CGROUP1 = soap.getProperty("CGROUP1").toString();
		this.CGROUP2 = soap.getProperty("CGROUP2").toString();
		this.CGROUP3 = soap.getProperty("CGROUP3").toString();
		this.CGROUP4 = soap.getProperty("CGROUP4").toString();
		this.CGROUP5 = soap.getProperty("CGROUP5").toString();
		this.CGROUP6 = soap.getProperty("CGROUP6").toString();
		this.CGROUP7 = soap.getProperty("CGROUP7").toString();
		this.CGROUP8 = soap.getProperty("CGROUP8").toString();
		this.YPAYAMT = Double.parseDouble(soap.getProperty("YPAYAMT").toString());
		this.CINGPS = soap.getProperty("CINGPS").toString();
		this.COUTGPS = soap.getProperty("COUTGPS").toString();
	}
}
