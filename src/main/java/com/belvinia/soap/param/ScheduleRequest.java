/*
 * Carries one schedule request entry between the app and a SOAP service through ksoap2: as a
 * KvmSerializable it exposes a fixed list of 18 outgoing properties, and parse fills the object
 * from a response SoapObject. To serialize it, ksoap2 asks getPropertyCount for the size, then
 * calls getPropertyInfo and getProperty for each index from 0 to 17, so the three methods must
 * agree on the same index order. parse reads more fields than are sent: the schedule metadata
 * fields are loaded from responses and exposed through getters and setters, but they are never
 * among the serialized properties.
 */
package com.belvinia.soap.param;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class ScheduleRequest implements KvmSerializable {

	/**
	 * SCHDATE through MCOMMENT are set by parse or the setters and read through the getters, but
	 * getProperty has no index for them, so they are never written into an outgoing request.
	 */
	private String SCHDATE;
	private int SCHBY;
	private double NSHIFTNUM;
	private String DSHIFTVER;
	private int LSCHEDULE;
	private int NSTATUS;
	private String MCOMMENT;
	
	/**
	 * CID through NMEALEND are the serialized fields, and their declaration order matches indexes
	 * 0 to 17 in getProperty and getPropertyInfo.
	 */
	private String CID;
	private String WORKDATE;
	private int PAYCODE;
	private int SCHSTART;
	private int SCHEND;
	/**
	 * Kept as a double here but turned into text when sent; see index 5 of getProperty.
	 */
	private double HOURS;
	private int NMEALDED;
	private String GROUP1;
	private String GROUP2;
	private String GROUP3;
	private String GROUP4;
	private String GROUP5;
	private String GROUP6;
	private String GROUP7;
	private String GROUP8;
	private String MNOTE;
	private int NMEALSTART;
	private int NMEALEND;
	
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
	public double getNSHIFTNUM() {
		return NSHIFTNUM;
	}
	public void setNSHIFTNUM(double nSHIFTNUM) {
		NSHIFTNUM = nSHIFTNUM;
	}
	public String getDSHIFTVER() {
		return DSHIFTVER;
	}
	public void setDSHIFTVER(String dSHIFTVER) {
		DSHIFTVER = dSHIFTVER;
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
	public String getMCOMMENT() {
		return MCOMMENT;
	}
	public void setMCOMMENT(String mCOMMENT) {
		MCOMMENT = mCOMMENT;
	}
	
	public String getCID() {
		return CID;
	}
	public void setCID(String cID) {
		CID = cID;
	}
	public String getWORKDATE() {
		return WORKDATE;
	}
	public void setWORKDATE(String wORKDATE) {
		WORKDATE = wORKDATE;
	}
	public int getPAYCODE() {
		return PAYCODE;
	}
	public void setPAYCODE(int pAYCODE) {
		PAYCODE = pAYCODE;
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
	public String getGROUP1() {
		return GROUP1;
	}
	public void setGROUP1(String gROUP1) {
		GROUP1 = gROUP1;
	}
	public String getGROUP2() {
		return GROUP2;
	}
	public void setGROUP2(String gROUP2) {
		GROUP2 = gROUP2;
	}
	public String getGROUP3() {
		return GROUP3;
	}
	public void setGROUP3(String gROUP3) {
		GROUP3 = gROUP3;
	}
	public String getGROUP4() {
		return GROUP4;
	}
	public void setGROUP4(String gROUP4) {
		GROUP4 = gROUP4;
	}
	public String getGROUP5() {
		return GROUP5;
	}
	public void setGROUP5(String gROUP5) {
		GROUP5 = gROUP5;
	}
	public String getGROUP6() {
		return GROUP6;
	}
	public void setGROUP6(String gROUP6) {
		GROUP6 = gROUP6;
	}
	public String getGROUP7() {
		return GROUP7;
	}
	public void setGROUP7(String gROUP7) {
		GROUP7 = gROUP7;
	}
	public String getGROUP8() {
		return GROUP8;
	}
	public void setGROUP8(String gROUP8) {
		GROUP8 = gROUP8;
	}
	public String getMNOTE() {
		return MNOTE;
	}
	public void setMNOTE(String mNOTE) {
		MNOTE = mNOTE;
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
	 * Returns the value for a serialized index, boxing int fields to Integer. An index outside 0
	 * to 17 matches no case and yields null. A new property needs the same index here and in
	 * getPropertyInfo, and a higher getPropertyCount.
	 */
	@Override
	public Object getProperty(int index) {
		Object value = null;
        switch(index){
            case 0:
                value = CID;
                break;
            case 1:
                value = WORKDATE;
                break;
            case 2:
                value = PAYCODE;
                break;
            case 3:
                value = SCHSTART;
                break;
            case 4:
                value = SCHEND;
                break;
            case 5:
                // HOURS is sent as its decimal string: 7.5 becomes "7.5" and 8 becomes "8.0". That
                // is why getPropertyInfo declares this index as STRING_CLASS rather than a numeric
                // type.
                value = String.valueOf(HOURS);
                break;
            case 6:
                value = NMEALDED;
                break;
            case 7:
                value = GROUP1;
                break;
            case 8:
                value = GROUP2;
                break;
            case 9:
                value = GROUP3;
                break;
            case 10:
                value = GROUP4;
                break;
            case 11:
                value = GROUP5;
                break;
            case 12:
                value = GROUP6;
                break;
            case 13:
                value = GROUP7;
                break;
            case 14:
                value = GROUP8;
                break;
            case 15:
                value = MNOTE;
                break;
            case 16:
                value = NMEALSTART;
                break;
            case 17:
                value = NMEALEND;
                break;
        }

        return value;
	}
	/**
	 * Must equal the number of cases in getProperty and getPropertyInfo. A larger count would emit
	 * indexes whose value is null and whose info is left as passed in.
	 */
	@Override
	public int getPropertyCount() {
		return 18;
	}

	/**
	 * Sets the element name and type for each index. The names repeat the field names exactly, the
	 * Hashtable argument is not read, and an out-of-range index leaves info unchanged.
	 */
	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		switch(index){
        case 0:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "CID";
            break;
        case 1:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "WORKDATE";
            break;
        case 2:
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "PAYCODE";
            break;
        case 3:
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "SCHSTART";
            break;
        case 4:
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "SCHEND";
            break;
        // Declared as text to match the String that getProperty produces for HOURS.
        case 5:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "HOURS";
            break;
        case 6:
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "NMEALDED";
            break;
        case 7:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "GROUP1";
            break;
        case 8:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "GROUP2";
            break;
        case 9:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "GROUP3";
            break;
        case 10:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "GROUP4";
            break;
        case 11:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "GROUP5";
            break;
        case 12:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "GROUP6";
            break;
        case 13:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "GROUP7";
            break;
        case 14:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "GROUP8";
            break;
        case 15:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "MNOTE";
            break;
        case 16:
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "NMEALSTART";
            break;
        case 17:
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "NMEALEND";
            break;
        }
		
	}
	 /**
	  * Values arriving through this interface are not stored; fields from a response are loaded by
	  * parse instead.
	  */
	 @Override
		public void setProperty(int arg0, Object arg1) {
	}
	 
	 /**
	  * Copies named properties of a response SoapObject into all 25 fields, converting each with
	  * toString and parsing the numeric ones. The assignments run in order, so if a parse throws
	  * partway, the fields before it already hold new values and the later ones keep their
	  * previous values.
	  */
	 public void parse(SoapObject soapObject){
		 	this.CID = soapObject.getProperty("CID").toString();
	        this.WORKDATE = soapObject.getProperty("WORKDATE").toString();
	        // Integer.parseInt throws NumberFormatException for text that is not a plain integer,
	        // such as "" or "8.5", and that exception propagates out of parse.
	        this.PAYCODE = Integer.parseInt(soapObject.getProperty("PAYCODE").toString());
	        // SCHDATE and SCHBY are only read here; getProperty never sends them back.
	        this.SCHDATE = soapObject.getProperty("SCHDATE").toString();
	        this.SCHBY = Integer.parseInt(soapObject.getProperty("SCHBY").toString());
	        this.SCHSTART = Integer.parseInt(soapObject.getProperty("SCHSTART").toString());
	        this.SCHEND = Integer.parseInt(soapObject.getProperty("SCHEND").toString());
	        // Double.parseDouble accepts both "7.5" and "8", so HOURS, and NSHIFTNUM two lines
	        // below, take whole or fractional text; an NSHIFTNUM of "3" becomes 3.0.
	        this.HOURS = Double.parseDouble(soapObject.getProperty("HOURS").toString());
	        this.NMEALDED = Integer.parseInt(soapObject.getProperty("NMEALDED").toString());
	        this.NSHIFTNUM =Double.parseDouble(soapObject.getProperty("NSHIFTNUM").toString());
	        this.DSHIFTVER = soapObject.getProperty("DSHIFTVER").toString();
	        this.GROUP1 = soapObject.getProperty("GROUP1").toString();
	        this.GROUP2 = soapObject.getProperty("GROUP2").toString();
	        this.GROUP3 = soapObject.getProperty("GROUP3").toString();
	        this.GROUP4 = soapObject.getProperty("GROUP4").toString();
	        this.GROUP5 = soapObject.getProperty("GROUP5").toString();
	        this.GROUP6 = soapObject.getProperty("GROUP6").toString();
	        this.GROUP7 = soapObject.getProperty("GROUP7").toString();
	        this.GROUP8 = soapObject.getProperty("GROUP8").toString();
	        this.LSCHEDULE = Integer.parseInt(soapObject.getProperty("LSCHEDULE").toString());
	        this.NSTATUS = Integer.parseInt(soapObject.getProperty("NSTATUS").toString());
	        this.MNOTE = soapObject.getProperty("MNOTE").toString();
	        this.MCOMMENT = soapObject.getProperty("MCOMMENT").toString();
	        this.NMEALSTART = Integer.parseInt(soapObject.getProperty("NMEALSTART").toString());
	        this.NMEALEND = Integer.parseInt(soapObject.getProperty("NMEALEND").toString());
	        
	 }
}
