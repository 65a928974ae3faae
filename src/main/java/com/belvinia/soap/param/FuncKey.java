/*
 * Holds one function-key record read from a SOAP reply, and supplies the text of the local table
 * that stores such records. parse copies every field from a ksoap2 SoapObject by property name,
 * turning the integer ones into int with Integer.parseInt, and the getters and setters then expose
 * each field unchanged. getCreateSQL is static and needs no instance: its function_key table has
 * one column per field, with the same names in the same order, plus a generated ID and a sync
 * column. The public int constants are fixed function codes, and the four punch codes 51 to 54
 * each have a paired string constant.
 */
package com.belvinia.soap.param;

import org.ksoap2.serialization.SoapObject;

public class FuncKey {

	public static final int FUNCTION_VIEW_SCHEDULE_65 = 65;
	
	public static final int FUNCTION_VIEW_TIMESHEET_61 = 61;
	
	/**
	 * Each punch code from 51 to 54 is followed by its own _CDATATYPE string, and the declarations
	 * are not in numeric order, so 53 comes before 52.
	 */
	public static final int FUNCTION_PUNCH_51 = 51;
	public static final String FUNCTION_PUNCH_51_CDATATYPE = "SG";
	
	public static final int FUNCTION_PUNCH_53 = 53;
	public static final String FUNCTION_PUNCH_53_CDATATYPE = "OUT";
	
	public static final int FUNCTION_PUNCH_52 = 52;
	public static final String FUNCTION_PUNCH_52_CDATATYPE = "IN";
	
	public static final int FUNCTION_PUNCH_54 = 54;
	public static final String FUNCTION_PUNCH_54_CDATATYPE = "GT";
	
	public static final int FUNCTION_VIEW_ACCURUALS_63 = 63;
	
	public static final int FUNCTION_REQUEST_TIMEOFF_58 = 58;
	
	public static final int FUNCTION_VIEW_REQUEST_STATUS_68 = 68;
	
	public static final int FUNCTION_SUBMIT_TIMESHEET = 70;
	
	public static final int FUNCTION_VIEW_TEAMPUNCH = 71;
	
	/**
	 * Field names match the SOAP property names read in parse and the column names in getCreateSQL
	 * one for one and in the same order, so adding, renaming or retyping a field means changing
	 * all three places; int fields map to INT columns and String fields to varchar(256).
	 */
	private int LAPPLY;
	private String CCLOCKTYPE;
	private String CKEYNAME;
	private int NCODE;
	private String CDESCRIPT;
	private String CINDICATOR;
	/**
	 * LGROUPn, CGRPMSGn and CGRPCODEn are three sets numbered 1 to 8, the first of ints and the
	 * other two of strings, and parse fills each set in its own block.
	 */
	private int LGROUP1;
	private int LGROUP2;
	private int LGROUP3;
	private int LGROUP4;
	private int LGROUP5;
	private int LGROUP6;
	private int LGROUP7;
	private int LGROUP8;
	private String CGRPMSG1;
	private String CGRPMSG2;
	private String CGRPMSG3;
	private String CGRPMSG4;
	private String CGRPMSG5;
	private String CGRPMSG6;
	private String CGRPMSG7;
	private String CGRPMSG8;
	private int NPAYCODE;
	/**
	 * Kept as the raw property text: parse does no date conversion, and the matching column is
	 * varchar(256).
	 */
	private String TLSTCHGDAY;
	private String CLSTCHGUSR;
	private String CGRPCODE1;
	private String CGRPCODE2;
	private String CGRPCODE3;
	private String CGRPCODE4;
	private String CGRPCODE5;
	private String CGRPCODE6;
	private String CGRPCODE7;
	private String CGRPCODE8;
	private int NPOSTDEST;
	private String CFKEYCHAR;
	private int LQTYGOOD;
	private int LQTYSCRAPE;
	private String CQTYGDMSG;
	private String CQTYSCMSG;
	private int LVALIDATE;
	private int NQTYORDER;
	private int ITEMPLID;
	private int LREASONCODE;
	private String CREASONCODEMSG;
	private String MFKINFO;
	
