/*
 * Holds one group row. parse copies four named properties out of a ksoap2 SoapObject, converting
 * NGROUP to int and NMAXGRPHR to double and storing the two text properties as is. getCreateSQL
 * builds the matching belvinia_group table, which adds an autoincrement ID and a sync column that
 * this class does not hold.
 */
package com.belvinia.soap.param;

import org.ksoap2.serialization.SoapObject;

/**
 * Plain holder for one group row read from a SOAP response and stored in the belvinia_group table.
 */
public class Group
{
	private int NGROUP;
	
	private String CDESCRIPT;
	
	private String CGROUP;
	
	private double NMAXGRPHR;

	public int getNGROUP() {
		return NGROUP;
	}

	public void setNGROUP(int nGROUP) {
		NGROUP = nGROUP;
	}

	public String getCDESCRIPT() {
		return CDESCRIPT;
	}

	public void setCDESCRIPT(String cDESCRIPT) {
		CDESCRIPT = cDESCRIPT;
	}

	public String getCGROUP() {
		return CGROUP;
	}

	public void setCGROUP(String cGROUP) {
		CGROUP = cGROUP;
	}

	public double getNMAXGRPHR() {
		return NMAXGRPHR;
	}

	public void setNMAXGRPHR(double nMAXGRPHR) {
		NMAXGRPHR = nMAXGRPHR;
	}
	
	/**
	 * Properties are converted in order, so if parseDouble fails on NMAXGRPHR, the first three
	 * fields already hold the new values while NMAXGRPHR keeps its old one.
	 */
	public void parse(SoapObject soap)
	{
		NGROUP	= Integer.parseInt(soap.getProperty("NGROUP").toString());
		CDESCRIPT	= soap.getProperty("CDESCRIPT").toString();
		CGROUP		= soap.getProperty("CGROUP").toString();
		NMAXGRPHR	= Double.parseDouble(soap.getProperty("NMAXGRPHR").toString());
	}
	
	/**
	 * The statement is built by appending strings and has no IF NOT EXISTS clause. The sync column
	 * starts at 0 for each inserted row unless the insert gives a value.
	 */
	public static String getCreateSQL()
	{
		String kq = "CREATE TABLE [belvinia_group] (";
		kq += "[ID] INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,";
		kq += "[NGROUP] INT,";
		kq += "[CDESCRIPT] varchar(256),";
		kq += "[CGROUP] varchar(256),";
		kq += "[NMAXGRPHR] REAL,";
		kq += "[sync] INT DEFAULT 0);";
		return kq;
	}
}
