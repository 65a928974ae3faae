/*
 * Keeps one process-wide session in static fields: the current Android context, login credentials,
 * the last downloaded server results, the selected function key and the function-key list. It also
 * wraps each SoapService call in a retry loop. When the reply's error code is a renew-key code,
 * the loop renews the key through BelviniaSetting and calls again with the new AUTHGUID. A context
 * must be set through setCurrentContext or SetCurrentActivity before the network, device-ID or
 * punch-saving methods run, since each of them reads getCurrentContext.
 */
package com.belvinia.session;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.belvinia.BaseActivity;
import com.belvinia.database.PunchRecordsDatabase;
import com.belvinia.setting.BelviniaSetting;
import com.belvinia.soap.SoapService;
import com.belvinia.soap.param.BatchPunchParms;
import com.belvinia.soap.param.DownloadClockSetupResult;
import com.belvinia.soap.param.DownloadFKDataResult;
import com.belvinia.soap.param.DownloadPayCodesResult;
import com.belvinia.soap.param.DownloadScheduleRequestsResult;
import com.belvinia.soap.param.DownloadScheduleTemplatesResult;
import com.belvinia.soap.param.DownloadSystemGroupsResult;
import com.belvinia.soap.param.DownloadTimesheetResult;
import com.belvinia.soap.param.DownloadTimesheetSummaryResult;
import com.belvinia.soap.param.Employee;
import com.belvinia.soap.param.FuncKey;
import com.belvinia.soap.param.PayCode;
import com.belvinia.soap.param.TSApprovalParms;
import com.belvinia.soap.param.UploadPunchesResult;
import com.belvinia.soap.param.UploadScheduleRequestsParms;
import com.belvinia.soap.param.UploadScheduleRequestsResult;
import com.belvinia.soap.param.UploadTSSubmissionParms;
import com.belvinia.soap.param.UploadTimesheetApprovalResult;
import com.belvinia.soap.param.UploadTimesheetSubmissionResult;
import com.belvinia.utils.Utils;

import java.util.ArrayList;

/**
 * All members are static, so every screen reads and writes the same session; setting a value
 * anywhere replaces it for all callers.
 */
public class BelviniaSession {

	/**
	 * Used for connectivity checks, the telephony service and the punch database; it is null until
	 * one of the two setters runs.
	 */
	private static Context currentContext;

	private static String userId;
	private static String password;

	/**
	 * Cached server replies; they are filled only through the setters below, and the network
	 * methods never store into them themselves.
	 */
	private static DownloadTimesheetResult downloadTimesheetResult;
	private static DownloadClockSetupResult downloadClockSetupResult;
	private static DownloadPayCodesResult downloadPayCodesResult;
	private static DownloadScheduleRequestsResult downloadScheduleRequestsResult;
	private static DownloadFKDataResult downloadFKDataResult;
	private static DownloadSystemGroupsResult downloadSystemGroupsResult;
	private static DownloadTimesheetSummaryResult downloadTimesheetSummaryResult;
	/**
	 * The function key picked most recently, as stored by setCurrentFunction.
	 */
	private static FuncKey currentFunction;

	/**
	 * Stays null until setFunctions is called, and findFunction relies on it being set.
	 */
	private static ArrayList<FuncKey> functions;

	public static DownloadTimesheetResult getDownloadTimesheetResult() {
		return downloadTimesheetResult;
	}

	public static DownloadClockSetupResult getDownloadClockSetupResult() {
		return downloadClockSetupResult;
	}

	public static void setDownloadClockSetupResult(
			DownloadClockSetupResult downloadClockSetupResult) {
		BelviniaSession.downloadClockSetupResult = downloadClockSetupResult;
	}

	public static DownloadPayCodesResult getDownloadPayCodesResult() {
		return downloadPayCodesResult;
	}

	public static void setDownloadPayCodesResult(
			DownloadPayCodesResult downloadPayCodesResult) {
		BelviniaSession.downloadPayCodesResult = downloadPayCodesResult;
	}

	public static DownloadScheduleRequestsResult getDownloadScheduleRequestsResult() {
		return downloadScheduleRequestsResult;
	}

