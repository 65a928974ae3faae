/*
 * Stand-in for ksoap2's HttpTransportSE: posts a SOAP envelope over HTTP and reads the reply into it.
 */
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.SoapEnvelope;

public class HttpTransportSE {
	private final String url;
	int timeout = 20000;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	/** A SOAP Fault or an HTTP error status throws. */
	public void call(String soapAction, SoapEnvelope envelope) throws Exception {
		byte[] request = envelope.write();
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(timeout);
		connection.setReadTimeout(timeout);
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		// Only Content-Type and SOAPAction are set here; ksoap2 also sends its own User-Agent
		// header, which this stub leaves out.
		connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
		connection.setRequestProperty("SOAPAction", soapAction);
		try {
			OutputStream out = connection.getOutputStream();
			out.write(request);
			out.close();
			int status = connection.getResponseCode();
			InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
			if (in == null)
				throw new IOException("HTTP " + status);
			try {
				envelope.parse(in);
			} finally {
				in.close();
			}
			if (status >= 400)
				throw new IOException("HTTP " + status);
		} finally {
			connection.disconnect();
		}
	}
}
