/*
 * Wraps each operation of a SOAP 1.1 web service in one static method that returns a parsed result
 * object, or null when anything in the exchange throws. Every method takes the same path: it fills
 * a parameter object from its arguments or takes one the caller built, adds it as a named property
 * of a request SoapObject, registers type mappings on a .NET-style ksoap2 envelope, and picks a
 * plain or TLS transport from the host string. It then installs the default trust managers, sends
 * the request with a SOAPAction of namespace, slash and method name, and hands the reply to the
 * result class's parse. The methods share three things: the namespace constant, the public URL
 * path added to every host, and the process-wide HTTPS socket factory, which is reset before each
 * call. ImportEmployees is the one operation that rethrows instead of returning null.
 */
package com.belvinia.soap;

import android.util.Log;

import com.belvinia.constant.BelviniaConstant;
import com.belvinia.soap.param.ArrEmployee;
import com.belvinia.soap.param.BatchPunchParms;
import com.belvinia.soap.param.DeviceAuthenticationParms;
import com.belvinia.soap.param.DeviceAuthenticationResult;
import com.belvinia.soap.param.DownloadAccrualsResult;
import com.belvinia.soap.param.DownloadClockSetupResult;
import com.belvinia.soap.param.DownloadEmployeesResult;
import com.belvinia.soap.param.DownloadFKDataResult;
import com.belvinia.soap.param.DownloadFunctionKeysResult;
import com.belvinia.soap.param.DownloadGroupsResult;
import com.belvinia.soap.param.DownloadPayCodesResult;
import com.belvinia.soap.param.DownloadScheduleRequestsResult;
import com.belvinia.soap.param.DownloadScheduleTemplatesResult;
import com.belvinia.soap.param.DownloadSchedulesResult;
import com.belvinia.soap.param.DownloadSystemGroupsResult;
import com.belvinia.soap.param.DownloadTimesheetResult;
import com.belvinia.soap.param.DownloadTimesheetSummaryResult;
import com.belvinia.soap.param.Employee;
import com.belvinia.soap.param.PunchRecords;
import com.belvinia.soap.param.ScheduleRequest;
import com.belvinia.soap.param.SyncAccrualsParms;
import com.belvinia.soap.param.SyncClockSetupParms;
import com.belvinia.soap.param.SyncEmployeesParms;
import com.belvinia.soap.param.SyncFKDataParms;
import com.belvinia.soap.param.SyncFuncKeysParms;
import com.belvinia.soap.param.SyncGroupsParms;
import com.belvinia.soap.param.SyncPaycodesParms;
import com.belvinia.soap.param.SyncScheduleParms;
import com.belvinia.soap.param.SyncScheduleRequestsParms;
import com.belvinia.soap.param.SyncScheduleTemplateParms;
import com.belvinia.soap.param.SyncSysGroupsParms;
import com.belvinia.soap.param.SyncTSSummaryParms;
import com.belvinia.soap.param.SyncTimesheetParms;
import com.belvinia.soap.param.TSApprovalParms;
import com.belvinia.soap.param.TSApprovals;
import com.belvinia.soap.param.TSSubmission;
import com.belvinia.soap.param.UploadPunchesResult;
import com.belvinia.soap.param.UploadScheduleRequestsParms;
import com.belvinia.soap.param.UploadScheduleRequestsResult;
import com.belvinia.soap.param.UploadTSSubmissionParms;
import com.belvinia.soap.param.UploadTimesheetApprovalResult;
import com.belvinia.soap.param.UploadTimesheetSubmissionResult;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.ksoap2.transport.HttpsTransportSE;

public class SoapService {
	/**
	 * Used twice per call: as the namespace of the request element and, followed by a slash and
	 * the method name, as the SOAPAction. The request element and the action header therefore
	 * always change together when this string changes.
	 */
	private static final String NAMESPACE = "http://tempuri.org/NEWS/RemoteLogin";
	
	/**
	 * Path added to every host. It is public, non-final and read at each call, so a new value
	 * affects only later calls. For plain HTTP it is concatenated straight onto the host string;
	 * for HTTPS it is passed as the file part alongside port 443.
	 */
	public static String URL= BelviniaConstant.webServiceSubUrl;
	/**
	 * Operation names. Each one serves as both the request element name and the tail of the
	 * SOAPAction, so a change here alters both at once. ImportEmployees and
	 * UploadTimesheetApproval write their names inline instead of using constants.
	 */
	private static final String MENTHOD_DeviceAuthentication = "DeviceAuthentication";
	private static final String MENTHOD_DownloadFunctionKeys = "DownloadFunctionKeys";
	private static final String MENTHOD_DownloadGroups = "DownloadGroups";
	private static final String MENTHOD_DownloadScheduleTemplates = "DownloadScheduleTemplates";
	private static final String MENTHOD_DownloadEmployees = "DownloadEmployees";
	private static final String MENTHOD_DownloadAccruals= "DownloadAccruals";
	private static final String MENTHOD_DownloadFKData= "DownloadFKData";
	private static final String MENTHOD_DownloadTimesheet = "DownloadTimesheet";
	private static final String MENTHOD_DownloadTimesheetSummary = "DownloadTimesheetSummary";
	private static final String MENTHOD_DownloadSystemGroups = "DownloadSystemGroups";
	private static final String MENTHOD_DownloadSchedules = "DownloadSchedules";
	private static final String MENTHOD_UploadPunches = "UploadPunches";
	private static final String MENTHOD_UploadScheduleRequests = "UploadScheduleRequests";
	private static final String MENTHOD_UploadTimesheetSubmission = "UploadTimesheetSubmission";
	private static final String MENTHOD_DownloadScheduleRequests = "DownloadScheduleRequests";
	private static final String MENTHOD_DownloadPayCodes = "DownloadPayCodes";
	private static final String MENTHOD_DownloadClockSetup = "DownloadClockSetup";