	/**
	 * Looks up each property by name, so the order of elements in the reply does not matter, but
	 * each named property must be there. Steps run top to bottom with no rollback: if, say,
	 * parsing NCODE throws, LAPPLY, CCLOCKTYPE and CKEYNAME already hold the new values while
	 * every later field keeps its old one, so a caller that catches the exception is left with a
	 * half-updated object.
	 */
	public void parse(SoapObject soap) {
		// Integer fields go through toString() and then Integer.parseInt, so the text "1" gives 1,
		// while "1.0", "true", " 1", an empty string or a number outside the int range throws
		// NumberFormatException.
		this.LAPPLY = Integer.parseInt(soap.getProperty("LAPPLY").toString());
		// String fields keep the property's toString() text as it is, with no trimming or type
		// check.
		this.CCLOCKTYPE = soap.getProperty("CCLOCKTYPE").toString();
		this.CKEYNAME = soap.getProperty("CKEYNAME").toString();
		this.NCODE = Integer.parseInt(soap.getProperty("NCODE").toString());
		this.CDESCRIPT = soap.getProperty("CDESCRIPT").toString();
		this.CINDICATOR = soap.getProperty("CINDICATOR").toString();
		this.LGROUP1 = Integer.parseInt(soap.getProperty("LGROUP1").toString());
		this.LGROUP2 = Integer.parseInt(soap.getProperty("LGROUP2").toString());
		this.LGROUP3 = Integer.parseInt(soap.getProperty("LGROUP3").toString());
		this.LGROUP4 = Integer.parseInt(soap.getProperty("LGROUP4").toString());
		this.LGROUP5 = Integer.parseInt(soap.getProperty("LGROUP5").toString());
		this.LGROUP6 = Integer.parseInt(soap.getProperty("LGROUP6").toString());
		this.LGROUP7 = Integer.parseInt(soap.getProperty("LGROUP7").toString());
		this.LGROUP8 = Integer.parseInt(soap.getProperty("LGROUP8").toString());
		this.CGRPMSG1 = soap.getProperty("CGRPMSG1").toString();
		this.CGRPMSG2 = soap.getProperty("CGRPMSG2").toString();
		this.CGRPMSG3 = soap.getProperty("CGRPMSG3").toString();
		this.CGRPMSG4 = soap.getProperty("CGRPMSG4").toString();
		this.CGRPMSG5 = soap.getProperty("CGRPMSG5").toString();
		this.CGRPMSG6 = soap.getProperty("CGRPMSG6").toString();
		this.CGRPMSG7 = soap.getProperty("CGRPMSG7").toString();
		this.CGRPMSG8 = soap.getProperty("CGRPMSG8").toString();
		this.NPAYCODE = Integer.parseInt(soap.getProperty("NPAYCODE").toString());
		this.TLSTCHGDAY = soap.getProperty("TLSTCHGDAY").toString();
		this.CLSTCHGUSR = soap.getProperty("CLSTCHGUSR").toString();
		this.CGRPCODE1 = soap.getProperty("CGRPCODE1").toString();
		this.CGRPCODE2 = soap.getProperty("CGRPCODE2").toString();
		this.CGRPCODE3 = soap.getProperty("CGRPCODE3").toString();
		this.CGRPCODE4 = soap.getProperty("CGRPCODE4").toString();
		this.CGRPCODE5 = soap.getProperty("CGRPCODE5").toString();
		this.CGRPCODE6 = soap.getProperty("CGRPCODE6").toString();
		this.CGRPCODE7 = soap.getProperty("CGRPCODE7").toString();
		this.CGRPCODE8 = soap.getProperty("CGRPCODE8").toString();
		this.NPOSTDEST = Integer.parseInt(soap.getProperty("NPOSTDEST").toString());
		this.CFKEYCHAR = soap.getProperty("CFKEYCHAR").toString();
		this.LQTYGOOD = Integer.parseInt(soap.getProperty("LQTYGOOD").toString());
		this.LQTYSCRAPE = Integer.parseInt(soap.getProperty("LQTYSCRAPE").toString());
		this.CQTYGDMSG = soap.getProperty("CQTYGDMSG").toString();
		this.CQTYSCMSG = soap.getProperty("CQTYSCMSG").toString();
		this.LVALIDATE = Integer.parseInt(soap.getProperty("LVALIDATE").toString());
		this.NQTYORDER = Integer.parseInt(soap.getProperty("NQTYORDER").toString());
		this.ITEMPLID = Integer.parseInt(soap.getProperty("ITEMPLID").toString());
		this.LREASONCODE = Integer.parseInt(soap.getProperty("LREASONCODE").toString());
		this.CREASONCODEMSG = soap.getProperty("CREASONCODEMSG").toString();
		this.MFKINFO =soap.getProperty("MFKINFO").toString();
	}
	
