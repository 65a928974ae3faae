/*
 * Holds app-wide constants: the remote service base address and sub path, an error code string, a
 * version tag and a DEBUG switch that, unlike the rest, is not final.
 */
package com.belvinia.constant;

public class BelviniaConstant {
	public final static String webServiceUrl = "https://timeclock.example/service";
	public final static String webServiceSubUrl = "/Remotelogin.asmx";
	public final static String ERROR_NO_COMNNECTION = "-1";
	
	public final static String VERSION = "ANDROID_150127";

	public static boolean DEBUG = false;

}