	public static void setDownloadScheduleRequestsResult(
			DownloadScheduleRequestsResult downloadScheduleRequestsResult) {
		BelviniaSession.downloadScheduleRequestsResult = downloadScheduleRequestsResult;
	}

	public static DownloadFKDataResult getDownloadFKDataResult() {
		return downloadFKDataResult;
	}

	public static void setDownloadFKDataResult(
			DownloadFKDataResult downloadFKDataResult) {
		BelviniaSession.downloadFKDataResult = downloadFKDataResult;
	}

	public static DownloadSystemGroupsResult getDownloadSystemGroupsResult() {
		return downloadSystemGroupsResult;
	}

	public static void setDownloadSystemGroupsResult(
			DownloadSystemGroupsResult downloadSystemGroupsResult) {
		BelviniaSession.downloadSystemGroupsResult = downloadSystemGroupsResult;
	}

	public static DownloadTimesheetSummaryResult getDownloadTimesheetSummaryResult() {
		return downloadTimesheetSummaryResult;
	}

	public static void setDownloadTimesheetSummaryResult(
			DownloadTimesheetSummaryResult downloadTimesheetSummaryResult) {
		BelviniaSession.downloadTimesheetSummaryResult = downloadTimesheetSummaryResult;
	}

	public static void setDownloadTimesheetResult(
			DownloadTimesheetResult downloadTimesheetResult) {
		BelviniaSession.downloadTimesheetResult = downloadTimesheetResult;
	}

	/**
	 * @return the current context
	 */
	public static Context getCurrentContext() {
		return currentContext;
	}

	/**
	 * @param currentContext
	 *            the current context to set
	 */
	public static void setCurrentContext(Context currentContext) {
		BelviniaSession.currentContext = currentContext;
	}

	public static FuncKey getCurrentFunction() {
		return currentFunction;
	}

	public static void setCurrentFunction(FuncKey currentFunction) {
		BelviniaSession.currentFunction = currentFunction;
	}

	public static String getUserId() {
		return userId;
	}

	public static void setUserId(String userId) {
		BelviniaSession.userId = userId;
	}

	public static String getPassword() {
		return password;
	}

	public static void setPassword(String password) {
		BelviniaSession.password = password;
	}

	/**
	 * Does the same as setCurrentContext, because an activity is itself a Context.
	 */
	public static void SetCurrentActivity(BaseActivity baseActivity) {
		currentContext = baseActivity;
	}

	/**
	 * Returns the line number on phone hardware and the synthetic ID from getUIID otherwise, so
	 * the result is empty only if getUIID is.
	 */
	public static String getDeviceID() {
		String phone = "";
		try {
			TelephonyManager mTelephonyMgr = (TelephonyManager) getCurrentContext()
					.getSystemService(Context.TELEPHONY_SERVICE);
			// Devices with no phone radio report PHONE_TYPE_NONE and go straight to the synthetic
			// ID.
			if (mTelephonyMgr.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE)
				phone = getUIID();
			else
				phone = mTelephonyMgr.getLine1Number().trim();
		} catch (Exception ex) {
			// Any exception lands here, such as a null context or a null line number making trim
			// throw; the fallback is used only if no number was obtained first.
			if ("".equals(phone)) {
				phone = getUIID();
			}
		}

		// Covers a line number that trimmed down to an empty string without any exception.
		if ("".equals(phone)) {
			phone = getUIID();
		}
		return phone;
	}

	/**
	 * Builds an ID from build properties alone, so it needs no context or permission.
	 */
	public static String getUIID() {

		// The leading empty string turns the whole expression into string concatenation, so each
		// term adds one digit rather than a sum. A board name of 12 characters adds "2" and a
		// brand of 7 characters adds "7". Twelve such digits are followed by "-" and the serial.
		String devIDShort = "" + Build.BOARD.length() % 10
				+ Build.BRAND.length() % 10 + Build.CPU_ABI.length() % 10
				+ Build.DEVICE.length() % 10 + Build.DISPLAY.length() % 10
				+ Build.HOST.length() % 10 + Build.ID.length() % 10
				+ Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10
				+ Build.PRODUCT.length() % 10 + Build.TAGS.length() % 10
				+ Build.TYPE.length() % 10 + "-" + Build.SERIAL;
		return devIDShort;
	}

