/*
 * Copies the properties of a ksoap2 SoapObject response into a flat set of fields, one field per
 * named property, and carries a static text code shared by every instance. A caller creates an
 * instance and calls parse(SoapObject), which looks up each property by the exact name written in
 * that method. Depending on the field's type, parse converts the value with Integer.parseInt,
 * Double.parseDouble or toString, then stores it. Getters read the values back, and setters let a
 * caller fill or override fields without any response. Apart from what the parse calls reject,
 * nothing here validates or derives one value from another.
 */
package com.belvinia.soap.param;

import org.ksoap2.serialization.SoapObject;

public class DownloadClockSetupResult {
    /**
     * Public, static and not final, so one value is shared by all instances and any code can
     * reassign it, either directly or through the setter below; nothing in this class compares it
     * with ERRORNO.
     */
    public static String ERRONO_SUCCESSFUL="212-000";
    /**
     * Returns the current shared value: the initializer's text until some code calls
     * setERRONO_SUCCESSFUL or assigns the field directly.
     */
    public static String getERRONO_SUCCESSFUL() {
        return ERRONO_SUCCESSFUL;
    }

    /**
     * The parameter shadows the static field, so the assignment must be qualified with the class
     * name. Without that, it would copy the parameter onto itself and leave the shared value
     * unchanged for every instance.
     */
    public static void setERRONO_SUCCESSFUL(String ERRONO_SUCCESSFUL) {
        DownloadClockSetupResult.ERRONO_SUCCESSFUL = ERRONO_SUCCESSFUL;
    }



    /**
     * int fields start at 0 and are only overwritten when parse finds their property, so a 0 read
     * back can mean either that the response sent 0 or that it sent nothing under that name.
     */
    private int COUNT;
    /**
     * String fields receive the property's toString() text as-is, with no trimming and no format
     * check, and stay null when the property is missing.
     */
    private String ERRORNO;
    private String ERRORMESSAGE;
    /**
     * Boxed Double rather than double, so this field stays null when the response lacks the
     * property; unboxing it into a double in that state throws NullPointerException.
     */
    private Double NSITEID;
    /**
     * Same boxed Double handling as NSITEID: null until parse finds the property or the setter is
     * called.
     */
    private Double NCLOCKID;
    private String CDEVID;
    private String CDEVDESC;
    private String CDEVTYPE;
    private String CCLIENT;
    private String CUSERNAME;
    private String CPASSWORD;
    private int IAUTH;
    private String CIPADDRESS;
    private String CAUTHEXPRD;
    private String CCLKPRMPT;
    private int ILANGUAGE;
    private int IEMPKEYTYP;
    private int LSWIPENGO;
    private int LVALIDGRPS;
    private int LCARDNPIN;
    private int LDISPHOUR;
    private int LDAYLIGHT;
    private int LDAYLITPAS;
    private String CHRSSYMBOL;
    private String CDOLLARSYM;
    private int IEMPSIZE;
    private int ICARDSIZE;
    private int LBELL;
    private int LDISPTOTHR;
    private int IDATEFORM;
    private int IPUNCHELAP;
    private int IKPSWPTOUT;
    private int IERMSGTOUT;
    private int LALWLCKOUT;
    private int LCMPLCKOUT;
    private int LEMPLCKOUT;
    private String CLCKMSG;
    private String TLCKFRM;
    private String TLCKTO;
    private int LDOPENTOUT;
    private int LVALSUPID;
    private int LPNT4INPUT;
    private int LCAMSTREAM;
    private String CSTRMRECIP;
    /**
     * Kept as a String even though most fields parsed as numbers are ints, so its text is
     * preserved exactly; for example "0042" stays "0042", whereas Integer.parseInt would give 42.
     */
    private String ISECUCODE;
    private String CADMINPASS;
    private int LPUSHTYPE;
    private int IPUSHINTR;
    private int IPUSHLIMIT;
    private int LSYNCTYPE;
    private String TSYNCTIME;
    private String GMTDIFF;
    private String CHOSTURL;
    private int IPROXTYPE;
    private int IDOROPNDUR;
    private int LNOZSECCHK;
    private String MDEVINFO;

    /**
     * Returns 0 if parse never found COUNT and setCOUNT was never called.
     */
    public int getCOUNT() {
        return COUNT;
    }

    public void setCOUNT(int COUNT) {
        this.COUNT = COUNT;
    }

