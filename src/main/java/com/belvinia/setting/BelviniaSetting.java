/*
 * Keeps the app's server connection and login settings in process-wide static fields, stores them
 * in the private SharedPreferences file named by CONFIGURATION_NAME, and refreshes the auth GUID
 * through the SOAP service. Load fills the fields from storage and Save writes them back. The
 * password passes through Encrypt on the way out and Decrypt on the way in, so Save and Load must
 * use the same key names. validate and RenewKey send the current host, client, user, password,
 * device ID and validation key to SoapService.validate, and RenewKey then stores the returned GUID
 * and expiry and saves. The LUNCH flag sits under its own key and is read and written directly,
 * outside Save and Load.
 */
package com.belvinia.setting;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvinia.constant.BelviniaConstant;
import com.belvinia.security.Decrypt;
import com.belvinia.security.Encrypt;
import com.belvinia.session.BelviniaSession;
import com.belvinia.soap.SoapService;
import com.belvinia.soap.param.DeviceAuthenticationResult;
import com.belvinia.soap.param.FuncKey;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BelviniaSetting {
	/**
	 * Name of the SharedPreferences file; Save, Load, isLunchEnable and saveLunchEnable all open
	 * this same file.
	 */
	private static final String CONFIGURATION_NAME = "ServerConfiguration";
	
	/**
	 * Return codes of RenewKey; RenewKey returns the literals 1 and 2, which equal these two
	 * values, so the two must stay in step.
	 */
	public static final int RENEWKEY_NOINTERNET=1;
	public static final int RENEWKEY_OHTERERROR=2;
	public static final int RENEWKEY_SUCCESSFUL=0;
	
	/**
	 * Pattern used both to write lastDownload in Save and to parse it in Load; changing it makes
	 * dates stored earlier fail to parse, which leaves lastDownload null.
	 */
	private static final String formatDate = "yyyy/MM/dd HH:mm:ss";
	
	private static String host="";
	private static String client="";
	private static String user="";
	private static String password="";
	private static String validationKey="";
	private static String notes="";
	private static String AUTHGUID="";
	private static String AuthExpiryDate="";
	private static String DevideID="";
	/**
	 * Starts as null, unlike the string fields above, until Load or setEmpID sets it; Load uses an
	 * empty default.
	 */
	private static String empID;
	private static FuncKey currentFunction=null;
	private static boolean isSingleEmp;
	/**
	 * True until Save runs, since Save clears it before writing; Load restores it with a default
	 * of true when nothing is stored.
	 */
	private static boolean isFirstRun=true;
	
	/**
	 * Null means no download has been recorded, and checkDownloadData then returns true.
	 */
	private static Date lastDownload=null;
	private static boolean isShowPassword;
	
	private static String url="";
	private static boolean isRemember=false;
	
	public static boolean isRemember() {
		return isRemember;
	}

	public static void setRemember(boolean isRemember) {
		BelviniaSetting.isRemember = isRemember;
	}

	public static String getUrl() {
		return url;
	}

	public static void setUrl(String url) {
		BelviniaSetting.url = url;
	}

	public static boolean isShowPassword() {
		return isShowPassword;
	}

	public static void setShowPassword(boolean isShowPassword) {
		BelviniaSetting.isShowPassword = isShowPassword;
	}

	public static Date getLastDownload() {
		return lastDownload;
	}

	public static void setLastDownload(Date lastDownload) {
		BelviniaSetting.lastDownload = lastDownload;
	}

	public static boolean isFirstRun() {
		return isFirstRun;
	}

	public static void setFirstRun(boolean isFirstRun) {
		BelviniaSetting.isFirstRun = isFirstRun;
	}

	public static boolean isSingleEmp() {
		return isSingleEmp;
	}

	public static void setSingleEmp(boolean isSingleEmp) {
		BelviniaSetting.isSingleEmp = isSingleEmp;
	}

	public static String getEmpID() {
		return empID;
	}

	public static void setEmpID(String empID) {
		BelviniaSetting.empID = empID;
	}

	public static FuncKey getCurrentFunction() {
		return currentFunction;
	}

	public static void setCurrentFunction(FuncKey currentFunction) {
		BelviniaSetting.currentFunction = currentFunction;
	}

	public static String getDevideID() {
		return DevideID;
	}

	public static void setDevideID(String devideID) {
		DevideID = devideID;
	}

	public BelviniaSetting()
	{
	}

	public static String getHost() {
		return host;
	}

	public static void setHost(String host) {
		BelviniaSetting.host = host;
	}

	public static String getClient() {
		return client;
	}

	public static void setClient(String client) {
		BelviniaSetting.client = client;
	}

	public static String getUser() {
		return user;
	}

	public static void setUser(String user) {
		BelviniaSetting.user = user;
	}

	public static String getPassword() {
		return password;
	}

	public static void setPassword(String password) {
		BelviniaSetting.password = password;
	}

	public static String getValidationKey() {
		return validationKey;
	}

	public static void setValidationKey(String validationKey) {
		BelviniaSetting.validationKey = validationKey;
	}

	public static String getNotes() {
		return notes;
	}

	public static void setNotes(String notes) {
		BelviniaSetting.notes = notes;
	}

	public static String getAUTHGUID() {
		return AUTHGUID;
	}

	public static void setAUTHGUID(String aUTHGUID) {
		AUTHGUID = aUTHGUID;
	}

	public static String getAuthExpiryDate() {
		return AuthExpiryDate;
	}

	public static void setAuthExpiryDate(String authExpiryDate) {
		AuthExpiryDate = authExpiryDate;
	}

	public static DeviceAuthenticationResult validate()
	{
		// The host setting, not the url field, is passed as the endpoint argument.
		String url=host;
		return SoapService.validate(url, client, user, password, getDevideID(), validationKey, BelviniaConstant.VERSION, notes);
	}
	
	/**
	 * Asks the server for a new auth GUID and expiry date. BelviniaSession.getCurrentContext()
	 * must be set, because both the connection check and Save use it.
	 */
	public static int RenewKey()
	{
		DeviceAuthenticationResult s=null;
		
		boolean isContinue=true;
		String url=host;
		// Both branches clear isContinue, so the body runs exactly once.
		do
		{
			s=SoapService.validate(url, client, user, password, getDevideID(), validationKey, BelviniaConstant.VERSION, notes);
				
			if(s!=null)
			{
				isContinue=false;
			}
			else
			{
				// A null answer ends the loop; the renewal fails
				isContinue=false;
			}
			
		}
		while(isContinue);
		
		// A null result returns 1 (RENEWKEY_NOINTERNET), and any error number other than
		// "002-000", compared without case, returns 2. Only a matching result reaches the update
		// below.
		if(s==null)
		{
			return 1;
		}else
		{
			if(!"002-000".equalsIgnoreCase(s.getErrorNo()))
				return 2;
		}
		
		// The new GUID and expiry are stored only after the error check, so a failed renewal
		// leaves the old values both in memory and in storage.
		setAUTHGUID(s.getAuthGUID());
		setAuthExpiryDate(s.getAuthExpiryDate());
		Save(BelviniaSession.getCurrentContext());
		
		return RENEWKEY_SUCCESSFUL;
	}
	
	public static void Save(Context OScontext) {
		// Cleared before the write, so the stored isFirstRun is always false after any Save.
		isFirstRun=false;
		SharedPreferences settings = OScontext.getSharedPreferences(CONFIGURATION_NAME, Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = settings.edit();
		editor.putString("host", getHost());
		editor.putString("client", getClient());
		editor.putString("user", getUser());
		
		editor.putString("validationkey", getValidationKey());
		String temp=getPassword();
		// Only the password is encrypted; Load runs the stored value through Decrypt, so the two
		// must stay paired.
		Encrypt en=new Encrypt();
		temp=en.encrypt(temp);
		editor.putString("pass", temp);
		
		editor.putString("authguid", getAUTHGUID());
		editor.putString("authexpirydate", getAuthExpiryDate());
		
		editor.putString("DevideID", getDevideID());
		editor.putString("empID", getEmpID());
		
		editor.putBoolean("isSingleEmp", isSingleEmp);
		editor.putBoolean("isShowPassword", isShowPassword);
		editor.putBoolean("isFirstRun", isFirstRun);
		
		editor.putString("url", getUrl());
		editor.putBoolean("isRemember", isRemember);
		
		// When lastDownload is null the key is left as it was rather than removed, so a date saved
		// earlier is still read back by Load after setLastDownload(null) and Save.
		if(lastDownload!=null)
		{
			SimpleDateFormat f=new SimpleDateFormat(formatDate);
			String str=f.format(lastDownload);
			editor.putString("lastDownload", str);
		}
		// commit writes synchronously on the calling thread.
		editor.commit();
	}
	
	public static void Load(Context OScontext) {
		SharedPreferences settings = OScontext.getSharedPreferences(CONFIGURATION_NAME, Context.MODE_PRIVATE);
		host=settings.getString("host", "");
		client=settings.getString("client", "");
		user=settings.getString("user", "");
		
		validationKey=settings.getString("validationkey", "");
		 // Decrypt is applied even to the empty default when no password was stored.
		 password = settings.getString("pass", "");
		 Decrypt en=new Decrypt();
			password=en.decrypt(password);
			
		AUTHGUID=settings.getString("authguid", "");
		AuthExpiryDate=settings.getString("authexpirydate", "");
		
		
		DevideID=settings.getString("DevideID", "");
		empID=settings.getString("empID", "");
		
		isSingleEmp=settings.getBoolean("isSingleEmp", false);
		isFirstRun=settings.getBoolean("isFirstRun", true);
		isShowPassword=settings.getBoolean("isShowPassword", false);
		
		String st=settings.getString("lastDownload", "");
		
		// Unlike the other strings, url falls back to a fixed service path when nothing is stored.
		url=settings.getString("url", "/NEWS/Remotelogin.asmx");
		isRemember=settings.getBoolean("isRemember", false);
		// A missing date yields an empty string, which SimpleDateFormat cannot parse, so the catch
		// leaves lastDownload null; a malformed stored string ends the same way.
		try
		{
			SimpleDateFormat f=new SimpleDateFormat(formatDate);
			lastDownload=f.parse(st);
			
		}
		catch(Exception ex)
		{
			lastDownload=null;
		}
		
	}
	
	public static boolean checkDownloadData()
	{
		boolean result=true;
		if(lastDownload!=null)
		{
			Calendar ca=Calendar.getInstance();
			Date curDate=ca.getTime();
			// Elapsed milliseconds are divided by one day's 86,400,000 ms using integer division,
			// so partial days are dropped. For example, 23 hours gives 0 and returns false, while
			// 25 hours gives 1 and returns true. A lastDownload in the future gives zero or less
			// and also returns false.
			long date=curDate.getTime()-lastDownload.getTime();
			date=date/(24*3600*1000);
			
			if(date<1)
			{
				result=false;
			}
		}
		return result;
	}
	
	public static boolean CheckAuthExpiryDate()
	{
		boolean flag=true;
		String temdate=getAuthExpiryDate();
		
		// Only checks that some expiry text is stored. The date is not parsed or compared with the
		// current time, and a null value also yields true.
		if("".equals(temdate))
		{
			flag=false;
		}
		else
		{
			flag=true;
		}
		
		return flag;
	}
	
	public static boolean isLunchEnable(Context context)
	{
		SharedPreferences settings =context.getSharedPreferences(CONFIGURATION_NAME, Context.MODE_PRIVATE);
		// Read from storage on each call rather than held in a field, with a default of false.
		return settings.getBoolean("LUNCH", false);
	}
	
	public static void saveLunchEnable(Context context,boolean isLunchEnable)
	{
		SharedPreferences settings = context.getSharedPreferences(CONFIGURATION_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = settings.edit();
		edit.putBoolean("LUNCH", isLunchEnable);
		edit.commit();
	}
}