	public static boolean firstRun = true;
	
	public static void callDeviceAuthentication() {
		
	}
	/**
	 * Sends the device credentials and returns the parsed authentication reply. It returns null if
	 * the transport, the reply cast or parse throws. Every argument except host is copied into one
	 * DeviceAuthenticationParms, and host only decides the transport. Unlike the download calls,
	 * the parameter sits in the same schema namespace that ImportEmployees uses.
	 */
	public static DeviceAuthenticationResult validate(String host, String client, String user, String password,
			String DeviceID, String validationKey, String DeviceVersionNo, String notes){
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
		SoapObject Request = new SoapObject(NAMESPACE, MENTHOD_DeviceAuthentication);
		PropertyInfo pi = new PropertyInfo();
		DeviceAuthenticationParms param = new DeviceAuthenticationParms();
		param.setClientID(client);
		param.setUserName(user);
		param.setPassword(password);
		param.setValidationKey(validationKey);
		param.setNotes(notes);
		param.setDeviceID(DeviceID);
		param.setDeviceVersionNo(DeviceVersionNo);
		// The property name becomes the element the service reads the parameter object from, so it
		// must match the operation's parameter name exactly.
		pi.setName("objDeviceAuthenticationParms");
		pi.setValue(param);
		pi.setType(DeviceAuthenticationParms.class);
		// This namespace and the one passed to addMapping below are the same string. Changing one
		// without the other puts the element and its registered type in different namespaces.
		pi.setNamespace("http://tempuri.org/ImportEmployeesParms.xsd");
		Request.addProperty(pi);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.setOutputSoapObject(Request);
		envelope.bodyOut = Request;
		// Switches ksoap2 to the encoding it uses for .NET services. Every method in this class
		// sets it.
		envelope.dotNet = true;
		envelope.addMapping(
				"http://tempuri.org/ImportEmployeesParms.xsd",
				"DeviceAuthenticationParms",
				DeviceAuthenticationParms.class);
		// Declared as HttpTransportSE because ksoap2's HttpsTransportSE extends it, so one
		// variable can hold either transport.
		HttpTransportSE aht;
		if(!host.contains("https://")){
			aht = new HttpTransportSE((host + URL));
		}else{
			aht = new HttpsTransportSE(host.replace("https://", ""), 443, URL,4000);
		}
		
		
		// Resolves to the namespace, a slash and "DeviceAuthentication". The service matches this
		// action against the operation being called.
		String SoapAction = NAMESPACE + "/" + MENTHOD_DeviceAuthentication;
		DeviceAuthenticationResult result;
		try {
			// Runs before call so that the HTTPS connection the transport opens picks up the newly
			// set default socket factory. It runs on every call, plain HTTP ones included.
			SoapService.installDefaultTrustManagers();
			aht.call(SoapAction, envelope);
			// getResponse throws SoapFault when the server answers with a SOAP fault, and the cast
			// throws if the reply is a primitive value. Both end up in the catch below.
			SoapObject respone = (SoapObject) envelope.getResponse();
			result= new DeviceAuthenticationResult();
			result.parse(respone);
			
		} catch (Exception e) {
			// Every failure becomes null without logging: network, SOAP fault, cast or parse.
			// Callers must check for null and cannot tell these causes apart.
			result =null;
		}
		return result;
	}
	
	/**
	 * Requests the function key set for clientId under authGUID. Batch number 0, batch size 0 and
	 * an empty mode are sent as fixed values. Most of the list downloads below use this same
	 * shape.
	 */
	public static DownloadFunctionKeysResult DownloadFunctionKeys(String host, String authGUID, String clientId){
		SoapObject Request = new SoapObject(NAMESPACE, MENTHOD_DownloadFunctionKeys);
		PropertyInfo pi = new PropertyInfo();
		SyncFuncKeysParms param = new SyncFuncKeysParms();
		param.setClientId(clientId);
		param.setAuthGUID(authGUID);
		param.setBatchNumber(0);
		param.setBatchSize(0);
		param.setMode("");
		pi.setName("objSyncFuncKeysParms");
		pi.setValue(param);
		pi.setType(SyncFuncKeysParms.class);
		pi.setNamespace("http://tempuri.org/ProcessLoginParms.xsd");
		Request.addProperty(pi);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.setOutputSoapObject(Request);
		envelope.bodyOut = Request;
		envelope.dotNet = true;
		envelope.addMapping(
				"http://tempuri.org/ProcessLoginParms.xsd",
				"SyncFuncKeysParms",
				SyncFuncKeysParms.class);

		HttpTransportSE aht;
		if(!host.contains("https://")){
			aht = new HttpTransportSE((host + URL));
		}else{
			aht = new HttpsTransportSE(host.replace("https://", ""), 443, URL,4000);
		}

		String SoapAction = NAMESPACE + "/" + MENTHOD_DownloadFunctionKeys;
		DownloadFunctionKeysResult result;
		try {
			SoapService.installDefaultTrustManagers();
			aht.call(SoapAction, envelope);
			SoapObject respone = (SoapObject) envelope.getResponse();
            // The raw reply is written to the debug log before parsing. This download therefore
            // leaves a log line even when parse then throws and null is returned.
            Log.d("Functions: ",respone.toString());
			result= new DownloadFunctionKeysResult();
			result.parse(respone);
		} catch (Exception e) {
			result =null;
		}
		return result;
	}

