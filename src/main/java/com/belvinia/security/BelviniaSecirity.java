/*
 * Static password helper; its result never depends on the given value.
 */
package com.belvinia.security;

public class BelviniaSecirity {
	
	public static String encryptPassword(String value)
	{
		return "";
	}
}