	/**
	 * Accepts the login when the stored password is exactly that literal value and the typed
	 * password is empty, or when the typed password matches the decoded stored one ignoring case.
	 */
	public static boolean validate(Employee emp, String password) {
		try {
			// If emp or password is null, the exception thrown here is caught and the login is
			// rejected.
			return (emp.getCPASSWORD().equals("anyType{}") && "".equals(password))
					|| (password.equalsIgnoreCase(emp.getDecodePassword())) ? true
					: false;
		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * Stores each record of the batch in the local punch database in list order, using a new
	 * database helper on every call.
	 */
	public static void SavePunch(BatchPunchParms param) {
		PunchRecordsDatabase db = new PunchRecordsDatabase(getCurrentContext());
		for (int i = 0; i < param.getRecords().size(); i++) {
			db.insert(param.getRecords().get(i));
		}
	}

	/**
	 * Searches only the cached pay-code download and returns the first entry whose code matches.
	 * It returns null when nothing has been downloaded or no entry matches.
	 */
	public static PayCode getPayCodeFromId(int paycode) {
		if (downloadPayCodesResult != null) {
			for (int i = 0; i < downloadPayCodesResult.getPayCodes().size(); i++) {
				// The int is turned into a Double before comparing, so 7 is checked against a code
				// of 7.0.
				if (Double.valueOf(String.valueOf(paycode)) == downloadPayCodesResult
						.getPayCodes().get(i).getNPAYCODE()) {
					return downloadPayCodesResult.getPayCodes().get(i);
				}
			}
		}
		return null;
	}

	/**
	 * Unlike the other wrappers, this one takes host, key and client from BelviniaSetting on every
	 * pass, so a renewed key is picked up without a local copy.
	 */
	public static DownloadClockSetupResult DownloadClockSetup() {
		DownloadClockSetupResult result = null;
		boolean isContinue = true;
		// There is no attempt cap here. The loop repeats only while each reply asks for a key
		// renewal and each renewal succeeds, and it stops on a null reply, on lost connectivity or
		// on any other error code.
		do {
			if (Utils.checkConnectInternet(getCurrentContext())) {
				result = SoapService.DownloadClockSetup(
						BelviniaSetting.getHost(),
						BelviniaSetting.getAUTHGUID(),
						BelviniaSetting.getClient());
				if (result != null) {
					if (Utils.isRenewKey(result.getERRORNO())) {
						int renewStatus = BelviniaSetting.RenewKey();
						if (renewStatus != BelviniaSetting.RENEWKEY_SUCCESSFUL) {
							isContinue = false;
							break;
						}
					} else {
						isContinue = false;
					}
				} else {
					isContinue = false;
				}
			} else {
				isContinue = false;
			}
		} while (isContinue);
		return result;
	}

	/**
	 * The returned value is the last reply received, so it can still carry a renew-key error when
	 * the loop ends. It is null if no call was made or the last call gave nothing.
	 */
	public static UploadPunchesResult UploadPunches(String host, BatchPunchParms param) {
		UploadPunchesResult result = null;
		boolean isContinue = true;
		int renewstatus_counter=0;
		do {
			// The check runs before the increment, so the service is called at most 50 times.
			if (renewstatus_counter>=50)
				break;
			renewstatus_counter++;
			if (Utils.checkConnectInternet(getCurrentContext())) {
				result = SoapService.UploadPunches(host, param);
				if (result != null) {
					if (Utils.isRenewKey(result.getAUTHERRORNO())) {
						int renewStatus = BelviniaSetting.RenewKey();
						if (renewStatus != BelviniaSetting.RENEWKEY_SUCCESSFUL) {
							isContinue = false;
							break;
						}
						// The fresh key is written into the request object itself, so the next
						// pass sends it without rebuilding the batch.
						param.setAUTHGUID(BelviniaSetting.getAUTHGUID());
					} else {
						isContinue = false;
					}
				} else {
					// A null reply is retried as long as the device still reports a connection;
					// this also counts toward the 50-attempt cap.
					isContinue = Utils.checkConnectInternet(getCurrentContext());
				}
			} else {
				isContinue = false;
			}
		} while (isContinue);
		return result;
	}

	/**
	 * The key parameter is a local copy; after a successful renewal it is replaced so the retry
	 * does not resend the expired key.
	 */
	public static DownloadTimesheetResult DownloadTimesheet(String host, String AUTHGUID,
			String Client, String empID) {
		DownloadTimesheetResult result = null;
		boolean isContinue = true;
		do {
			if (Utils.checkConnectInternet(getCurrentContext())) {
				result = SoapService
						.DownloadTimesheet(host, AUTHGUID, Client, empID);
				if (result != null) {
					if (Utils.isRenewKey(result.getERRORNO())) {
						int renewStatus = BelviniaSetting.RenewKey();
						if (renewStatus != BelviniaSetting.RENEWKEY_SUCCESSFUL) {
							isContinue = false;
							break;
						}
						AUTHGUID = BelviniaSetting.getAUTHGUID();
					} else {
						isContinue = false;
					}
				} else {
					// A null reply ends the loop at once here, with no retry.
					isContinue = false;
				}
			} else {
				isContinue = false;
			}
		} while (isContinue);
		return result;
	}

	/**
	 * This service reports its error code through getErrorNo rather than getERRORNO; otherwise it
	 * follows the same renew-and-retry steps as DownloadTimesheet, with no attempt cap.
	 */
	public static DownloadSystemGroupsResult DownloadSystemGroups(
			String host, String AUTHGUID, String Client) {
		DownloadSystemGroupsResult result = null;
		boolean isContinue = true;
		do {
			if (Utils.checkConnectInternet(getCurrentContext())) {
				result = SoapService
						.DownloadSystemGroups(host, AUTHGUID, Client);
				if (result != null) {

					if (Utils.isRenewKey(result.getErrorNo())) {
						int renewStatus = BelviniaSetting.RenewKey();
						if (renewStatus != BelviniaSetting.RENEWKEY_SUCCESSFUL) {
							isContinue = false;
							break;
						}
						AUTHGUID = BelviniaSetting.getAUTHGUID();
					} else {
						isContinue = false;
					}
				} else {
					isContinue = false;
				}
			} else {
				isContinue = false;
			}
		} while (isContinue);
		return result;
	}

	/**
	 * Uses the same steps as DownloadTimesheet: it renews and retries on a key error, has no
	 * attempt cap, and stops on a null reply or a lost connection.
	 */
	public static DownloadTimesheetSummaryResult DownloadTimesheetSummary(
			String host, String AUTHGUID, String Client, String empID) {
		DownloadTimesheetSummaryResult result = null;
		boolean isContinue = true;
		do {
			if (Utils.checkConnectInternet(getCurrentContext())) {
				result = SoapService.DownloadTimesheetSummary(host, AUTHGUID,
						Client, empID);
				if (result != null) {
					if (Utils.isRenewKey(result.getERRORNO())) {
						int renewStatus = BelviniaSetting.RenewKey();
						if (renewStatus != BelviniaSetting.RENEWKEY_SUCCESSFUL) {
							isContinue = false;
							break;
						}
						AUTHGUID = BelviniaSetting.getAUTHGUID();
					} else {
						isContinue = false;
					}
				} else {
					isContinue = false;
				}
			} else {
				isContinue = false;
			}
		} while (isContinue);
		return result;
	}

	/**
	 * The optional argument is passed on unchanged on each attempt; only the key is swapped after
	 * a renewal.
	 */
	public static DownloadFKDataResult DownloadFKData(String host, String AUTHGUID,
			String Client, String FKEY, String empID, String optional) {
		DownloadFKDataResult result = null;
		boolean isContinue = true;
		int renewstatus_counter=0;
		do {
			// This is capped at 50 calls in the same way as UploadPunches, and a null reply is
			// retried while the connection holds.
			if (renewstatus_counter>=50)
				break;
			renewstatus_counter++;
			
			if (Utils.checkConnectInternet(getCurrentContext())) {
				result = SoapService.DownloadFKData(host, AUTHGUID, Client, FKEY,
						empID, optional);
				if (result != null) {

					if (Utils.isRenewKey(result.getERRORNO())) {
						int renewStatus = BelviniaSetting.RenewKey();
						if (renewStatus != BelviniaSetting.RENEWKEY_SUCCESSFUL) {
							isContinue = false;
							break;
						}
						AUTHGUID = BelviniaSetting.getAUTHGUID();
					} else {
						isContinue = false;
					}
				} else {
					isContinue = Utils.checkConnectInternet(getCurrentContext());
				}
			} else {
				isContinue = false;
			}
		} while (isContinue);
		return result;
	}

	/**
	 * The date range is sent unchanged on every attempt. A null reply is retried while connected,
	 * and the total is capped at 50 calls.
	 */
	public static DownloadScheduleRequestsResult DownloadScheduleRequests(
			String host, String AUTHGUID, String Client, String empID,
			String requestStartDate, String requestEndDate) {

		DownloadScheduleRequestsResult result = null;
		boolean isContinue = true;
		int renewstatus_counter=0;
		do {
			if (renewstatus_counter>=50)
				break;
			renewstatus_counter++;
			
			if (Utils.checkConnectInternet(getCurrentContext())) {
				result = SoapService.DownloadScheduleRequests(host, AUTHGUID,
						Client, empID, requestStartDate, requestEndDate);
				if (result != null) {
					if (Utils.isRenewKey(result.getERRORNO())) {
						int renewStatus = BelviniaSetting.RenewKey();
						if (renewStatus != BelviniaSetting.RENEWKEY_SUCCESSFUL) {
							isContinue = false;
							break;
						}
						AUTHGUID = BelviniaSetting.getAUTHGUID();
					} else {
						isContinue = false;
					}
				} else {
					isContinue = Utils.checkConnectInternet(getCurrentContext());
				}
			} else {
				isContinue = false;
			}
		} while (isContinue);
		return result;
	}

	/**
	 * The result can still carry a renew-key error when the cap is reached, so callers should
	 * check its error code.
	 */
	public static DownloadPayCodesResult DownloadPayCodes(String host, String AUTHGUID,
			String Client) {
		DownloadPayCodesResult result = null;
		boolean isContinue = true;
		int renewstatus_counter=0;
		do {
			// The counter is compared before it is incremented, so passes with values 0 through 10
			// make calls and the twelfth pass sees 11 and stops. That gives at most 11 calls.
			if (renewstatus_counter++ > 10) {
				isContinue = false;
				break;
			}
			if (Utils.checkConnectInternet(getCurrentContext())) {
				result = SoapService.DownloadPayCodes(host, AUTHGUID, Client);
				if (result != null) {
					if (Utils.isRenewKey(result.getERRORNO())) {
						int renewStatus = BelviniaSetting.RenewKey();
						if (renewStatus != BelviniaSetting.RENEWKEY_SUCCESSFUL) {
							isContinue = false;
							break;
						}
						AUTHGUID = BelviniaSetting.getAUTHGUID();
					} else {
						isContinue = false;
					}
				} else {
					isContinue = Utils.checkConnectInternet(getCurrentContext());
				}
			} else {
				isContinue = false;
			}
		} while (isContinue);
		return result;
	}

	/**
	 * This uses the same 11-call cap as DownloadPayCodes.
	 */
	public static DownloadScheduleTemplatesResult DownloadScheduleTemplates(String host,
			String AUTHGUID, String Client) {

		DownloadScheduleTemplatesResult result = null;
		boolean isContinue = true;
		int renewstatus_counter =0;
		do {
			if (renewstatus_counter++ > 10) {
				isContinue = false;
				break;
			}
			if (Utils.checkConnectInternet(getCurrentContext())) {
				result = SoapService.DownloadScheduleTemplates(host, AUTHGUID,
						Client);
				if (result != null) {
					// The error code is read through getErrorNo here, as in DownloadSystemGroups.
					if (Utils.isRenewKey(result.getErrorNo())) {
						int renewStatus = BelviniaSetting.RenewKey();
						if (renewStatus != BelviniaSetting.RENEWKEY_SUCCESSFUL) {
							isContinue = false;
							break;
						}
						AUTHGUID = BelviniaSetting.getAUTHGUID();
					} else {
						isContinue = false;
					}
				} else {
					isContinue = Utils.checkConnectInternet(getCurrentContext());
				}
			} else {
				isContinue = false;
			}
		} while (isContinue);
		return result;
	}

	/**
	 * Uploads are retried at most 11 times. After a renewal, the key inside the request object is
	 * replaced, so the caller's object holds the new key afterwards.
	 */
	public static UploadScheduleRequestsResult UploadScheduleRequests(String host,
			UploadScheduleRequestsParms param) {
		UploadScheduleRequestsResult result = null;
		boolean isContinue = true;
		int renewstatus_counter =0;
		do {
			if (renewstatus_counter++ > 10) {
				isContinue = false;
				break;
			}
			if (Utils.checkConnectInternet(getCurrentContext())) {
				result = SoapService.UploadScheduleRequests(host, param);
				if (result != null) {
					if (Utils.isRenewKey(result.getAUTHERRORNO())) {
						int renewStatus = BelviniaSetting.RenewKey();
						if (renewStatus != BelviniaSetting.RENEWKEY_SUCCESSFUL) {
							isContinue = false;
							break;
						}
						param.setAuthGUID(BelviniaSetting.getAUTHGUID());
					} else {
						isContinue = false;
					}
				} else {
					isContinue = Utils.checkConnectInternet(getCurrentContext());
				}
			} else {
				isContinue = false;
			}
		} while (isContinue);
		return result;
	}

	/**
	 * This follows the same steps as UploadScheduleRequests: an 11-call cap, a null reply retried
	 * while connected, and the renewed key written into the request.
	 */
	public static UploadTimesheetSubmissionResult UploadTimesheetSubmission(String host,
			UploadTSSubmissionParms param) {
		UploadTimesheetSubmissionResult result = null;
		boolean isContinue = true;
		int renewstatus_counter =0;
		do {
			if (renewstatus_counter++ > 10) {
				isContinue = false;
				break;
			}
			if (Utils.checkConnectInternet(getCurrentContext())) {
				result = SoapService.UploadTimesheetSubmission(host, param);
				if (result != null) {
					if (Utils.isRenewKey(result.getAUTHERRORNO())) {
						int renewStatus = BelviniaSetting.RenewKey();
						if (renewStatus != BelviniaSetting.RENEWKEY_SUCCESSFUL) {
							isContinue = false;
							break;
						}
						param.setAuthGUID(BelviniaSetting.getAUTHGUID());
					} else {
						isContinue = false;
					}
				} else {
					isContinue = Utils.checkConnectInternet(getCurrentContext());
				}
			} else {
				isContinue = false;
			}
		} while (isContinue);
		return result;
	}

	/**
	 * Approvals use the same 11-call cap and write the renewed key into the request in the same
	 * way.
	 */
	public static UploadTimesheetApprovalResult UploadTimesheetApproval(String host,
			TSApprovalParms param) {
		UploadTimesheetApprovalResult result = null;
		boolean isContinue = true;
		int renewstatus_counter=0;
		do {
			if (renewstatus_counter++ > 10) {
				isContinue = false;
				break;
			}
			if (Utils.checkConnectInternet(getCurrentContext())) {
				result = SoapService.UploadTimesheetApproval(host, param);
				if (result != null) {
					if (Utils.isRenewKey(result.getAUTHERRORNO())) {
						int renewStatus = BelviniaSetting.RenewKey();
						if (renewStatus != BelviniaSetting.RENEWKEY_SUCCESSFUL) {
							isContinue = false;
							break;
						}
						param.setAuthGUID(BelviniaSetting.getAUTHGUID());
					} else {
						isContinue = false;
					}
				} else {
					isContinue = Utils.checkConnectInternet(getCurrentContext());
				}
			} else {
				isContinue = false;
			}
		} while (isContinue);
		return result;
	}

	public static ArrayList<FuncKey> getFunctions() {
		return functions;
	}

	public static void setFunctions(ArrayList<FuncKey> functions) {
		BelviniaSession.functions = functions;
	}

	/**
	 * Returns the first function key with the given code, or null if none matches.
	 */
	public static FuncKey findFunction(int code) {
		// Iterating a null list throws, so setFunctions must have been called first.
		for (FuncKey fun : functions) {
			if (fun.getNCODE() == code) {
				return fun;
			}
		}
		return null;
	}
}
