/*
 * Stand-in for Google Maps v1's Overlay: only the type of an unused field in MapScreen.
 */
package com.google.android.maps;

public class Overlay {
}
