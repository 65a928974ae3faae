package com.belvinia.session;

import com.belvinia.database.GroupsDatabase;
import com.belvinia.setting.BelviniaSetting;
import com.belvinia.soap.SoapService;
import com.belvinia.soap.param.DownloadGroupsResult;
import com.belvinia.soap.param.Group;
import com.belvinia.utils.Utils;

import java.util.ArrayList;

public class GroupsData {

	public static DownloadGroupsResult result;
	private static ArrayList<Group> groups;

	/*
	 * Function: getGroups
	 */
	public static ArrayList<Group> getGroups() {
		if (groups == null) {
			if (!SyncGroups()) {
				groups = getFromDatabase();
			}
		}
		return groups;
	}

	/*
	 * Function getGroups
	 * Param: 
	 * 	sync = true: sync data from server 
	 * 	sync = false: get data from local application
	 */
	public static ArrayList<Group> getGroups(boolean sync) {
		if (sync) {
			SyncGroups();
		}
		return groups;
	}

	/*
	 * Function: SetGroups
	 */
	public static void setGroups(ArrayList<Group> grs) {
		groups = grs;
	}

	/*
	 * Function: sync Group from server
	 */
	public static boolean SyncGroups() {
		boolean isContinue = true;
		while (isContinue) {
			result = SoapService.DownloadGroups(BelviniaSetting.getHost(),BelviniaSetting.getAUTHGUID(), BelviniaSetting.getClient());
			if (result == null) {
				// No answer from the server: the sync fails
				isContinue = false;
			} else {
				if (Utils.isRenewKey(result.getErrorNo())) {
					int status = BelviniaSetting.RenewKey();
					if (status != BelviniaSetting.RENEWKEY_SUCCESSFUL)
						isContinue = false;
				} else
					isContinue = false;
			}
		}
		
		if (result != null && result.MESSAGE_SUCCESS.equals(result.getErrorNo())) {
			groups = result.getGroups();
			SaveToDatabase(groups) ;
			
			return true;
		} else {
			return false;
		}
	}

	/*
	 * Function: save group to local database
	 */
	public static boolean SaveToDatabase(ArrayList<Group> groups) {
		GroupsDatabase db = new GroupsDatabase(BelviniaSession.getCurrentContext());
		boolean rs = db.Sync(groups);
		db.close();
		return rs;
	}

	/*
	 * Function: get group from Local Database
	 * Return: list of group
	 */
	public static ArrayList<Group> getFromDatabase() {
		GroupsDatabase db = new GroupsDatabase(	BelviniaSession.getCurrentContext());
		ArrayList<Group> groups = db.getAllGroups();
		db.close();
		return groups;
	}
	
	/*
	 * Function: LoadGroups
	 * Param: fromDatabase = true if data get from application
	 * 		  fromDatabase = false if data get from server
	 */
	public static void LoadGroups(boolean fromDatabase){
		if (fromDatabase) {
			groups = getFromDatabase();
		} else {
			if(groups == null)
			{
				// sync from server
				if (!SyncGroups()) {
					// if from server not sync data then get from database
					groups = getFromDatabase();
				}
			}
		}
	}
}
