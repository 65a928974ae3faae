/*
 * Stand-in for Google Maps' Marker: the stand-in map always shows the marker's title.
 */
package com.google.android.gms.maps.model;

public class Marker {

	public void showInfoWindow() {
	}
}