    /**
     * Returns null until a parsed response supplies ERRORNO or setERRORNO is called. Any
     * comparison with the shared ERRONO_SUCCESSFUL value has to be done by the caller.
     */
    public String getERRORNO() {
        return ERRORNO;
    }

    public void setERRORNO(String ERRORNO) {
        this.ERRORNO = ERRORNO;
    }

    public String getERRORMESSAGE() {
        return ERRORMESSAGE;
    }

    public void setERRORMESSAGE(String ERRORMESSAGE) {
        this.ERRORMESSAGE = ERRORMESSAGE;
    }

    /**
     * May return null, because this field is only set when parse finds NSITEID or a caller sets
     * it.
     */
    public Double getNSITEID() {
        return NSITEID;
    }

    public void setNSITEID(Double NSITEID) {
        this.NSITEID = NSITEID;
    }

    /**
     * May return null for the same reason as getNSITEID; callers that unbox the result must check
     * for null first.
     */
    public Double getNCLOCKID() {
        return NCLOCKID;
    }

    public void setNCLOCKID(Double NCLOCKID) {
        this.NCLOCKID = NCLOCKID;
    }

    public String getCDEVID() {
        return CDEVID;
    }

    public void setCDEVID(String CDEVID) {
        this.CDEVID = CDEVID;
    }

    public String getCDEVDESC() {
        return CDEVDESC;
    }

    public void setCDEVDESC(String CDEVDESC) {
        this.CDEVDESC = CDEVDESC;
    }

    public String getCDEVTYPE() {
        return CDEVTYPE;
    }

    public void setCDEVTYPE(String CDEVTYPE) {
        this.CDEVTYPE = CDEVTYPE;
    }

    public String getCCLIENT() {
        return CCLIENT;
    }

    public void setCCLIENT(String CCLIENT) {
        this.CCLIENT = CCLIENT;
    }

    public String getCUSERNAME() {
        return CUSERNAME;
    }

    public void setCUSERNAME(String CUSERNAME) {
        this.CUSERNAME = CUSERNAME;
    }

    public String getCPASSWORD() {
        return CPASSWORD;
    }

    public void setCPASSWORD(String CPASSWORD) {
        this.CPASSWORD = CPASSWORD;
    }

    public int getIAUTH() {
        return IAUTH;
    }

    public void setIAUTH(int IAUTH) {
        this.IAUTH = IAUTH;
    }

    public String getCIPADDRESS() {
        return CIPADDRESS;
    }

    public void setCIPADDRESS(String CIPADDRESS) {
        this.CIPADDRESS = CIPADDRESS;
    }

    public String getCAUTHEXPRD() {
        return CAUTHEXPRD;
    }

    public void setCAUTHEXPRD(String CAUTHEXPRD) {
        this.CAUTHEXPRD = CAUTHEXPRD;
    }

    public String getCCLKPRMPT() {
        return CCLKPRMPT;
    }

    public void setCCLKPRMPT(String CCLKPRMPT) {
        this.CCLKPRMPT = CCLKPRMPT;
    }

    public int getILANGUAGE() {
        return ILANGUAGE;
    }

    public void setILANGUAGE(int ILANGUAGE) {
        this.ILANGUAGE = ILANGUAGE;
    }

    public int getIEMPKEYTYP() {
        return IEMPKEYTYP;
    }

    public void setIEMPKEYTYP(int IEMPKEYTYP) {
        this.IEMPKEYTYP = IEMPKEYTYP;
    }

    public int getLSWIPENGO() {
        return LSWIPENGO;
    }

    public void setLSWIPENGO(int LSWIPENGO) {
        this.LSWIPENGO = LSWIPENGO;
    }

    public int getLVALIDGRPS() {
        return LVALIDGRPS;
    }

    public void setLVALIDGRPS(int LVALIDGRPS) {
        this.LVALIDGRPS = LVALIDGRPS;
    }

    public int getLCARDNPIN() {
        return LCARDNPIN;
    }

    public void setLCARDNPIN(int LCARDNPIN) {
        this.LCARDNPIN = LCARDNPIN;
    }

    public int getLDISPHOUR() {
        return LDISPHOUR;
    }

    public void setLDISPHOUR(int LDISPHOUR) {
        this.LDISPHOUR = LDISPHOUR;
    }

