/*
 * Stand-in for ksoap2's HttpsTransportSE: the HTTP transport on https://host:port/file.
 */
package org.ksoap2.transport;

public class HttpsTransportSE extends HttpTransportSE {

	public HttpsTransportSE(String host, int port, String file, int timeout) {
		super("https://" + host + ":" + port + file);
		this.timeout = timeout;
	}
}