	/**
	 * Same request shape as DownloadFunctionKeys, but with SyncGroupsParms. Only the property
	 * name, the mapped type and the action differ, and those three must agree with each other.
	 */
	public static DownloadGroupsResult DownloadGroups(String host, String authGUID, String clientId){
		SoapObject Request = new SoapObject(NAMESPACE, MENTHOD_DownloadGroups);
		PropertyInfo pi = new PropertyInfo();
		SyncGroupsParms param = new SyncGroupsParms();
		param.setClientId(clientId);
		param.setAuthGUID(authGUID);
		param.setBatchNumber(0);
		param.setBatchSize(0);
		param.setMode("");
		pi.setName("objSyncGroupsParms");
		pi.setValue(param);
		pi.setType(SyncGroupsParms.class);
		pi.setNamespace("http://tempuri.org/ProcessLoginParms.xsd");
		Request.addProperty(pi);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.setOutputSoapObject(Request);
		envelope.bodyOut = Request;
		envelope.dotNet = true;
		envelope.addMapping(
				"http://tempuri.org/ProcessLoginParms.xsd",
				"SyncGroupsParms",
				SyncGroupsParms.class);

		HttpTransportSE aht;
		if(!host.contains("https://")){
			aht = new HttpTransportSE((host + URL));
		}else{
			aht = new HttpsTransportSE(host.replace("https://", ""), 443, URL,4000);
		}

		String SoapAction = NAMESPACE + "/" + MENTHOD_DownloadGroups;
		DownloadGroupsResult result;
		try {
			SoapService.installDefaultTrustManagers();
			aht.call(SoapAction, envelope);
			SoapObject respone = (SoapObject) envelope.getResponse();
			result= new DownloadGroupsResult();
			result.parse(respone);
		} catch (Exception e) {
			result =null;
		}
		return result;
	}

	/**
	 * Same fixed batch 0/0 and empty mode as the other list downloads, sent as
	 * SyncScheduleTemplateParms under its own property name and action.
	 */
	public static DownloadScheduleTemplatesResult DownloadScheduleTemplates(String host, String authGUID, String clientId){
		SoapObject Request = new SoapObject(NAMESPACE, MENTHOD_DownloadScheduleTemplates);
		PropertyInfo pi = new PropertyInfo();
		SyncScheduleTemplateParms param = new SyncScheduleTemplateParms();
		param.setClientId(clientId);
		param.setAuthGUID(authGUID);
		param.setBatchNumber(0);
		param.setBatchSize(0);
		param.setMode("");
		pi.setName("objSyncScheduleTemplateParms");
		pi.setValue(param);
		pi.setType(SyncScheduleTemplateParms.class);
		pi.setNamespace("http://tempuri.org/ProcessLoginParms.xsd");
		Request.addProperty(pi);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.setOutputSoapObject(Request);
		envelope.bodyOut = Request;
		envelope.dotNet = true;
		envelope.addMapping(
				"http://tempuri.org/ProcessLoginParms.xsd",
				"SyncScheduleTemplateParms",
				SyncScheduleTemplateParms.class);

		HttpTransportSE aht;
		if(!host.contains("https://")){
			aht = new HttpTransportSE((host + URL));
		}else{
			aht = new HttpsTransportSE(host.replace("https://", ""), 443, URL,4000);
		}

		String SoapAction = NAMESPACE + "/" + MENTHOD_DownloadScheduleTemplates;
		DownloadScheduleTemplatesResult result;
		try {
			SoapService.installDefaultTrustManagers();
			aht.call(SoapAction, envelope);
			SoapObject respone = (SoapObject) envelope.getResponse();
			result= new DownloadScheduleTemplatesResult();
			result.parse(respone);
		} catch (Exception e) {
			result =null;
		}
		return result;
	}

	/**
	 * Differs from the other fixed-batch downloads by sending mode "aaaa" and filter type 0. This
	 * method passes both values through unchanged.
	 */
	public static DownloadEmployeesResult DownloadEmployees(String host, String authGUID, String clientId){
		SoapObject Request = new SoapObject(NAMESPACE, MENTHOD_DownloadEmployees);
		PropertyInfo pi = new PropertyInfo();
		SyncEmployeesParms param = new SyncEmployeesParms();
		param.setClientId(clientId);
		param.setAuthGUID(authGUID);
		param.setBatchNumber(0);
		param.setBatchSize(0);
		param.setMode("aaaa");
		param.setFilterType(0);
		pi.setName("objSyncEmployeesParms");
		pi.setValue(param);
		pi.setType(SyncEmployeesParms.class);
		pi.setNamespace("http://tempuri.org/ProcessLoginParms.xsd");
		Request.addProperty(pi);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.setOutputSoapObject(Request);
		envelope.bodyOut = Request;
		envelope.dotNet = true;
		envelope.addMapping(
				"http://tempuri.org/ProcessLoginParms.xsd",
				"SyncEmployeesParms",
				SyncEmployeesParms.class);

		HttpTransportSE aht;
		if(!host.contains("https://")){
			aht = new HttpTransportSE((host + URL));
		}else{
			aht = new HttpsTransportSE(host.replace("https://", ""), 443, URL,4000);
		}

		String SoapAction = NAMESPACE + "/" + MENTHOD_DownloadEmployees;
		DownloadEmployeesResult result;
		try {
			SoapService.installDefaultTrustManagers();
			aht.call(SoapAction, envelope);
			SoapObject respone = (SoapObject) envelope.getResponse();
			result= new DownloadEmployeesResult();
			result.parse(respone);
		} catch (Exception e) {
			result =null;
		}
		return result;
	}