    public int getLDAYLIGHT() {
        return LDAYLIGHT;
    }

    public void setLDAYLIGHT(int LDAYLIGHT) {
        this.LDAYLIGHT = LDAYLIGHT;
    }

    public int getLDAYLITPAS() {
        return LDAYLITPAS;
    }

    public void setLDAYLITPAS(int LDAYLITPAS) {
        this.LDAYLITPAS = LDAYLITPAS;
    }

    public String getCHRSSYMBOL() {
        return CHRSSYMBOL;
    }

    public void setCHRSSYMBOL(String CHRSSYMBOL) {
        this.CHRSSYMBOL = CHRSSYMBOL;
    }

    public String getCDOLLARSYM() {
        return CDOLLARSYM;
    }

    public void setCDOLLARSYM(String CDOLLARSYM) {
        this.CDOLLARSYM = CDOLLARSYM;
    }

    public int getIEMPSIZE() {
        return IEMPSIZE;
    }

    public void setIEMPSIZE(int IEMPSIZE) {
        this.IEMPSIZE = IEMPSIZE;
    }

    public int getICARDSIZE() {
        return ICARDSIZE;
    }

    public void setICARDSIZE(int ICARDSIZE) {
        this.ICARDSIZE = ICARDSIZE;
    }

    public int getLBELL() {
        return LBELL;
    }

    public void setLBELL(int LBELL) {
        this.LBELL = LBELL;
    }

    public int getLDISPTOTHR() {
        return LDISPTOTHR;
    }

    public void setLDISPTOTHR(int LDISPTOTHR) {
        this.LDISPTOTHR = LDISPTOTHR;
    }

    public int getIDATEFORM() {
        return IDATEFORM;
    }

    public void setIDATEFORM(int IDATEFORM) {
        this.IDATEFORM = IDATEFORM;
    }

    public int getIPUNCHELAP() {
        return IPUNCHELAP;
    }

    public void setIPUNCHELAP(int IPUNCHELAP) {
        this.IPUNCHELAP = IPUNCHELAP;
    }

    public int getIKPSWPTOUT() {
        return IKPSWPTOUT;
    }

    public void setIKPSWPTOUT(int IKPSWPTOUT) {
        this.IKPSWPTOUT = IKPSWPTOUT;
    }

    public int getIERMSGTOUT() {
        return IERMSGTOUT;
    }

    public void setIERMSGTOUT(int IERMSGTOUT) {
        this.IERMSGTOUT = IERMSGTOUT;
    }

    public int getLALWLCKOUT() {
        return LALWLCKOUT;
    }

    public void setLALWLCKOUT(int LALWLCKOUT) {
        this.LALWLCKOUT = LALWLCKOUT;
    }

    public int getLCMPLCKOUT() {
        return LCMPLCKOUT;
    }

    public void setLCMPLCKOUT(int LCMPLCKOUT) {
        this.LCMPLCKOUT = LCMPLCKOUT;
    }

    public int getLEMPLCKOUT() {
        return LEMPLCKOUT;
    }

    public void setLEMPLCKOUT(int LEMPLCKOUT) {
        this.LEMPLCKOUT = LEMPLCKOUT;
    }

    public String getCLCKMSG() {
        return CLCKMSG;
    }

    public void setCLCKMSG(String CLCKMSG) {
        this.CLCKMSG = CLCKMSG;
    }

    public String getTLCKFRM() {
        return TLCKFRM;
    }

    public void setTLCKFRM(String TLCKFRM) {
        this.TLCKFRM = TLCKFRM;
    }

    public String getTLCKTO() {
        return TLCKTO;
    }

    public void setTLCKTO(String TLCKTO) {
        this.TLCKTO = TLCKTO;
    }

    public int getLDOPENTOUT() {
        return LDOPENTOUT;
    }

    public void setLDOPENTOUT(int LDOPENTOUT) {
        this.LDOPENTOUT = LDOPENTOUT;
    }

    public int getLVALSUPID() {
        return LVALSUPID;
    }

    public void setLVALSUPID(int LVALSUPID) {
        this.LVALSUPID = LVALSUPID;
    }

    public int getLPNT4INPUT() {
        return LPNT4INPUT;
    }

    public void setLPNT4INPUT(int LPNT4INPUT) {
        this.LPNT4INPUT = LPNT4INPUT;
    }

    public int getLCAMSTREAM() {
        return LCAMSTREAM;
    }

