/*
 * Stand-in for agsmobi's RegistDeviceUtils: registers nothing (SettingActivity.registData, its one
 * caller, is never called).
 */
package com.agsmobi.service;

import android.content.Context;

public class RegistDeviceUtils {

	public static void RegistDevice(Context context, String data) {
	}
}
