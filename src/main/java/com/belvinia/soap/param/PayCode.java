/*
 * Carries one pay code. parse fills the four SOAP-backed fields, and reg, out and earnings are
 * running totals that start at 0 and grow through the add methods. The optional key is set by the
 * one-argument constructor or setKey. parse touches neither the totals nor the key, so a parsed
 * object and an accumulating one can be the same instance.
 */
package com.belvinia.soap.param;

import org.ksoap2.serialization.SoapObject;

public class PayCode
{
	private double NPAYCODE;
	
	private String CEXPCODE;
	
	private String CDESCRIPT;
	
	private int IVALIDATE;
	
	private double reg	= 0;
	
	private double out	= 0;
	
	private double earnings	= 0;
	
	private String key;

	public double getNPAYCODE() {
		return NPAYCODE;
	}

	public void setNPAYCODE(double nPAYCODE) {
		NPAYCODE = nPAYCODE;
	}

	public String getCEXPCODE() {
		return CEXPCODE;
	}

	public void setCEXPCODE(String cEXPCODE) {
		CEXPCODE = cEXPCODE;
	}

	public String getCDESCRIPT() {
		return CDESCRIPT;
	}

	public void setCDESCRIPT(String cDESCRIPT) {
		CDESCRIPT = cDESCRIPT;
	}

	public int getIVALIDATE() {
		return IVALIDATE;
	}

	public void setIVALIDATE(int iVALIDATE) {
		IVALIDATE = iVALIDATE;
	}
	
	public void parse(SoapObject soap)
	{
		// NPAYCODE goes through parseDouble, so both "12" and "12.0" are accepted. IVALIDATE goes
		// through parseInt, so "1.0" there throws NumberFormatException.
		NPAYCODE	= Double.parseDouble(soap.getProperty("NPAYCODE").toString());
		CEXPCODE	= soap.getProperty("CEXPCODE").toString();
		CDESCRIPT	= soap.getProperty("CDESCRIPT").toString();
		IVALIDATE	= Integer.parseInt(soap.getProperty("IVALIDATE").toString());
	}

	/**
	 * Leaves key null and all totals at 0.
	 */
	public PayCode(){
	}

	public PayCode(String key) {
		super();
		this.key = key;
	}
	
	/**
	 * Adds to the total instead of replacing it, so addReg(2.5) then addReg(1.5) leaves reg at
	 * 4.0. Use setReg to reset it.
	 */
	public void addReg(double reg) {
		this.reg += reg;
	}

	public void addOut(double out) {
		this.out += out;
	}
	
	public void addEarnings(double earnings) {
		this.earnings += earnings;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public double getReg() {
		return reg;
	}

	public void setReg(double reg) {
		this.reg = reg;
	}

	public double getOut() {
		return out;
	}

	public void setOut(double out) {
		this.out = out;
	}

	public double getEarnings() {
		return earnings;
	}

	public void setEarnings(double earnings) {
		this.earnings = earnings;
	}
}
