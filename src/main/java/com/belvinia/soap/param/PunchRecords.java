/*
 * Outgoing punch record for ksoap2. As a KvmSerializable it exposes 17 fields by index:
 * getProperty gives each value and getPropertyInfo gives its name and type for the same index. The
 * two switches must therefore stay in step with each other and with getPropertyCount. The object
 * is filled only through its setters, because setProperty ignores what it is given. getCreateSQL
 * describes a local punch table with the same 17 columns plus ID and sync.
 */
package com.belvinia.soap.param;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class PunchRecords implements KvmSerializable {
	private String CID;

	private String CDATATYPE;

	private String CRECORDTYPE;

	private String CPAYTYPE;

	private String TPDATE;

	private double NDATA;

	private double NPAYCODE;

	private String CGROUPDATA;

	private String CSUPID;

	private String TSUPPDATE;

	private double NCARDNUM;

	private int IQUANGOOD;

	private int IQUANSCRAP;

	private String CSITECLKID;

	private String CREASON;

	private String CNOTES;

	private String CGPS;

	public String getCID() {
		return CID;
	}

	public void setCID(String cID) {
		CID = cID;
	}

	public String getCDATATYPE() {
		return CDATATYPE;
	}

	public void setCDATATYPE(String cDATATYPE) {
		CDATATYPE = cDATATYPE;
	}

	public String getCRECORDTYPE() {
		return CRECORDTYPE;
	}

	public void setCRECORDTYPE(String cRECORDTYPE) {
		CRECORDTYPE = cRECORDTYPE;
	}

	public String getCPAYTYPE() {
		return CPAYTYPE;
	}

	public void setCPAYTYPE(String cPAYTYPE) {
		CPAYTYPE = cPAYTYPE;
	}

	public String getTPDATE() {
		return TPDATE;
	}

	public void setTPDATE(String tPDATE) {
		TPDATE = tPDATE;
	}

	public double getNDATA() {
		return NDATA;
	}

	public void setNDATA(double nDATA) {
		NDATA = nDATA;
	}

	public double getNPAYCODE() {
		return NPAYCODE;
	}

	public void setNPAYCODE(double nPAYCODE) {
		NPAYCODE = nPAYCODE;
	}

	public String getCGROUPDATA() {
		return CGROUPDATA;
	}

	public void setCGROUPDATA(String cGROUPDATA) {
		CGROUPDATA = cGROUPDATA;
	}

	public String getCSUPID() {
		return CSUPID;
	}

	public void setCSUPID(String cSUPID) {
		CSUPID = cSUPID;
	}

	public String getTSUPPDATE() {
		return TSUPPDATE;
	}

	public void setTSUPPDATE(String tSUPPDATE) {
		TSUPPDATE = tSUPPDATE;
	}

	public double getNCARDNUM() {
		return NCARDNUM;
	}

	public void setNCARDNUM(double nCARDNUM) {
		NCARDNUM = nCARDNUM;
	}

	public int getIQUANGOOD() {
		return IQUANGOOD;
	}

	public void setIQUANGOOD(int iQUANGOOD) {
		IQUANGOOD = iQUANGOOD;
	}

	public int getIQUANSCRAP() {
		return IQUANSCRAP;
	}

	public void setIQUANSCRAP(int iQUANSCRAP) {
		IQUANSCRAP = iQUANSCRAP;
	}

	public String getCSITECLKID() {
		return CSITECLKID;
	}

	public void setCSITECLKID(String cSITECLKID) {
		CSITECLKID = cSITECLKID;
	}

	public String getCREASON() {
		return CREASON;
	}

	public void setCREASON(String cREASON) {
		CREASON = cREASON;
	}

	public String getCNOTES() {
		return CNOTES;
	}

	public void setCNOTES(String cNOTES) {
		CNOTES = cNOTES;
	}

	public String getCGPS() {
		return CGPS;
	}

	public void setCGPS(String cGPS) {
		CGPS = cGPS;
	}

	// Phương thức trả về giá trị của 1 trường trong đối tượng với vị trí index truyền vào.
	@Override
	public Object getProperty(int index) {
		// The three double fields NDATA, NPAYCODE and NCARDNUM are returned as their
		// String.valueOf text. IQUANGOOD and IQUANSCRAP come back as autoboxed Integer values, and
		// the rest are the String fields as stored, which may be null.
		switch (index) {

		case 0:
			return CID;
		case 1:
			return CDATATYPE;
		case 2:
			return CRECORDTYPE;
		case 3:
			return CPAYTYPE;
		case 4:
			return TPDATE;
		case 5:
			// String.valueOf on a double always includes a decimal part, so an NDATA of 5 is
			// returned as "5.0".
			return String.valueOf(NDATA);
		case 6:
			return String.valueOf(NPAYCODE);
		case 7:
			return CGROUPDATA;
		case 8:
			return CSUPID;
		case 9:
			return TSUPPDATE;
		case 10:
			return String.valueOf(NCARDNUM);
		case 11:
			return IQUANGOOD;
		case 12:
			return IQUANSCRAP;
		case 13:
			return CSITECLKID;
		case 14:
			return CREASON;
		case 15:
			return CNOTES;
		case 16:
			return CGPS;
		// Any index outside 0 to 16 yields null.
		default:
			return null;
		}
	}

	/**
	 * The index and value are discarded, so the serializer cannot write values into this object.
	 */
	@Override
	public void setProperty(int index, Object value) {
	}

	// Trả về số lượng các property có trong đối tượng
	@Override
	public int getPropertyCount() {
		// Must equal the number of cases handled in getProperty and getPropertyInfo. ksoap2 walks
		// indices 0 to count minus 1, so a larger count exposes null properties with no name.
		return 17;
	}

	// Phương thức này cho phép trả về thông tin của property bao gồm tên và type.
	@Override
	public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable arg1, PropertyInfo info) {
		// Writes the name and type into the PropertyInfo passed by the caller; the Hashtable
		// argument is not used. The names match the field names and the column names in
		// getCreateSQL. Indices 5, 6, 10, 11 and 12 are declared INTEGER_CLASS and all others
		// STRING_CLASS. An index outside 0 to 16 leaves info unchanged.
		switch (index) {

		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "CID";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "CDATATYPE";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "CRECORDTYPE";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "CPAYTYPE";
			break;
		case 4:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "TPDATE";
			break;
		case 5:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "NDATA";
			break;
		case 6:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "NPAYCODE";
			break;
		case 7:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "CGROUPDATA";
			break;
		case 8:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "CSUPID";
			break;
		case 9:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "TSUPPDATE";
			break;
		case 10:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "NCARDNUM";
			break;
		case 11:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "IQUANGOOD";
			break;
		case 12:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "IQUANSCRAP";
			break;
		case 13:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "CSITECLKID";
			break;
		case 14:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "CREASON";
			break;
		case 15:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "CNOTES";
			break;
		case 16:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "CGPS";
			break;
		default:
			break;
		}
	}

	/**
	 * Columns follow the property order 0 to 16. ID is an autoincrement key that the object does
	 * not carry, and sync defaults to 0 for each new row.
	 */
	public static String getCreateSQL()
	{
		String kq = "CREATE TABLE [punch] (";
		kq += "[ID] INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,";
		kq += "[CID] varchar(256),";
		kq += "[CDATATYPE] varchar(256),";
		kq += "[CRECORDTYPE] varchar(256),";
		kq += "[CPAYTYPE] varchar(256),";
		kq += "[TPDATE] varchar(256),";
		kq += "[NDATA] REAL,";
		kq += "[NPAYCODE] REAL,";
		kq += "[CGROUPDATA] varchar(256),";
		kq += "[CSUPID] varchar(256),";
		kq += "[TSUPPDATE] varchar(256),";
		kq += "[NCARDNUM] INT,";
		kq += "[IQUANGOOD] INT,";
		kq += "[IQUANSCRAP] INT,";
		kq += "[CSITECLKID] varchar(256),";
		kq += "[CREASON] varchar(256),";
		kq += "[CNOTES] varchar(256),";
		kq += "[CGPS] varchar(256),";
		kq += "[sync] INT DEFAULT 0);";
		return kq;
	}
}