	/**
	 * Leaves int fields at 0 and String fields at null; an instance holds server data only after
	 * parse or the setters have run.
	 */
	public FuncKey() {
		
	}
	
	public int getLAPPLY() {
		return LAPPLY;
	}

	/**
	 * Setters store their argument with no check, so a record built through them can hold values
	 * parse would never produce, such as a null CKEYNAME.
	 */
	public void setLAPPLY(int lAPPLY) {
		LAPPLY = lAPPLY;
	}

	public String getCCLOCKTYPE() {
		return CCLOCKTYPE;
	}

	public void setCCLOCKTYPE(String cCLOCKTYPE) {
		CCLOCKTYPE = cCLOCKTYPE;
	}

	public String getCKEYNAME() {
		return CKEYNAME;
	}

	public void setCKEYNAME(String cKEYNAME) {
		CKEYNAME = cKEYNAME;
	}

	public int getNCODE() {
		return NCODE;
	}

	public void setNCODE(int nCODE) {
		NCODE = nCODE;
	}

	public String getCDESCRIPT() {
		return CDESCRIPT;
	}

	public void setCDESCRIPT(String cDESCRIPT) {
		CDESCRIPT = cDESCRIPT;
	}

	public String getCINDICATOR() {
		return CINDICATOR;
	}

	public void setCINDICATOR(String cINDICATOR) {
		CINDICATOR = cINDICATOR;
	}

	public int getLGROUP1() {
		return LGROUP1;
	}

	public void setLGROUP1(int lGROUP1) {
		LGROUP1 = lGROUP1;
	}

	public int getLGROUP2() {
		return LGROUP2;
	}

	public void setLGROUP2(int lGROUP2) {
		LGROUP2 = lGROUP2;
	}

	public int getLGROUP3() {
		return LGROUP3;
	}

	public void setLGROUP3(int lGROUP3) {
		LGROUP3 = lGROUP3;
	}

	public int getLGROUP4() {
		return LGROUP4;
	}

	public void setLGROUP4(int lGROUP4) {
		LGROUP4 = lGROUP4;
	}

	public int getLGROUP5() {
		return LGROUP5;
	}

	public void setLGROUP5(int lGROUP5) {
		LGROUP5 = lGROUP5;
	}

	public int getLGROUP6() {
		return LGROUP6;
	}

	public void setLGROUP6(int lGROUP6) {
		LGROUP6 = lGROUP6;
	}

	public int getLGROUP7() {
		return LGROUP7;
	}

	public void setLGROUP7(int lGROUP7) {
		LGROUP7 = lGROUP7;
	}

	public int getLGROUP8() {
		return LGROUP8;
	}

	public void setLGROUP8(int lGROUP8) {
		LGROUP8 = lGROUP8;
	}

	public String getCGRPMSG1() {
		return CGRPMSG1;
	}

	public void setCGRPMSG1(String cGRPMSG1) {
		CGRPMSG1 = cGRPMSG1;
	}

	public String getCGRPMSG2() {
		return CGRPMSG2;
	}

	public void setCGRPMSG2(String cGRPMSG2) {
		CGRPMSG2 = cGRPMSG2;
	}

	public String getCGRPMSG3() {
		return CGRPMSG3;
	}

	public void setCGRPMSG3(String cGRPMSG3) {
		CGRPMSG3 = cGRPMSG3;
	}

	public String getCGRPMSG4() {
		return CGRPMSG4;
	}

	public void setCGRPMSG4(String cGRPMSG4) {
		CGRPMSG4 = cGRPMSG4;
	}

	public String getCGRPMSG5() {
		return CGRPMSG5;
	}

	public void setCGRPMSG5(String cGRPMSG5) {
		CGRPMSG5 = cGRPMSG5;
	}

	public String getCGRPMSG6() {
		return CGRPMSG6;
	}

