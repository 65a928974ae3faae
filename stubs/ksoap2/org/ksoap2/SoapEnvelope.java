/*
 * Stand-in for ksoap2's SoapEnvelope: the SOAP version constant and the request and reply bodies.
 */
package org.ksoap2;

import java.io.InputStream;

public abstract class SoapEnvelope {
	public static final int VER11 = 110;

	public Object bodyOut;
	public Object bodyIn;

	public SoapEnvelope(int version) {
	}

	/** The whole request envelope as UTF-8 XML. */
	public abstract byte[] write();

	/** Reads a reply envelope into bodyIn; a SOAP Fault throws. */
	public abstract void parse(InputStream in) throws Exception;
}
