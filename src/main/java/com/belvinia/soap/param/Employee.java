/*
 * Holds one employee record, filled from a SOAP reply by parse and read or changed through plain
 * getters and setters. It also supplies the SQL used to create the matching employee table, which
 * has extra app-side columns such as is_in_team and sync. The stored password is decrypted on
 * first request and cached per instance, using a decryptor shared by all instances. The same class
 * also serves as a ksoap2 KvmSerializable request body: the serializer reads getPropertyCount,
 * then getPropertyInfo and getProperty for each index, and these send client ID, auth GUID and
 * employee array rather than the record fields.
 */
package com.belvinia.soap.param;

import com.belvinia.security.Decrypt;
import com.belvinia.security.GPAlgorithm;
import com.belvinia.utils.Utils;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class Employee implements KvmSerializable {
	/**
	 * Both are created lazily together by getDecodePassword on first use and then shared across
	 * all instances.
	 */
	private static GPAlgorithm alg = null;
	private static Decrypt de = null;
	/**
	 * An empty value marks the password as not yet decrypted; getDecodePassword fills it.
	 */
	private String decodePassword = "";
	private boolean selected = false;
	private boolean createByApp;

	public void setName(String name) {
		// A null argument makes a display name from the raw, untrimmed first name, last name and
		// employee ID, for example "Ann Lee [E7]".
		this.name = name == null ? CFIRSTNAME + " " + CLASTNAME + " [" + CEMPID + "]" : name;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getDecodePassword() {
		// Decryption runs only while the cached value is empty, so the setter can preset it and
		// skip decryption. A decrypt result that is empty is retried on the next call.
		if ("".equals(decodePassword)) {
			// The decryptor is built once and reused by every Employee after that.
			if (de == null) {
				alg = new GPAlgorithm();
				de = alg.getDecrypt();
			}
			decodePassword = de.decrypt(CPASSWORD);
		}
		return decodePassword;
	}

	public void setDecodePassword(String decodePassword) {
		this.decodePassword = decodePassword;
	}

	/**
	 * The bracketed column names follow the record fields, plus the ID primary key and the
	 * create_by_app, is_in_team, is_delete and sync columns; sync defaults to 0.
	 */
	public static String getCreateSQL() {
		String kq = "CREATE TABLE [employee] (";
		kq += "[ID] INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
				"[CID] varchar(256)," + "[CLASTNAME] varchar(256)," + "[CFIRSTNAME] varchar(256)," + "[CMONITOR] varchar(256)," +
				"[CTEMPLATE] varchar(256)," + "[CRESOLUTN] varchar(256)," + "[CTHRESHOLD] varchar(256)," + "[THOSTDATE] varchar(256)," +
				"[NCARDNUM] REAL," + "[CGROUPDATA] varchar(256)," + "[NENROLLFG] INT," + "[MTEMPLATE] varchar(256)," + "[NTEMPLEN] INT," +
				"[NAUTHLVL] INT," + "[CSECULVL] varchar(256)," + "[NENROLLFG2] INT," + "[MTEMPLATE2] varchar(256)," + "[NTEMPLEN2] INT," +
				"[CSECULVL2] varchar(256)," + "[CACCESSZONE] varchar(256)," + "[IACCESS] INT," + "[CEMPID] varchar(256)," +
				"[CSSN] varchar(256)," + "[ICURENTATTESTTSSEQ] INT," + "[CPASSWORD] varchar(256)," + "[create_by_app] int," +
				"[is_in_team] int," + "[is_delete] int," + "[sync] INT DEFAULT 0);";
		return kq;
	}

	private String CID;
	private String CLASTNAME;
	private String CFIRSTNAME;
	private String CMONITOR;
	private String CTEMPLATE;
	private String CRESOLUTN;
	private String CTHRESHOLD;
	private String THOSTDATE;
	private double NCARDNUM;
	private String CGROUPDATA;
	private int NENROLLFG;
	private String MTEMPLATE;
	private int NTEMPLEN;
	private int NAUTHLVL;
	private String CSECULVL;
	private int NENROLLFG2;
	private String MTEMPLATE2;
	private int NTEMPLEN2;
	private String CSECULVL2;
	private String CACCESSZONE;
	private int IACCESS;
	private String CEMPID;
	private String CSSN;
	private int ICURENTATTESTTSSEQ;
	private String CPASSWORD;
	private String name;

	/**
	 * Except for CTEMPLATE, each field is read directly by name and converted with toString,
	 * parseInt or parseDouble, so a non-numeric value throws NumberFormatException. CSSN and the
	 * password cache are left as they were.
	 */
	public void parse(SoapObject soap) {
		CID = soap.getProperty("CID").toString();
		CLASTNAME = soap.getProperty("CLASTNAME").toString();
		CFIRSTNAME = soap.getProperty("CFIRSTNAME").toString();
		CMONITOR = soap.getProperty("CMONITOR").toString();
		CTEMPLATE = Utils.getString(soap, "CTEMPLATE", "");
		CRESOLUTN = soap.getProperty("CRESOLUTN").toString();
		CTHRESHOLD = soap.getProperty("CTHRESHOLD").toString();
		THOSTDATE = soap.getProperty("THOSTDATE").toString();
		NCARDNUM = Double.parseDouble(soap.getProperty("NCARDNUM").toString());
		CGROUPDATA = soap.getProperty("CGROUPDATA").toString();
		NENROLLFG = Integer.parseInt(soap.getProperty("NENROLLFG").toString());
		MTEMPLATE = soap.getProperty("MTEMPLATE").toString();
		NTEMPLEN = Integer.parseInt(soap.getProperty("NTEMPLEN").toString());
		NAUTHLVL = Integer.parseInt(soap.getProperty("NAUTHLVL").toString());
		CSECULVL = soap.getProperty("CSECULVL").toString();
		NENROLLFG2 = Integer.parseInt(soap.getProperty("NENROLLFG2").toString());
		MTEMPLATE2 = soap.getProperty("MTEMPLATE2").toString();
		NTEMPLEN2 = Integer.parseInt(soap.getProperty("NTEMPLEN2").toString());
		CSECULVL2 = soap.getProperty("CSECULVL2").toString();
		CACCESSZONE = soap.getProperty("CACCESSZONE").toString();
		IACCESS = Integer.parseInt(soap.getProperty("IACCESS").toString());
		CEMPID = soap.getProperty("CEMPID").toString();
		ICURENTATTESTTSSEQ = Integer.parseInt(soap.getProperty("ICURENTATTESTTSSEQ").toString());
		// The stored value is kept in its raw form; getDecodePassword turns it into plain text
		// when first asked.
		CPASSWORD = soap.getProperty("CPASSWORD").toString();
	}

	public String getCID() {
		return CID;
	}

	public void setCID(String cID) {
		CID = cID;
	}

	public String getCLASTNAME() {
		return CLASTNAME;
	}

	public void setCLASTNAME(String cLASTNAME) {
		CLASTNAME = cLASTNAME;
	}

	public String getCFIRSTNAME() {
		return CFIRSTNAME;
	}

	public void setCFIRSTNAME(String cFIRSTNAME) {
		CFIRSTNAME = cFIRSTNAME;
	}

	public String getCMONITOR() {
		return CMONITOR;
	}

	public void setCMONITOR(String cMONITOR) {
		CMONITOR = cMONITOR;
	}

	public String getCTEMPLATE() {
		return CTEMPLATE;
	}

	public void setCTEMPLATE(String cTEMPLATE) {
		CTEMPLATE = cTEMPLATE;
	}

	public String getCRESOLUTN() {
		return CRESOLUTN;
	}

	public void setCRESOLUTN(String cRESOLUTN) {
		CRESOLUTN = cRESOLUTN;
	}

	public String getCTHRESHOLD() {
		return CTHRESHOLD;
	}

	public void setCTHRESHOLD(String cTHRESHOLD) {
		CTHRESHOLD = cTHRESHOLD;
	}

	public String getTHOSTDATE() {
		return THOSTDATE;
	}

	public void setTHOSTDATE(String tHOSTDATE) {
		THOSTDATE = tHOSTDATE;
	}

	public double getNCARDNUM() {
		return NCARDNUM;
	}

	public void setNCARDNUM(double nCARDNUM) {
		NCARDNUM = nCARDNUM;
	}

	public String getCGROUPDATA() {
		return CGROUPDATA;
	}

	public void setCGROUPDATA(String cGROUPDATA) {
		CGROUPDATA = cGROUPDATA;
	}

	public int getNENROLLFG() {
		return NENROLLFG;
	}

	public void setNENROLLFG(int nENROLLFG) {
		NENROLLFG = nENROLLFG;
	}

	public String getMTEMPLATE() {
		return MTEMPLATE;
	}

	public void setMTEMPLATE(String mTEMPLATE) {
		MTEMPLATE = mTEMPLATE;
	}

	public int getNTEMPLEN() {
		return NTEMPLEN;
	}

	public void setNTEMPLEN(int nTEMPLEN) {
		NTEMPLEN = nTEMPLEN;
	}

	public int getNAUTHLVL() {
		return NAUTHLVL;
	}

	public void setNAUTHLVL(int nAUTHLVL) {
		NAUTHLVL = nAUTHLVL;
	}

	public String getCSECULVL() {
		return CSECULVL;
	}

	public void setCSECULVL(String cSECULVL) {
		CSECULVL = cSECULVL;
	}

	public int getNENROLLFG2() {
		return NENROLLFG2;
	}

	public void setNENROLLFG2(int nENROLLFG2) {
		NENROLLFG2 = nENROLLFG2;
	}

	public String getMTEMPLATE2() {
		return MTEMPLATE2;
	}

	public void setMTEMPLATE2(String mTEMPLATE2) {
		MTEMPLATE2 = mTEMPLATE2;
	}

	public int getNTEMPLEN2() {
		return NTEMPLEN2;
	}

	public void setNTEMPLEN2(int nTEMPLEN2) {
		NTEMPLEN2 = nTEMPLEN2;
	}

	public String getCSECULVL2() {
		return CSECULVL2;
	}

	public void setCSECULVL2(String cSECULVL2) {
		CSECULVL2 = cSECULVL2;
	}

	public String getCACCESSZONE() {
		return CACCESSZONE;
	}

	public void setCACCESSZONE(String cACCESSZONE) {
		CACCESSZONE = cACCESSZONE;
	}

	public int getIACCESS() {
		return IACCESS;
	}

	public void setIACCESS(int iACCESS) {
		IACCESS = iACCESS;
	}

	public String getCEMPID() {
		return CEMPID;
	}

	public void setCEMPID(String cEMPID) {
		CEMPID = cEMPID;
	}

	public String getCSSN() {
		return CSSN;
	}

	public void setCSSN(String cSSN) {
		CSSN = cSSN;
	}

	public int getICURENTATTESTTSSEQ() {
		return ICURENTATTESTTSSEQ;
	}

	public void setICURENTATTESTTSSEQ(int iCURENTATTESTTSSEQ) {
		ICURENTATTESTTSSEQ = iCURENTATTESTTSSEQ;
	}

	public String getCPASSWORD() {
		return CPASSWORD;
	}

	public void setCPASSWORD(String cPASSWORD) {
		CPASSWORD = cPASSWORD;
	}

	/**
	 * Trims both parts, so "Ann " and "Lee" give "Ann Lee". Both names must already be set,
	 * because a null name throws NullPointerException.
	 */
	public String getName() {
		return CFIRSTNAME.trim() + " " + CLASTNAME.trim();
	}

	/**
	 * Same as getName but appends the untrimmed employee ID in brackets, for example "Ann Lee
	 * [E7]".
	 */
	public String getNameWithID() {
		return CFIRSTNAME.trim() + " " + CLASTNAME.trim() + " [" + CEMPID + "]";
	}

	public boolean isCreateByApp() {
		return createByApp;
	}

	public void setCreateByApp(boolean createByApp) {
		this.createByApp = createByApp;
	}

	/**
	 * The index order here must match getPropertyInfo, because the serializer pairs the value at
	 * each index with the name and type given there. TransactionID is always sent as an empty
	 * string and NoofEmployees as 0.
	 */
	@Override
	public Object getProperty(int arg0) {
		switch (arg0) {

		case 0:
			return this.clientId;

		case 1:
			return this.authGUID;

		case 2:
			return "";

		case 3:
			return 0;

		case 4:
			return this.arrEmployee;

		default:
			break;
		}

		// Indexes outside 0 to 4 return null. The serializer does not ask for them while
		// getPropertyCount returns 5.
		return null;

	}

	@Override
	public int getPropertyCount() {
		// Must equal the number of cases handled in getProperty and getPropertyInfo.
		return 5;
	}

	/**
	 * Gives the element name and type that the serializer writes for each index. The Hashtable
	 * argument is not used.
	 */
	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		switch (index) {

		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "ClientID";
			break;

		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "AuthGUID";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "TransactionID";
			break;

		case 3:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "NoofEmployees";
			break;

		case 4:
			// The employee array goes out as a nested object, so ArrEmployee must itself be
			// serializable by ksoap2.
			info.type = PropertyInfo.OBJECT_CLASS;
			info.name = "ArrEmployee";
			break;

		default:
			break;
		}

	}

	@Override
	public void setProperty(int index, Object arg1) {
	}

	/**
	 * These three fields feed only the request properties and are separate from the record data
	 * filled by parse.
	 */
	private String authGUID;
	private String clientId;
	private ArrEmployee arrEmployee;

	public String getAuthGUID() {
		return authGUID;
	}

	public void setAuthGUID(String authGUID) {
		this.authGUID = authGUID;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public ArrEmployee getArrEmployee() {
		return arrEmployee;
	}

	public void setArrEmployee(ArrEmployee arrEmployee) {
		this.arrEmployee = arrEmployee;
	}

}