    public void setLCAMSTREAM(int LCAMSTREAM) {
        this.LCAMSTREAM = LCAMSTREAM;
    }

    public String getCSTRMRECIP() {
        return CSTRMRECIP;
    }

    public void setCSTRMRECIP(String CSTRMRECIP) {
        this.CSTRMRECIP = CSTRMRECIP;
    }

    public String getISECUCODE() {
        return ISECUCODE;
    }

    public void setISECUCODE(String ISECUCODE) {
        this.ISECUCODE = ISECUCODE;
    }

    public String getCADMINPASS() {
        return CADMINPASS;
    }

    public void setCADMINPASS(String CADMINPASS) {
        this.CADMINPASS = CADMINPASS;
    }

    public int getLPUSHTYPE() {
        return LPUSHTYPE;
    }

    public void setLPUSHTYPE(int LPUSHTYPE) {
        this.LPUSHTYPE = LPUSHTYPE;
    }

    public int getIPUSHINTR() {
        return IPUSHINTR;
    }

    public void setIPUSHINTR(int IPUSHINTR) {
        this.IPUSHINTR = IPUSHINTR;
    }

    public int getIPUSHLIMIT() {
        return IPUSHLIMIT;
    }

    public void setIPUSHLIMIT(int IPUSHLIMIT) {
        this.IPUSHLIMIT = IPUSHLIMIT;
    }

    public int getLSYNCTYPE() {
        return LSYNCTYPE;
    }

    public void setLSYNCTYPE(int LSYNCTYPE) {
        this.LSYNCTYPE = LSYNCTYPE;
    }

    public String getTSYNCTIME() {
        return TSYNCTIME;
    }

    public void setTSYNCTIME(String TSYNCTIME) {
        this.TSYNCTIME = TSYNCTIME;
    }

    public String getGMTDIFF() {
        return GMTDIFF;
    }

    public void setGMTDIFF(String GMTDIFF) {
        this.GMTDIFF = GMTDIFF;
    }

    public String getCHOSTURL() {
        return CHOSTURL;
    }

    public void setCHOSTURL(String CHOSTURL) {
        this.CHOSTURL = CHOSTURL;
    }

    public int getIPROXTYPE() {
        return IPROXTYPE;
    }

    public void setIPROXTYPE(int IPROXTYPE) {
        this.IPROXTYPE = IPROXTYPE;
    }

    public int getIDOROPNDUR() {
        return IDOROPNDUR;
    }

    public void setIDOROPNDUR(int IDOROPNDUR) {
        this.IDOROPNDUR = IDOROPNDUR;
    }

    public int getLNOZSECCHK() {
        return LNOZSECCHK;
    }

    public void setLNOZSECCHK(int LNOZSECCHK) {
        this.LNOZSECCHK = LNOZSECCHK;
    }

    public String getMDEVINFO() {
        return MDEVINFO;
    }

    public void setMDEVINFO(String MDEVINFO) {
        this.MDEVINFO = MDEVINFO;
    }