	/**
	 * Installs the platform's default trust managers.
	 * HttpsURLConnection.setDefaultSSLSocketFactory is process-wide, so every HttpsURLConnection
	 * opened later in the app gets this factory, not only these SOAP calls.
	 */
	private static void installDefaultTrustManagers() {
		// Install the platform's default trust managers

		try {
			// Uses the platform's default trust algorithm, so this method does not choose one
			// itself.
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory fall back to the system's default set of trusted
			// certificates.
			tmf.init((KeyStore) null);
			// A new TLS context is created and seeded on every call and is not cached between
			// calls.
			SSLContext sc = SSLContext.getInstance("TLS");
			sc.init(null, tmf.getTrustManagers(), new SecureRandom());
			// Replaces the JVM-wide default factory. The last call to this method wins for every
			// HttpsURLConnection created afterwards.
			HttpsURLConnection
					.setDefaultSSLSocketFactory(sc.getSocketFactory());
		} catch (Exception e) {
			// Any failure is only printed, so the previously installed default factory stays in
			// place and the SOAP call that follows still goes ahead.
			e.printStackTrace();
		}

	}

	/**
	 * Sends batch number 1 and batch size 100, unlike the 0/0 sent by the other downloads. Nothing
	 * here loops to request a later batch. CEMP_ID is copied into the CID field.
	 */
	public static DownloadAccrualsResult DownloadAccruals(String host, String authGUID, String clientId, String CEMP_ID){
		SoapObject Request = new SoapObject(NAMESPACE, MENTHOD_DownloadAccruals);
		PropertyInfo pi = new PropertyInfo();
		SyncAccrualsParms param = new SyncAccrualsParms();
		param.setClientId(clientId);
		param.setAuthGUID(authGUID);
		param.setBatchNumber(1);
		param.setBatchSize(100);
		param.setMode("");
		param.setCID(CEMP_ID);
		pi.setName("objSyncAccrualsParms");
		pi.setValue(param);
		pi.setType(SyncAccrualsParms.class);
		pi.setNamespace("http://tempuri.org/ProcessLoginParms.xsd");
		Request.addProperty(pi);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.setOutputSoapObject(Request);
		envelope.bodyOut = Request;
		envelope.dotNet = true;
		envelope.addMapping(
				"http://tempuri.org/ProcessLoginParms.xsd",
				"SyncAccrualsParms",
				SyncAccrualsParms.class);

		HttpTransportSE aht;
		if(!host.contains("https://")){
			aht = new HttpTransportSE((host + URL));
		}else{
			aht = new HttpsTransportSE(host.replace("https://", ""), 443, URL,4000);
		}

		String SoapAction = NAMESPACE + "/" + MENTHOD_DownloadAccruals;
		DownloadAccrualsResult result;
		try {
			SoapService.installDefaultTrustManagers();
			aht.call(SoapAction, envelope);
			SoapObject respone = (SoapObject) envelope.getResponse();
			result= new DownloadAccrualsResult();
			result.parse(respone);
		} catch (Exception e) {
			result =null;
		}
		return result;
	}
	/**
	 * Sets no batch or mode fields, only the two ids, CEMP_ID into CID, NCode into NCODE and
	 * CKeyName into CKEYNAME. The remaining fields go out with whatever values a new
	 * SyncFKDataParms holds.
	 */
	public static DownloadFKDataResult DownloadFKData(String host, String authGUID, String clientId,String CEMP_ID,String NCode,String CKeyName){
		SoapObject Request = new SoapObject(NAMESPACE, MENTHOD_DownloadFKData);
		PropertyInfo pi = new PropertyInfo();
		SyncFKDataParms param = new SyncFKDataParms();
		param.setClientId(clientId);
		param.setAuthGUID(authGUID);
		param.setCID(CEMP_ID);
		param.setCKEYNAME(CKeyName);
		param.setNCODE(NCode);
		pi.setName("objSyncFKDataParms");
		pi.setValue(param);
		pi.setType(SyncFKDataParms.class);
		pi.setNamespace("http://tempuri.org/ProcessLoginParms.xsd");
		Request.addProperty(pi);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.setOutputSoapObject(Request);
		envelope.bodyOut = Request;
		envelope.dotNet = true;
		envelope.addMapping(
				"http://tempuri.org/ProcessLoginParms.xsd",
				"SyncFKDataParms",
				SyncFKDataParms.class);

		HttpTransportSE aht;
		if(!host.contains("https://")){
			aht = new HttpTransportSE((host + URL));
		}else{
			aht = new HttpsTransportSE(host.replace("https://", ""), 443, URL,4000);
		}

		String SoapAction = NAMESPACE + "/" + MENTHOD_DownloadFKData;
		DownloadFKDataResult result;
		try {
			SoapService.installDefaultTrustManagers();
			aht.call(SoapAction, envelope);
			SoapObject respone = (SoapObject) envelope.getResponse();
			result= new DownloadFKDataResult();
			result.parse(respone);
		} catch (Exception e) {
			result =null;
		}
		return result;
	}
	/**
	 * Copies CEMP_ID into CID and sends fixed batch 0/0 and an empty mode. The reply is parsed
	 * into DownloadTimesheetResult.
	 */
	public static DownloadTimesheetResult DownloadTimesheet(String host, String authGUID, String clientId, String CEMP_ID){
		SoapObject Request = new SoapObject(NAMESPACE, MENTHOD_DownloadTimesheet);
		PropertyInfo pi = new PropertyInfo();
		SyncTimesheetParms param = new SyncTimesheetParms();
		param.setClientId(clientId);
		param.setAuthGUID(authGUID);
		param.setBatchNumber(0);
		param.setBatchSize(0);
		param.setMode("");
		param.setCID(CEMP_ID);
		pi.setName("objSyncTimesheetParms");
		pi.setValue(param);
		pi.setType(SyncTimesheetParms.class);
		pi.setNamespace("http://tempuri.org/ProcessLoginParms.xsd");
		Request.addProperty(pi);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.setOutputSoapObject(Request);
		envelope.bodyOut = Request;
		envelope.dotNet = true;
		envelope.addMapping(
				"http://tempuri.org/ProcessLoginParms.xsd",
				"SyncTimesheetParms",
				SyncTimesheetParms.class);

		HttpTransportSE aht;
		if(!host.contains("https://")){
			aht = new HttpTransportSE((host + URL));
		}else{
			aht = new HttpsTransportSE(host.replace("https://", ""), 443, URL,4000);
		}

		String SoapAction = NAMESPACE + "/" + MENTHOD_DownloadTimesheet;
		DownloadTimesheetResult result;
		try {
			SoapService.installDefaultTrustManagers();
			aht.call(SoapAction, envelope);
			SoapObject respone = (SoapObject) envelope.getResponse();
			result= new DownloadTimesheetResult();
			result.parse(respone);
		} catch (Exception e) {
			result =null;
		}
		return result;
	}
	/**
	 * The property name here is "objSyncTSSummary", without the "Parms" ending used by the other
	 * downloads. That exact string is the element name sent on the wire.
	 */
	public static DownloadTimesheetSummaryResult DownloadTimesheetSummary(String host, String authGUID, String clientId, String CEMP_ID){
		SoapObject Request = new SoapObject(NAMESPACE, MENTHOD_DownloadTimesheetSummary);
		PropertyInfo pi = new PropertyInfo();
		SyncTSSummaryParms param = new SyncTSSummaryParms();
		param.setClientId(clientId);
		param.setAuthGUID(authGUID);
		param.setBatchNumber(0);
		param.setBatchSize(0);
		param.setMode("");
		param.setCID(CEMP_ID);
		pi.setName("objSyncTSSummary");
		pi.setValue(param);
		pi.setType(SyncTSSummaryParms.class);
		pi.setNamespace("http://tempuri.org/ProcessLoginParms.xsd");
		Request.addProperty(pi);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.setOutputSoapObject(Request);
		envelope.bodyOut = Request;
		envelope.dotNet = true;
		envelope.addMapping(
				"http://tempuri.org/ProcessLoginParms.xsd",
				"SyncTSSummaryParms",
				SyncTSSummaryParms.class);

		HttpTransportSE aht;
		if(!host.contains("https://")){
			aht = new HttpTransportSE((host + URL));
		}else{
			aht = new HttpsTransportSE(host.replace("https://", ""), 443, URL,4000);
		}

		String SoapAction = NAMESPACE + "/" + MENTHOD_DownloadTimesheetSummary;
		DownloadTimesheetSummaryResult result;
		try {
			SoapService.installDefaultTrustManagers();
			aht.call(SoapAction, envelope);
			SoapObject respone = (SoapObject) envelope.getResponse();
			result= new DownloadTimesheetSummaryResult();
			result.parse(respone);
		} catch (Exception e) {
			result =null;
		}
		return result;
	}
	/**
	 * Sets only the ids and an empty mode, with no batch fields, so SyncSysGroupsParms sends its
	 * own defaults for the rest.
	 */
	public static DownloadSystemGroupsResult DownloadSystemGroups(String host, String authGUID, String clientId){
		SoapObject Request = new SoapObject(NAMESPACE, MENTHOD_DownloadSystemGroups);
		PropertyInfo pi = new PropertyInfo();
		SyncSysGroupsParms param = new SyncSysGroupsParms();
		param.setClientId(clientId);
		param.setAuthGUID(authGUID);
		param.setMode("");
		pi.setName("objSyncSysGroupsParms");
		pi.setValue(param);
		pi.setType(SyncSysGroupsParms.class);
		pi.setNamespace("http://tempuri.org/ProcessLoginParms.xsd");
		Request.addProperty(pi);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.setOutputSoapObject(Request);
		envelope.bodyOut = Request;
		envelope.dotNet = true;
		envelope.addMapping(
				"http://tempuri.org/ProcessLoginParms.xsd",
				"SyncSysGroupsParms",
				SyncSysGroupsParms.class);

		HttpTransportSE aht;
		if(!host.contains("https://")){
			aht = new HttpTransportSE((host + URL));
		}else{
			aht = new HttpsTransportSE(host.replace("https://", ""), 443, URL,4000);
		}

		String SoapAction = NAMESPACE + "/" + MENTHOD_DownloadSystemGroups;
		DownloadSystemGroupsResult result;
		try {
			SoapService.installDefaultTrustManagers();
			aht.call(SoapAction, envelope);
			SoapObject respone = (SoapObject) envelope.getResponse();
			result= new DownloadSystemGroupsResult();
			result.parse(respone);
		} catch (Exception e) {
			result =null;
		}
		return result;
	}
	/**
	 * CID is sent as an empty string rather than taken from an argument, so this call carries no
	 * employee id.
	 */
	public static DownloadSchedulesResult DownloadSchedules(String host, String authGUID, String clientId){
		SoapObject Request = new SoapObject(NAMESPACE, MENTHOD_DownloadSchedules);
		PropertyInfo pi = new PropertyInfo();
		SyncScheduleParms param = new SyncScheduleParms();
		param.setClientId(clientId);
		param.setAuthGUID(authGUID);
		param.setBatchNumber(0);
		param.setBatchSize(0);
		param.setMode("");
		param.setCID("");
		pi.setName("objSyncScheduleParms");
		pi.setValue(param);
		pi.setType(SyncScheduleParms.class);
		pi.setNamespace("http://tempuri.org/ProcessLoginParms.xsd");
		Request.addProperty(pi);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.setOutputSoapObject(Request);
		envelope.bodyOut = Request;
		envelope.dotNet = true;
		envelope.addMapping(
				"http://tempuri.org/ProcessLoginParms.xsd",
				"SyncScheduleParms",
				SyncScheduleParms.class);

		HttpTransportSE aht;
		if(!host.contains("https://")){
			aht = new HttpTransportSE((host + URL));
		}else{
			aht = new HttpsTransportSE(host.replace("https://", ""), 443, URL,4000);
		}

		String SoapAction = NAMESPACE + "/" + MENTHOD_DownloadSchedules;
		DownloadSchedulesResult result;
		try {
			SoapService.installDefaultTrustManagers();
			aht.call(SoapAction, envelope);
			SoapObject respone = (SoapObject) envelope.getResponse();
			result= new DownloadSchedulesResult();
			result.parse(respone);
		} catch (Exception e) {
			result =null;
		}
		return result;
	}
	/**
	 * Sends a BatchPunchParms the caller has already filled in. No auth or client fields are set
	 * here, so they must already be inside param. The property name is "BatchParms" rather than
	 * the obj-prefixed names the downloads use.
	 */
	public static UploadPunchesResult UploadPunches(String host, BatchPunchParms param){
		SoapObject Request = new SoapObject(NAMESPACE, MENTHOD_UploadPunches);
		PropertyInfo pi = new PropertyInfo();
		pi.setName("BatchParms");
		pi.setValue(param);
		pi.setType(BatchPunchParms.class);
		pi.setNamespace("http://tempuri.org/ProcessLoginParms.xsd");
		Request.addProperty(pi);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.setOutputSoapObject(Request);
		envelope.bodyOut = Request;
		envelope.dotNet = true;
		envelope.addMapping(
				"http://tempuri.org/ProcessLoginParms.xsd",
				"BatchPunchParms",
				BatchPunchParms.class);
		// Gives the nested record class a mapping with an empty namespace and name. Without it,
		// ksoap2 would have no mapping for that class when serializing the records inside the
		// batch.
		envelope.addMapping(
				"",
				"",
				PunchRecords.class);

		HttpTransportSE aht;
		if(!host.contains("https://")){
			aht = new HttpTransportSE((host + URL));
		}else{
			aht = new HttpsTransportSE(host.replace("https://", ""), 443, URL,4000);
		}

		String SoapAction = NAMESPACE + "/" + MENTHOD_UploadPunches;
		UploadPunchesResult result;
		try {
			SoapService.installDefaultTrustManagers();
			aht.call(SoapAction, envelope);
			SoapObject respone = (SoapObject) envelope.getResponse();
			result= new UploadPunchesResult();
			result.parse(respone);
		} catch (Exception e) {
			result =null;
		}
		return result;
	}
	/**
	 * Like UploadPunches, the whole parameter object comes from the caller, and this method only
	 * wraps it and registers its types. The result is null on any exception.
	 */
	public static UploadScheduleRequestsResult UploadScheduleRequests(String host, UploadScheduleRequestsParms param){
		SoapObject Request = new SoapObject(NAMESPACE, MENTHOD_UploadScheduleRequests);
		PropertyInfo pi = new PropertyInfo();
		pi.setName("objUploadScheduleRequestsParms");
		pi.setValue(param);
		pi.setType(UploadScheduleRequestsParms.class);
		pi.setNamespace("http://tempuri.org/ProcessLoginParms.xsd");
		Request.addProperty(pi);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.setOutputSoapObject(Request);
		envelope.bodyOut = Request;
		envelope.dotNet = true;
		envelope.addMapping(
				"http://tempuri.org/ProcessLoginParms.xsd",
				"UploadScheduleRequestsParms",
				UploadScheduleRequestsParms.class);
		// Registers ScheduleRequest, the element class nested inside the upload parameters, with
		// an empty namespace and name, the same way the punch records are registered.
		envelope.addMapping(
				"",
				"",
				ScheduleRequest.class);

		HttpTransportSE aht;
		if(!host.contains("https://")){
			aht = new HttpTransportSE((host + URL));
		}else{
			aht = new HttpsTransportSE(host.replace("https://", ""), 443, URL,4000);
		}

		String SoapAction = NAMESPACE + "/" + MENTHOD_UploadScheduleRequests;
		UploadScheduleRequestsResult result;
		try {
			SoapService.installDefaultTrustManagers();
			aht.call(SoapAction, envelope);
			SoapObject respone = (SoapObject) envelope.getResponse();
			result= new UploadScheduleRequestsResult();
			result.parse(respone);
		} catch (Exception e) {
			result =null;
		}

		return result;

	}
	/**
	 * Uploads a caller-built timesheet submission under the property name
	 * "oUploadTSSubmissionParms" and parses the reply into UploadTimesheetSubmissionResult. Any
	 * exception becomes null.
	 */
	public static UploadTimesheetSubmissionResult UploadTimesheetSubmission(String host, UploadTSSubmissionParms param){
		SoapObject Request = new SoapObject(NAMESPACE, MENTHOD_UploadTimesheetSubmission);
		PropertyInfo pi = new PropertyInfo();
		pi.setName("oUploadTSSubmissionParms");
		pi.setValue(param);
		pi.setType(UploadTSSubmissionParms.class);
		pi.setNamespace("http://tempuri.org/ProcessLoginParms.xsd");
		Request.addProperty(pi);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.setOutputSoapObject(Request);
		envelope.bodyOut = Request;
		envelope.dotNet = true;
		envelope.addMapping(
				"http://tempuri.org/ProcessLoginParms.xsd",
				"UploadTSSubmissionParms",
				UploadTSSubmissionParms.class);
		// TSSubmission is the nested class inside the submission parameters, so it gets the same
		// empty-name mapping as the other nested upload types.
		envelope.addMapping(
				"",
				"",
				TSSubmission.class);
		HttpTransportSE aht;
		if(!host.contains("https://")){
			aht = new HttpTransportSE((host + URL));
		}else{
			aht = new HttpsTransportSE(host.replace("https://", ""), 443, URL,4000);
		}

		String SoapAction = NAMESPACE + "/" + MENTHOD_UploadTimesheetSubmission;
		UploadTimesheetSubmissionResult result;
		try {
			SoapService.installDefaultTrustManagers();
			aht.call(SoapAction, envelope);
			SoapObject respone = (SoapObject) envelope.getResponse();
			result= new UploadTimesheetSubmissionResult();
			result.parse(respone);
		} catch (Exception e) {
			result =null;
		}

		return result;
	}
	/**
	 * SCHSTARTDATE and SCHENDDATE are copied as strings without parsing or checking here, so they
	 * reach the service in whatever format the caller gives. The property name is
	 * "objSyncScheduleRequestParms" (singular Request) while the class name is plural.
	 */
	public static DownloadScheduleRequestsResult DownloadScheduleRequests(String host, String authGUID, String clientId,String CEMP_ID,String SCHSTARTDATE,String SCHENDDATE){
		SoapObject Request = new SoapObject(NAMESPACE, MENTHOD_DownloadScheduleRequests);
		PropertyInfo pi = new PropertyInfo();
		SyncScheduleRequestsParms param = new SyncScheduleRequestsParms();
		param.setClientId(clientId);
		param.setAuthGUID(authGUID);
		param.setBatchNumber(0);
		param.setBatchSize(0);
		param.setMode("");
		param.setCID(CEMP_ID);
		param.setSCHENDDATE(SCHENDDATE);
		param.setSCHSTARTDATE(SCHSTARTDATE);
		pi.setName("objSyncScheduleRequestParms");
		pi.setValue(param);
		pi.setType(SyncScheduleRequestsParms.class);
		pi.setNamespace("http://tempuri.org/ProcessLoginParms.xsd");
		Request.addProperty(pi);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.setOutputSoapObject(Request);
		envelope.bodyOut = Request;
		envelope.dotNet = true;
		envelope.addMapping(
				"http://tempuri.org/ProcessLoginParms.xsd",
				"SyncScheduleRequestsParms",
				SyncScheduleRequestsParms.class);

		HttpTransportSE aht;
		if(!host.contains("https://")){
			aht = new HttpTransportSE((host + URL));
		}else{
			aht = new HttpsTransportSE(host.replace("https://", ""), 443, URL,4000);
		}

		String SoapAction = NAMESPACE + "/" + MENTHOD_DownloadScheduleRequests;
		DownloadScheduleRequestsResult result;
		try {
			SoapService.installDefaultTrustManagers();
			aht.call(SoapAction, envelope);
			SoapObject respone = (SoapObject) envelope.getResponse();
			result= new DownloadScheduleRequestsResult();
			result.parse(respone);
		} catch (Exception e) {
			result =null;
		}
		return result;
	}
	/**
	 * Fixed batch 0/0 and an empty mode, sent as SyncPaycodesParms. The reply is parsed into
	 * DownloadPayCodesResult, and any exception gives null.
	 */
	public static DownloadPayCodesResult DownloadPayCodes(String host, String authGUID, String clientId){
		SoapObject Request = new SoapObject(NAMESPACE, MENTHOD_DownloadPayCodes);
		PropertyInfo pi = new PropertyInfo();
		SyncPaycodesParms param = new SyncPaycodesParms();
		param.setClientId(clientId);
		param.setAuthGUID(authGUID);
		param.setBatchNumber(0);
		param.setBatchSize(0);
		param.setMode("");
		pi.setName("objSyncPaycodesParms");
		pi.setValue(param);
		pi.setType(SyncPaycodesParms.class);
		pi.setNamespace("http://tempuri.org/ProcessLoginParms.xsd");
		Request.addProperty(pi);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.setOutputSoapObject(Request);
		envelope.bodyOut = Request;
		envelope.dotNet = true;
		envelope.addMapping(
				"http://tempuri.org/ProcessLoginParms.xsd",
				"SyncPaycodesParms",
				SyncPaycodesParms.class);

		HttpTransportSE aht;
		if(!host.contains("https://")){
			aht = new HttpTransportSE((host + URL));
		}else{
			aht = new HttpsTransportSE(host.replace("https://", ""), 443, URL,4000);
		}

		String SoapAction = NAMESPACE + "/" + MENTHOD_DownloadPayCodes;
		DownloadPayCodesResult result;
		try {
			SoapService.installDefaultTrustManagers();
			aht.call(SoapAction, envelope);
			SoapObject respone = (SoapObject) envelope.getResponse();
			result= new DownloadPayCodesResult();
			result.parse(respone);
		} catch (Exception e) {
			result =null;
		}
		return result;
	}
	/**
	 * Like DownloadSystemGroups, it sets only the ids and an empty mode and leaves the batch
	 * fields at their defaults.
	 */
	public static DownloadClockSetupResult DownloadClockSetup(String host, String authGUID, String clientId){
		SoapObject Request = new SoapObject(NAMESPACE, MENTHOD_DownloadClockSetup);
		PropertyInfo pi = new PropertyInfo();
		SyncClockSetupParms param = new SyncClockSetupParms();
		param.setClientId(clientId);
		param.setAuthGUID(authGUID);
		param.setMode("");
		pi.setName("objSyncClockSetupParms");
		pi.setValue(param);
		pi.setType(SyncClockSetupParms.class);
		pi.setNamespace("http://tempuri.org/ProcessLoginParms.xsd");
		Request.addProperty(pi);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.setOutputSoapObject(Request);
		envelope.bodyOut = Request;
		envelope.dotNet = true;
		envelope.addMapping(
				"http://tempuri.org/ProcessLoginParms.xsd",
				"SyncClockSetupParms",
				SyncClockSetupParms.class);

		HttpTransportSE aht;
		if(!host.contains("https://")){
			aht = new HttpTransportSE((host + URL));
		}else{
			aht = new HttpsTransportSE(host.replace("https://", ""), 443, URL,4000);
		}

		String SoapAction = NAMESPACE + "/" + MENTHOD_DownloadClockSetup;
		DownloadClockSetupResult result;
		try {
			SoapService.installDefaultTrustManagers();
			aht.call(SoapAction, envelope);
			SoapObject respone = (SoapObject) envelope.getResponse();
			result= new DownloadClockSetupResult();
			result.parse(respone);
		} catch (Exception e) {
			result =null;
		}
		return result;
	}
	/**
	 * This method returns nothing. A failed call is printed and thrown to the caller, and a
	 * successful one only logged.
	 */
	public static void ImportEmployees(String host, Employee param) throws Exception{
		// The operation name is written inline here and again in the SOAPAction below. The two
		// literals must stay identical.
		SoapObject Request = new SoapObject(NAMESPACE, "ImportEmployees");
		PropertyInfo pi = new PropertyInfo();
		pi.setName("Employee");
		pi.setValue(param);
		pi.setType(Employee.class);
		pi.setNamespace("http://tempuri.org/ImportEmployeesParms.xsd");
		Request.addProperty(pi); 
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.setOutputSoapObject(Request);
		envelope.bodyOut = Request;
		envelope.dotNet = true;
		envelope.addMapping(
				"http://tempuri.org/ImportEmployeesParms.xsd",
				"Employee",
				Employee.class); 
		// ArrEmployee is registered with an empty namespace and name so the serializer has a
		// mapping for the nested employee array.
		envelope.addMapping(
				"",
				"",
				ArrEmployee.class);

		HttpTransportSE aht;
		// Same transport rule as every method above. A null host throws before the try, so it is
		// not printed by the catch below.
		if(!host.contains("https://")){
			aht = new HttpTransportSE((host + URL));
		}else{
			aht = new HttpsTransportSE(host.replace("https://", ""), 443, URL,4000);
		}

		// Built from the same literal as the request element, giving the namespace, a slash and
		// "ImportEmployees".
		String SoapAction = NAMESPACE + "/" + "ImportEmployees";  
		try { 
			// installDefaultTrustManagers catches its own exceptions, so any exception that
			// reaches the catch here comes from call, the cast or logging.
			SoapService.installDefaultTrustManagers();
			aht.call(SoapAction, envelope); 
			// The response is cast only so it can be logged. A non-SoapObject reply throws and is
			// printed and thrown again by the catch block.
			SoapObject respone = (SoapObject) envelope.getResponse();
			Log.d("Result Imports:",respone.toString());
			  
		} catch (Exception e) {
			e.printStackTrace();
			// Rethrows the original exception after printing it. Callers of this method must
			// handle failures themselves, unlike the null-returning methods.
			throw e;
		}    
	}
	/**
	 * Like the other uploads, but it prints the stack trace before returning null, so a failure
	 * leaves a trace in the log. TSApprovalParms is registered under the name
	 * "UploadTSApprovalParms", which differs from both the class name and the property name
	 * "oTSApprovalParms".
	 */
	public static UploadTimesheetApprovalResult UploadTimesheetApproval(String host, TSApprovalParms param){
		SoapObject Request = new SoapObject(NAMESPACE, "UploadTimesheetApproval");
		PropertyInfo pi = new PropertyInfo();
		pi.setName("oTSApprovalParms");
		pi.setValue(param);
		pi.setType(TSApprovalParms.class);
		pi.setNamespace("http://tempuri.org/ProcessLoginParms.xsd");
		Request.addProperty(pi);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.setOutputSoapObject(Request);
		envelope.bodyOut = Request;
		envelope.dotNet = true;
		envelope.addMapping(
				"http://tempuri.org/ProcessLoginParms.xsd",
				"UploadTSApprovalParms",
				TSApprovalParms.class);
		// TSApprovals, the nested class of the approval parameters, gets an empty-name mapping
		// like the other upload element types.
		envelope.addMapping(
				"",
				"",
				TSApprovals.class);

		HttpTransportSE aht;
		if(!host.contains("https://")){
			aht = new HttpTransportSE((host + URL));
		}else{
			aht = new HttpsTransportSE(host.replace("https://", ""), 443, URL,4000);
		}

		// Uses the literal operation name, matching the one passed to the request SoapObject
		// above.
		String SoapAction = NAMESPACE + "/" + "UploadTimesheetApproval";
		UploadTimesheetApprovalResult result;
		try {
			SoapService.installDefaultTrustManagers();
			aht.call(SoapAction, envelope);
			SoapObject respone = (SoapObject) envelope.getResponse();
			result= new UploadTimesheetApprovalResult();
			result.parse(respone);
		} catch (Exception e) {
			e.printStackTrace();
			result =null;
		}

		return result;

	}
}