	public void setCGRPMSG6(String cGRPMSG6) {
		CGRPMSG6 = cGRPMSG6;
	}

	public String getCGRPMSG7() {
		return CGRPMSG7;
	}

	public void setCGRPMSG7(String cGRPMSG7) {
		CGRPMSG7 = cGRPMSG7;
	}

	public String getCGRPMSG8() {
		return CGRPMSG8;
	}

	public void setCGRPMSG8(String cGRPMSG8) {
		CGRPMSG8 = cGRPMSG8;
	}

	public int getNPAYCODE() {
		return NPAYCODE;
	}

	public void setNPAYCODE(int nPAYCODE) {
		NPAYCODE = nPAYCODE;
	}

	public String getTLSTCHGDAY() {
		return TLSTCHGDAY;
	}

	public void setTLSTCHGDAY(String tLSTCHGDAY) {
		TLSTCHGDAY = tLSTCHGDAY;
	}

	public String getCLSTCHGUSR() {
		return CLSTCHGUSR;
	}

	public void setCLSTCHGUSR(String cLSTCHGUSR) {
		CLSTCHGUSR = cLSTCHGUSR;
	}

	public String getCGRPCODE1() {
		return CGRPCODE1;
	}

	public void setCGRPCODE1(String cGRPCODE1) {
		CGRPCODE1 = cGRPCODE1;
	}

	public String getCGRPCODE2() {
		return CGRPCODE2;
	}

	public void setCGRPCODE2(String cGRPCODE2) {
		CGRPCODE2 = cGRPCODE2;
	}

	public String getCGRPCODE3() {
		return CGRPCODE3;
	}

	public void setCGRPCODE3(String cGRPCODE3) {
		CGRPCODE3 = cGRPCODE3;
	}

	public String getCGRPCODE4() {
		return CGRPCODE4;
	}

	public void setCGRPCODE4(String cGRPCODE4) {
		CGRPCODE4 = cGRPCODE4;
	}

	public String getCGRPCODE5() {
		return CGRPCODE5;
	}

	public void setCGRPCODE5(String cGRPCODE5) {
		CGRPCODE5 = cGRPCODE5;
	}

	public String getCGRPCODE6() {
		return CGRPCODE6;
	}

	public void setCGRPCODE6(String cGRPCODE6) {
		CGRPCODE6 = cGRPCODE6;
	}

	public String getCGRPCODE7() {
		return CGRPCODE7;
	}

	public void setCGRPCODE7(String cGRPCODE7) {
		CGRPCODE7 = cGRPCODE7;
	}

	public String getCGRPCODE8() {
		return CGRPCODE8;
	}

	public void setCGRPCODE8(String cGRPCODE8) {
		CGRPCODE8 = cGRPCODE8;
	}

	public int getNPOSTDEST() {
		return NPOSTDEST;
	}

	public void setNPOSTDEST(int nPOSTDEST) {
		NPOSTDEST = nPOSTDEST;
	}

	public String getCFKEYCHAR() {
		return CFKEYCHAR;
	}

	public void setCFKEYCHAR(String cFKEYCHAR) {
		CFKEYCHAR = cFKEYCHAR;
	}

	public int getLQTYGOOD() {
		return LQTYGOOD;
	}

	public void setLQTYGOOD(int lQTYGOOD) {
		LQTYGOOD = lQTYGOOD;
	}

	public int getLQTYSCRAPE() {
		return LQTYSCRAPE;
	}

	public void setLQTYSCRAPE(int lQTYSCRAPE) {
		LQTYSCRAPE = lQTYSCRAPE;
	}

	public String getCQTYGDMSG() {
		return CQTYGDMSG;
	}

	public void setCQTYGDMSG(String cQTYGDMSG) {
		CQTYGDMSG = cQTYGDMSG;
	}

	public String getCQTYSCMSG() {
		return CQTYSCMSG;
	}

	public void setCQTYSCMSG(String cQTYSCMSG) {
		CQTYSCMSG = cQTYSCMSG;
	}

	public int getLVALIDATE() {
		return LVALIDATE;
	}

	public void setLVALIDATE(int lVALIDATE) {
		LVALIDATE = lVALIDATE;
	}

	public int getNQTYORDER() {
		return NQTYORDER;
	}

