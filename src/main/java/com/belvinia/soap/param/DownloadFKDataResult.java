/*
 * Turns one SOAP response into plain fields, a list of message strings and a list of GridData.
 * parse first reads the named header properties that are present, then reads messages and grids by
 * position. Messages start at index 5 and the grids follow straight after them. A grid that cannot
 * be cast or parsed is dropped, and GRIDCOUNT is then reset to the number of grids actually kept.
 * Header fields whose property is absent keep whatever value they held before, but both lists are
 * rebuilt on every call.
 */
package com.belvinia.soap.param;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class DownloadFKDataResult {
	
	/**
	 * A public static that is not final, so it is one value shared by every instance, and
	 * setErronoSuccessful changes it for all of them.
	 */
	public static String ERRONO_SUCCESSFUL = "217-000";
	
	private int MESSAGECOUNT;
	private int GRIDCOUNT;
	private String ERRORNO;
	private String ERRORMESSAGE;
	private String TITLE;
	private ArrayList<String> messages;
	private ArrayList<GridData> grids; 
	
	public ArrayList<String> getMessages() {
		return messages;
	}
	public void setMessages(ArrayList<String> messages) {
		this.messages = messages;
	}
	public static String getErronoSuccessful() {
		return ERRONO_SUCCESSFUL;
	}
	public static void setErronoSuccessful(String erronoSuccessful) {
		ERRONO_SUCCESSFUL = erronoSuccessful;
	}
	public int getGRIDCOUNT() {
		return GRIDCOUNT;
	}
	public void setGRIDCOUNT(int gRIDCOUNT) {
		GRIDCOUNT = gRIDCOUNT;
	}
	public String getERRORNO() {
		return ERRORNO;
	}
	public void setERRORNO(String eRRORNO) {
		ERRORNO = eRRORNO;
	}
	public String getERRORMESSAGE() {
		return ERRORMESSAGE;
	}
	public void setERRORMESSAGE(String eRRORMESSAGE) {
		ERRORMESSAGE = eRRORMESSAGE;
	}
	public String getTITLE() {
		return TITLE;
	}
	public void setTITLE(String tITLE) {
		TITLE = tITLE;
	}
	public int getMESSAGECOUNT() {
		return MESSAGECOUNT;
	}
	public void setMESSAGECOUNT(int mESSAGECOUNT) {
		MESSAGECOUNT = mESSAGECOUNT;
	}
	public ArrayList<GridData> getGrids() {
		return grids;
	}
	public void setGrids(ArrayList<GridData> grids) {
		this.grids = grids;
	}
	
	public void parse(SoapObject respone){
		if(respone.hasProperty("MESSAGECOUNT")){
			// Integer.parseInt throws NumberFormatException on a non-integer value, which ends
			// parse before either list is rebuilt.
			this.MESSAGECOUNT = Integer.parseInt(respone.getProperty("MESSAGECOUNT").toString());
		}
		if(respone.hasProperty("GRIDCOUNT")){
			this.GRIDCOUNT = Integer.parseInt(respone.getProperty("GRIDCOUNT").toString());
		}
		if(respone.hasProperty("ERRORNO")){
			this.ERRORNO = respone.getProperty("ERRORNO").toString();
		}
		if(respone.hasProperty("ERRORMESSAGE")){
			this.ERRORMESSAGE = respone.getProperty("ERRORMESSAGE").toString();
		}
		if(respone.hasProperty("TITLE")){
			this.TITLE = respone.getProperty("TITLE").toString();
		}
		
		this.messages = new ArrayList<String>();
		// Messages are read by position from index 5, after the five header fields, one per
		// MESSAGECOUNT. If MESSAGECOUNT is absent it stays 0 and no messages are read.
		for(int i = 0; i < MESSAGECOUNT; i++){
			this.messages.add(respone.getProperty(5+i).toString());
		}
		
		this.grids = new ArrayList<GridData>();
		// GRIDCOUNT is still the count announced by the response at this point.
		for(int i = 0; i < (GRIDCOUNT); i++){
			try {
				// Grids start at 5 + MESSAGECOUNT. For example, with MESSAGECOUNT 2 the messages
				// sit at 5 and 6, and grids begin at 7.
				SoapObject soap = (SoapObject) respone.getProperty(5+MESSAGECOUNT+i);
				GridData gridData = new GridData();
				gridData.parse(soap);
				grids.add(gridData);
			} catch (Exception e) {
				// grids that cannot be read are skipped
			}
		}
		// With three grids announced and one failing, GRIDCOUNT drops from 3 to 2 here, so it
		// always matches grids.size().
		this.GRIDCOUNT = grids.size();
		
	}
}
