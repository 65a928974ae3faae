package com.belvinia.session;

import com.belvinia.R;
import com.belvinia.constant.BelviniaConstant;
import com.belvinia.database.FunctionKeyDatabse;
import com.belvinia.setting.BelviniaSetting;
import com.belvinia.soap.SoapService;
import com.belvinia.soap.param.DownloadFunctionKeysResult;
import com.belvinia.soap.param.FuncKey;
import com.belvinia.utils.Utils;

import java.util.ArrayList;

public class FunctionKeyData {

	private static ArrayList<FuncKey> functions ;
	public static DownloadFunctionKeysResult result ;
	/*
	 * Function: get Function Key
	 * if Functionkey have not exits so Sync from Server
	 * when from server error so get data from database
	 * Return: list function key
	 */
	public static ArrayList<FuncKey> getFunctions()
	{
		if(functions == null)
		{
			if(!SyncFunctionKey())
			{
				functions = getFromDatabase() ;
			}
		}
		
		return functions ;
	}
	
	/*
	 * Function: getFunctions
	 * Param: 
	 * 	sync = true: sync from server
	 *  sync = false: get data from local application
	 */
	public static ArrayList<FuncKey> getFunctions(boolean sync)
	{
		if(sync)
			SyncFunctionKey();
		
		return functions;
	}
	
	public static void setFunctions(ArrayList<FuncKey> funcs)
	{
		functions = funcs ;
	}
	
	
	/*
	 * Function: Sync Function Key from Server
	 * Have Internet ==> CALL web server
	 * non Internet ==> Return Error
	 */
	public static boolean SyncFunctionKey()
	{
		boolean isContinue = true ;
		result = null;
		while(isContinue)
		{
			if(Utils.checkConnectInternet(BelviniaSession.getCurrentContext()))
			{
				result = SoapService.DownloadFunctionKeys(BelviniaSetting.getHost(),BelviniaSetting.getAUTHGUID(), BelviniaSetting.getClient());
				if(result == null)
				{
					isContinue = false ;
				}
				else{
					if(Utils.isRenewKey(result.getErrorNo()))
					{
						int status = BelviniaSetting.RenewKey() ;
						if(status != BelviniaSetting.RENEWKEY_SUCCESSFUL)
							isContinue = false;
					}
					else
						isContinue = false;
				}
			}
			else
				isContinue = false;
		}
		if(result != null && result.MESSAGE_SUCCESS.equals(result.getErrorNo()))
		{
			functions = result.getFunctionKeys();
			 //Save To Local DB
			SaveToDatabase(functions);
			return true ;
		}
		else
			return false;
	}
	
	/*
	 * DownLoad Function Key
	 * ====> Call WS if no have connection, get data from local databasate
	 * 		 if has internet get data from WS
	 *Return: Result from WS or Local Database
	 */
	public static DownloadFunctionKeysResult DownLoadFunckeys()
	{
		boolean isContinue = true ;
		result = null;
		while(isContinue)
		{
			if(Utils.checkConnectInternet(BelviniaSession.getCurrentContext()))
			{
				result = SoapService.DownloadFunctionKeys(BelviniaSetting.getHost(),BelviniaSetting.getAUTHGUID(), BelviniaSetting.getClient());
				if(result == null)
				{
					isContinue = false ;
				}
				else{
					if(Utils.isRenewKey(result.getErrorNo()))
					{
						int status = BelviniaSetting.RenewKey() ;
						if(status != BelviniaSetting.RENEWKEY_SUCCESSFUL)
							isContinue = false;
					}
					else
						isContinue = false;
				}
			}
			else
				isContinue = false;
		}
		if(result == null)
		{
			result = new DownloadFunctionKeysResult();
			result.setErrorNo(BelviniaConstant.ERROR_NO_COMNNECTION);
			result.setErrorMessage(BelviniaSession.getCurrentContext().getString(R.string.message_internet_not_connect_2));
			result.setFunctionKeys(getFromDatabase());
			result.setCount(result.getFunctionKeys().size());
		}
		else if(result.MESSAGE_SUCCESS.equals(result.getErrorNo()))
		{
			//Save To Local DB
			SaveToDatabase(result.getFunctionKeys());
		}
		functions = result.getFunctionKeys();
		return result;
	}
	
	/*
	 * Get Result from Function Key Database
	 */
	public static ArrayList<FuncKey> getFromDatabase()
	{
		FunctionKeyDatabse db = new FunctionKeyDatabse(BelviniaSession.getCurrentContext());
		ArrayList<FuncKey> funcs = db.getAllFunctionKeys();
		db.close();
		return funcs;
	}
	
	/*
	 * Save result from WS into local database
	 */
	public static boolean SaveToDatabase(ArrayList<FuncKey> funcs)
	{
		FunctionKeyDatabse db = new FunctionKeyDatabse(BelviniaSession.getCurrentContext());
		boolean rs = db.Sync(funcs);
		db.close();
		return rs;
	}
}
