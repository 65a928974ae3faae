/*
 * Turns a SOAP grid reply into a caption, a list of column captions and a list of rows of strings,
 * keeping the DUMMY integer of the caption block and one DUMMY per row. parse reads the counts
 * first and lets them drive both loops, so the reply must hold at least COLUMNCOUNT captions and
 * ROWCOUNT rows.
 */
package com.belvinia.soap.param;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class GridData {

	private String GRIDCAPTION;
	private int COLUMNCOUNT;
	private int ROWCOUNT;
	private ArrayList<String> columnCaptions;
	private Integer dummyCaption;
	/**
	 * One DUMMY value per row, at the same index as that row in data.
	 */
	private ArrayList<Integer> dummys;
	private ArrayList<ArrayList<String>> data;
	
	public Integer getDummyCaption() {
		return dummyCaption;
	}
	public void setDummyCaption(Integer dummyCaption) {
		this.dummyCaption = dummyCaption;
	}
	public String getGRIDCAPTION() {
		return GRIDCAPTION;
	}
	public void setGRIDCAPTION(String gRIDCAPTION) {
		GRIDCAPTION = gRIDCAPTION;
	}
	public int getCOLUMNCOUNT() {
		return COLUMNCOUNT;
	}
	public void setCOLUMNCOUNT(int cOLUMNCOUNT) {
		COLUMNCOUNT = cOLUMNCOUNT;
	}
	public int getROWCOUNT() {
		return ROWCOUNT;
	}
	public void setROWCOUNT(int rOWCOUNT) {
		ROWCOUNT = rOWCOUNT;
	}
	public ArrayList<String> getColumnCaptions() {
		return columnCaptions;
	}
	public void setColumnCaptions(ArrayList<String> columnCaptions) {
		this.columnCaptions = columnCaptions;
	}
	public ArrayList<ArrayList<String>> getData() {
		return data;
	}
	public void setData(ArrayList<ArrayList<String>> data) {
		this.data = data;
	}
	public ArrayList<Integer> getDummys() {
		return dummys;
	}
	public void setDummys(ArrayList<Integer> dummy) {
		this.dummys = dummy;
	}
	
	public void parse(SoapObject soap) {
		this.GRIDCAPTION = soap.getProperty("GRIDCAPTION").toString();
		this.COLUMNCOUNT = Integer.parseInt(soap.getProperty("COLUMNCOUNT").toString());
		this.ROWCOUNT = Integer.parseInt(soap.getProperty("ROWCOUNT").toString());
		SoapObject soapCaption = (SoapObject) soap.getProperty("COLUMNCAPTIONS");
		this.columnCaptions = new ArrayList<String>();
		for(int i = 0; i < this.COLUMNCOUNT; i++) {
			// Captions are read by position 0 to COLUMNCOUNT-1, so the DUMMY element must not sit
			// among those first positions or it would be taken as a caption.
			this.columnCaptions.add(soapCaption.getProperty(i).toString());
		}
		this.dummyCaption = Integer.parseInt(soapCaption.getProperty("DUMMY").toString());
		dummys = new ArrayList<Integer>();
		data = new ArrayList<ArrayList<String>>(); 
		for(int i = 0; i < this.ROWCOUNT; i++) {
			// Row i is the property at position i+4, behind the four header properties; with
			// ROWCOUNT 2 the rows come from positions 4 and 5.
			SoapObject soapRow = (SoapObject) soap.getProperty(i + 4);
			ArrayList<String> row = new ArrayList<String>();
			for(int j = 0; j < this.COLUMNCOUNT; j++) {
				row.add(soapRow.getProperty(j).toString());
			}
			// Appended right after its row is built, so dummys and data stay the same length and
			// index-aligned.
			this.dummys.add(Integer.parseInt(soapRow.getProperty("DUMMY").toString()));
			this.data.add(row);
		}
		
	}
}
