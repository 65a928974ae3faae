/*
 * Summary of one timesheet period filled from a ksoap2 response by parse: dates as text, hours and
 * amounts as doubles, a status code and a display message. getTimePeriod builds a display string
 * from the two dates using the date_format resource of the current context from BelviniaSession,
 * and caches it on first call. parse must therefore run, or both date setters be called, before
 * getTimePeriod is used.
 */
package com.belvinia.soap.param;

import com.belvinia.R;
import com.belvinia.session.BelviniaSession;
import com.belvinia.utils.Utils;

import org.ksoap2.serialization.SoapObject;

public class TSSummary {
	private String CID;
	private int ITIMESHEETSEQ;
	private String DSTARTDATE;
	private String DENDDATE;
	private double NSCHHR;
	private double NREGHR;
	private double NOT1; 
	private double NOT2;
	private double NOT3; 
	private double NOT4;
	private double NOT5;
	private double NPAYAMT;
	private double NQTYGD; 
	private double NQTYSCRP; 
	private int NSTATUS; 
	private String CDISPLAYMESSAGE;
	
	
	/**
	 * Cached result of getTimePeriod; null until the first call and never reset afterwards, so
	 * later changes to DSTARTDATE or DENDDATE, including a new parse, do not change the returned
	 * text.
	 */
	private String timePeriod;
	public String getTimePeriod(){
		if(timePeriod == null){
			// substring(0, 10) keeps the leading date part, so a value shaped yyyy-MM-ddTHH:mm:ss
			// becomes yyyy-MM-dd before Utils.ChangeFormat converts it from that pattern to the
			// resource pattern; a date shorter than ten characters throws
			// StringIndexOutOfBoundsException and a null date throws NullPointerException.
			String ds = Utils.ChangeFormat(this.DSTARTDATE.substring(0, 10), "yyyy-MM-dd", BelviniaSession.getCurrentContext().getResources().getString(R.string.date_format));
			String de = Utils.ChangeFormat(this.DENDDATE.substring(0, 10), "yyyy-MM-dd", BelviniaSession.getCurrentContext().getResources().getString(R.string.date_format));
			// The two reformatted dates are joined as start ~ end.
			timePeriod = ds + " ~ " + de;
		}
		return timePeriod;
	}
	
	public String getCID() {
		return CID;
	}
	public void setCID(String cID) {
		CID = cID;
	}
	public int getITIMESHEETSEQ() {
		return ITIMESHEETSEQ;
	}
	public void setITIMESHEETSEQ(int iTIMESHEETSEQ) {
		ITIMESHEETSEQ = iTIMESHEETSEQ;
	}
	public String getDSTARTDATE() {
		return DSTARTDATE;
	}
	public void setDSTARTDATE(String dSTARTDATE) {
		DSTARTDATE = dSTARTDATE;
	}
	public String getDENDDATE() {
		return DENDDATE;
	}
	public void setDENDDATE(String dENDDATE) {
		DENDDATE = dENDDATE;
	}
	public double getNSCHHR() {
		return NSCHHR;
	}
	public void setNSCHHR(double nSCHHR) {
		NSCHHR = nSCHHR;
	}
	public double getNREGHR() {
		return NREGHR;
	}
	public void setNREGHR(double nREGHR) {
		NREGHR = nREGHR;
	}
	public double getNOT1() {
		return NOT1;
	}
	public void setNOT1(double nOT1) {
		NOT1 = nOT1;
	}
	public double getNOT2() {
		return NOT2;
	}
	public void setNOT2(double nOT2) {
		NOT2 = nOT2;
	}
	public double getNOT3() {
		return NOT3;
	}
	public void setNOT3(double nOT3) {
		NOT3 = nOT3;
	}
	public double getNOT4() {
		return NOT4;
	}
	public void setNOT4(double nOT4) {
		NOT4 = nOT4;
	}
	public double getNOT5() {
		return NOT5;
	}
	public void setNOT5(double nOT5) {
		NOT5 = nOT5;
	}
	public double getNPAYAMT() {
		return NPAYAMT;
	}
	public void setNPAYAMT(double nPAYAMT) {
		NPAYAMT = nPAYAMT;
	}
	public double getNQTYGD() {
		return NQTYGD;
	}
	public void setNQTYGD(double nQTYGD) {
		NQTYGD = nQTYGD;
	}
	public double getNQTYSCRP() {
		return NQTYSCRP;
	}
	public void setNQTYSCRP(double nQTYSCRP) {
		NQTYSCRP = nQTYSCRP;
	}
	public int getNSTATUS() {
		return NSTATUS;
	}
	public void setNSTATUS(int nSTATUS) {
		NSTATUS = nSTATUS;
	}
	public String getCDISPLAYMESSAGE() {
		return CDISPLAYMESSAGE;
	}
	public void setCDISPLAYMESSAGE(String cDISPLAYMESSAGE) {
		CDISPLAYMESSAGE = cDISPLAYMESSAGE;
	}
	
	/**
	 * Reads every field by name in declaration order; a missing property or an unparseable number
	 * throws at that field and leaves earlier ones already overwritten. Double.parseDouble accepts
	 * both 8 and 8.5, while ITIMESHEETSEQ and NSTATUS go through Integer.parseInt, which rejects
	 * 8.0.
	 */
	public void parse (SoapObject soap){
		this.CID = soap.getProperty("CID").toString();
		this.ITIMESHEETSEQ = Integer.parseInt(soap.getProperty("ITIMESHEETSEQ").toString());
		this.DSTARTDATE = soap.getProperty("DSTARTDATE").toString();
		this.DENDDATE = soap.getProperty("DENDDATE").toString();
		this.NSCHHR = Double.parseDouble(soap.getProperty("NSCHHR").toString());
		this.NREGHR = Double.parseDouble(soap.getProperty("NREGHR").toString());
		this.NOT1 = Double.parseDouble(soap.getProperty("NOT1").toString());
		this.NOT2 = Double.parseDouble(soap.getProperty("NOT2").toString());
		this.NOT3 = Double.parseDouble(soap.getProperty("NOT3").toString());
		this.NOT4 = Double.parseDouble(soap.getProperty("NOT4").toString());
		this.NOT5 = Double.parseDouble(soap.getProperty("NOT5").toString());
		this.NPAYAMT = Double.parseDouble(soap.getProperty("NPAYAMT").toString());
		this.NQTYGD = Double.parseDouble(soap.getProperty("NQTYGD").toString());
		this.NQTYSCRP = Double.parseDouble(soap.getProperty("NQTYSCRP").toString());
		this.NSTATUS = Integer.parseInt(soap.getProperty("NSTATUS").toString());
		this.CDISPLAYMESSAGE = soap.getProperty("CDISPLAYMESSAGE").toString();
		
	}
}