    /**
     * Walks a fixed list of names. For each name it checks hasProperty first, so an absent
     * property leaves its field untouched instead of failing. The property's toString() text is
     * then converted to the field's type. Calling parse again on the same object merges values: if
     * the first response had LBELL=1 and the second lacks LBELL, getLBELL() still returns 1. A
     * conversion that throws stops the method partway, so the fields before the failing one hold
     * new values while those after it keep their old ones.
     */
    public void parse(SoapObject respone) {
        // Integer.parseInt accepts only whole-number text: "3" gives 3, but "3.0" or "3 " throws
        // NumberFormatException, which propagates out of parse.
        if (respone.hasProperty("COUNT"))
            COUNT = Integer.parseInt(respone.getProperty("COUNT").toString());
        if (respone.hasProperty("ERRORNO"))
            ERRORNO = respone.getProperty("ERRORNO").toString();
        if (respone.hasProperty("ERRORMESSAGE"))
            ERRORMESSAGE = respone.getProperty("ERRORMESSAGE").toString();
        // Double.parseDouble accepts both "12" and "12.5", giving 12.0 and 12.5. Text it cannot
        // read, such as "abc", throws NumberFormatException out of parse and leaves every field
        // after this one unchanged.
        if (respone.hasProperty("NSITEID"))
            NSITEID =  Double.parseDouble(respone.getProperty("NSITEID").toString());
        if (respone.hasProperty("NCLOCKID"))
            NCLOCKID = Double.parseDouble(respone.getProperty("NCLOCKID").toString());
        if (respone.hasProperty("CDEVID"))
            CDEVID = respone.getProperty("CDEVID").toString();
        if (respone.hasProperty("CDEVDESC"))
            CDEVDESC = respone.getProperty("CDEVDESC").toString();
        if (respone.hasProperty("CDEVTYPE"))
            CDEVTYPE = respone.getProperty("CDEVTYPE").toString();
        if (respone.hasProperty("CCLIENT"))
            CCLIENT = respone.getProperty("CCLIENT").toString();
        if (respone.hasProperty("CUSERNAME"))
            CUSERNAME = respone.getProperty("CUSERNAME").toString();
        if (respone.hasProperty("CPASSWORD"))
            CPASSWORD = respone.getProperty("CPASSWORD").toString();
        // From here on, each int field follows the same rule as COUNT: the whole property text
        // must be a valid int, or the NumberFormatException escapes and the remaining fields are
        // not read.
        if (respone.hasProperty("IAUTH"))
            IAUTH = Integer.parseInt(respone.getProperty("IAUTH").toString());
        if (respone.hasProperty("CIPADDRESS"))
            CIPADDRESS = respone.getProperty("CIPADDRESS").toString();
        if (respone.hasProperty("CAUTHEXPRD"))
            CAUTHEXPRD = respone.getProperty("CAUTHEXPRD").toString();
        if (respone.hasProperty("CCLKPRMPT"))
            CCLKPRMPT = respone.getProperty("CCLKPRMPT").toString();
        if (respone.hasProperty("ILANGUAGE"))
            ILANGUAGE = Integer.parseInt(respone.getProperty("ILANGUAGE").toString());
        if (respone.hasProperty("IEMPKEYTYP"))
            IEMPKEYTYP = Integer.parseInt(respone.getProperty("IEMPKEYTYP").toString());
        if (respone.hasProperty("LSWIPENGO"))
            LSWIPENGO = Integer.parseInt(respone.getProperty("LSWIPENGO").toString());
        if (respone.hasProperty("LVALIDGRPS"))
            LVALIDGRPS = Integer.parseInt( respone.getProperty("LVALIDGRPS").toString());
        if (respone.hasProperty("LCARDNPIN"))
            LCARDNPIN = Integer.parseInt(respone.getProperty("LCARDNPIN").toString());
        if (respone.hasProperty("LDISPHOUR"))
            LDISPHOUR = Integer.parseInt(respone.getProperty("LDISPHOUR").toString());
        if (respone.hasProperty("LDAYLIGHT"))
            LDAYLIGHT = Integer.parseInt(respone.getProperty("LDAYLIGHT").toString());
        if (respone.hasProperty("LDAYLITPAS"))
            LDAYLITPAS = Integer.parseInt(respone.getProperty("LDAYLITPAS").toString());
        if (respone.hasProperty("CHRSSYMBOL"))
            CHRSSYMBOL = respone.getProperty("CHRSSYMBOL").toString();
        if (respone.hasProperty("CDOLLARSYM"))
            CDOLLARSYM = respone.getProperty("CDOLLARSYM").toString();
        if (respone.hasProperty("IEMPSIZE"))
           IEMPSIZE = Integer.parseInt(respone.getProperty("IEMPSIZE").toString());
        if (respone.hasProperty("ICARDSIZE"))
            ICARDSIZE = Integer.parseInt(respone.getProperty("ICARDSIZE").toString());
        if (respone.hasProperty("LBELL"))
            LBELL = Integer.parseInt(respone.getProperty("LBELL").toString());
        if (respone.hasProperty("LDISPTOTHR"))
            LDISPTOTHR = Integer.parseInt(respone.getProperty("LDISPTOTHR").toString());
        if (respone.hasProperty("IDATEFORM"))
            IDATEFORM = Integer.parseInt(respone.getProperty("IDATEFORM").toString());
        if (respone.hasProperty("IPUNCHELAP"))
            IPUNCHELAP = Integer.parseInt(respone.getProperty("IPUNCHELAP").toString());
        if(respone.hasProperty("IKPSWPTOUT"))
            IKPSWPTOUT = Integer.parseInt(respone.getProperty("IKPSWPTOUT").toString());
        if (respone.hasProperty("IERMSGTOUT"))
            IERMSGTOUT = Integer.parseInt(respone.getProperty("IERMSGTOUT").toString());
        if (respone.hasProperty("LALWLCKOUT"))
            LALWLCKOUT = Integer.parseInt(respone.getProperty("LALWLCKOUT").toString());
        if (respone.hasProperty("LCMPLCKOUT"))
            LCMPLCKOUT = Integer.parseInt(respone.getProperty("LCMPLCKOUT").toString());
        if (respone.hasProperty("LEMPLCKOUT"))
            LEMPLCKOUT = Integer.parseInt(respone.getProperty("LEMPLCKOUT").toString());
        // These three String fields keep the response's text unchanged; no date or time parsing is
        // done, so any format checking is left to the caller.
        if (respone.hasProperty("CLCKMSG"))
            CLCKMSG = respone.getProperty("CLCKMSG").toString();
        if (respone.hasProperty("TLCKFRM"))
            TLCKFRM = respone.getProperty("TLCKFRM").toString();
        if (respone.hasProperty("TLCKTO"))
            TLCKTO = respone.getProperty("TLCKTO").toString();
        if (respone.hasProperty("LDOPENTOUT"))
            LDOPENTOUT =  Integer.parseInt(respone.getProperty("LDOPENTOUT").toString());
        if (respone.hasProperty("LVALSUPID"))
            LVALSUPID = Integer.parseInt(respone.getProperty("LVALSUPID").toString());
        if (respone.hasProperty("LPNT4INPUT"))
            LPNT4INPUT = Integer.parseInt(respone.getProperty("LPNT4INPUT").toString());
        if (respone.hasProperty("LCAMSTREAM"))
            LCAMSTREAM = Integer.parseInt(respone.getProperty("LCAMSTREAM").toString());
        if (respone.hasProperty("CSTRMRECIP"))
            CSTRMRECIP = respone.getProperty("CSTRMRECIP").toString();
        // Read with toString() rather than parsed, matching the String type of ISECUCODE, so a
        // non-numeric value here cannot make parse throw.
        if (respone.hasProperty("ISECUCODE"))
            ISECUCODE = respone.getProperty("ISECUCODE").toString();
        if (respone.hasProperty("CADMINPASS"))
            CADMINPASS = respone.getProperty("CADMINPASS").toString();
        if (respone.hasProperty("LPUSHTYPE"))
            LPUSHTYPE = Integer.parseInt(respone.getProperty("LPUSHTYPE").toString());
        if (respone.hasProperty("IPUSHINTR"))
            IPUSHINTR = Integer.parseInt(respone.getProperty("IPUSHINTR").toString());
        if (respone.hasProperty("IPUSHLIMIT"))
            IPUSHLIMIT = Integer.parseInt(respone.getProperty("IPUSHLIMIT").toString());
        if  (respone.hasProperty("LSYNCTYPE"))
            LSYNCTYPE =  Integer.parseInt(respone.getProperty("LSYNCTYPE").toString());
        if (respone.hasProperty("TSYNCTIME"))
            TSYNCTIME = respone.getProperty("TSYNCTIME").toString();
        // Stored as the raw text the response sends, with no conversion to a numeric offset, so
        // whatever sign or format it uses reaches callers unchanged.
        if (respone.hasProperty("GMTDIFF"))
            GMTDIFF =  respone.getProperty("GMTDIFF").toString();
        if (respone.hasProperty("CHOSTURL"))
            CHOSTURL = respone.getProperty("CHOSTURL").toString();
        if (respone.hasProperty("IPROXTYPE"))
            IPROXTYPE = Integer.parseInt(respone.getProperty("IPROXTYPE").toString());
        if (respone.hasProperty("IDOROPNDUR"))
            IDOROPNDUR =  Integer.parseInt(respone.getProperty("IDOROPNDUR").toString());
        if  (respone.hasProperty("LNOZSECCHK"))
            LNOZSECCHK = Integer.parseInt(respone.getProperty("LNOZSECCHK").toString());
        // Last lookup. Properties the response carries under names not listed in this method are
        // ignored, and their position among the response's properties plays no part because every
        // lookup here is by name.
        if (respone.hasProperty("MDEVINFO"))
            MDEVINFO = respone.getProperty("MDEVINFO").toString();
    }
}