	public void setNQTYORDER(int nQTYORDER) {
		NQTYORDER = nQTYORDER;
	}

	public int getITEMPLID() {
		return ITEMPLID;
	}

	public void setITEMPLID(int iTEMPLID) {
		ITEMPLID = iTEMPLID;
	}

	public int getLREASONCODE() {
		return LREASONCODE;
	}

	public void setLREASONCODE(int lREASONCODE) {
		LREASONCODE = lREASONCODE;
	}

	public String getCREASONCODEMSG() {
		return CREASONCODEMSG;
	}

	public void setCREASONCODEMSG(String cREASONCODEMSG) {
		CREASONCODEMSG = cREASONCODEMSG;
	}

	public String getMFKINFO() {
		return MFKINFO;
	}

	public void setMFKINFO(String mFKINFO) {
		MFKINFO = mFKINFO;
	}

    /**
     * Returns the statement text only, and running it is up to the caller; it has no IF NOT EXISTS
     * clause, so it must run on a database where function_key does not yet exist. Being static, it
     * reads no field values.
     */
    public static String getCreateSQL() {
        String strSQL = "CREATE TABLE [function_key] (";
        // ID has no matching field: the database assigns it, so neither parse nor the setters set
        // it.
        strSQL += "[ID] INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,";
        strSQL += "[LAPPLY] INT,";
        strSQL += "[CCLOCKTYPE] varchar(256),";
        strSQL += "[CKEYNAME] varchar(256),";
        strSQL += "[NCODE] INT,";
        strSQL += "[CDESCRIPT] varchar(256),";
        strSQL += "[CINDICATOR] varchar(256),";
        strSQL += "[LGROUP1] INT,";
        strSQL += "[LGROUP2] INT,";
        strSQL += "[LGROUP3] INT,";
        strSQL += "[LGROUP4] INT,";
        strSQL += "[LGROUP5] INT,";
        strSQL += "[LGROUP6] INT,";
        strSQL += "[LGROUP7] INT,";
        strSQL += "[LGROUP8] INT,";
        strSQL += "[CGRPMSG1] varchar(256),";
        strSQL += "[CGRPMSG2] varchar(256),";
        strSQL += "[CGRPMSG3] varchar(256),";
        strSQL += "[CGRPMSG4] varchar(256),";
        strSQL += "[CGRPMSG5] varchar(256),";
        strSQL += "[CGRPMSG6] varchar(256),";
        strSQL += "[CGRPMSG7] varchar(256),";
        strSQL += "[CGRPMSG8] varchar(256),";
        strSQL += "[NPAYCODE] INT,";
        strSQL += "[TLSTCHGDAY] varchar(256),";
        strSQL += "[CLSTCHGUSR] varchar(256),";
        strSQL += "[CGRPCODE1] varchar(256),";
        strSQL += "[CGRPCODE2] varchar(256),";
        strSQL += "[CGRPCODE3] varchar(256),";
        strSQL += "[CGRPCODE4] varchar(256),";
        strSQL += "[CGRPCODE5] varchar(256),";
        strSQL += "[CGRPCODE6] varchar(256),";
        strSQL += "[CGRPCODE7] varchar(256),";
        strSQL += "[CGRPCODE8] varchar(256),";
        strSQL += "[NPOSTDEST] INT,";
        strSQL += "[CFKEYCHAR] varchar(256),";
        strSQL += "[LQTYGOOD] INT,";
        strSQL += "[LQTYSCRAPE] INT,";
        strSQL += "[CQTYGDMSG] varchar(256),";
        strSQL += "[CQTYSCMSG] varchar(256),";
        strSQL += "[LVALIDATE] INT,";
        strSQL += "[NQTYORDER] INT,";
        strSQL += "[ITEMPLID] INT,";
        strSQL += "[LREASONCODE] INT,";
        strSQL += "[CREASONCODEMSG] varchar(256),";
        strSQL += "[MFKINFO] varchar(256),";
        // sync is the only column besides ID with no field here, and DEFAULT 0 fills it for any
        // inserted row that leaves it out. This line closes the column list and ends the
        // statement, so a new column must go above it, with its own trailing comma.
        strSQL += "[sync] INT DEFAULT 0);";
        return strSQL;
    }
}
