/*
 * Shows a map marker at a location passed as a "lat,lon" intent extra, titled with the first
 * reverse-geocoded address for that point. The parsed coordinates are also kept in static fields.
 */
package com.belvinia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapController;
import com.google.android.maps.Overlay;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

@SuppressLint("NewApi")
public class MapScreen extends Activity {
	private GoogleMap map;
	List<Overlay> mapOverlays;
	MapController mc;
	GeoPoint p;
	Bitmap bmp = null;
	public static String location = "";
	public static Double lat ;
	public static Double lon ;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mapview);
		location = getIntent().getStringExtra("location");
		// The extra is split on the comma, with latitude first and longitude second; "10.5,20.25"
		// gives lat 10.5 and lon 20.25.
		lon = Double.parseDouble(location.split(",")[1]);
		lat = Double.parseDouble(location.split(",")[0]);

		int lonE6 = (int) (lon * 1E6);
		int latE6 = (int) (lat * 1E6);
		LatLng pos = new LatLng(lat, lon);

		map = ((MapFragment) getFragmentManager().findFragmentById(R.id.map))
				.getMap();
		// When getMap returns null, no geocoding, marker or camera move happens.
		if (map != null) {
			Geocoder gc = new Geocoder(this, Locale.getDefault());
			StringBuilder sb = new StringBuilder();
			List<Address> addresses;
			String addressString = "No address found";
			try {
				// Asks for at most one address. An IOException or an empty result keeps the title
				// "No address found".
				addresses = gc.getFromLocation(lat, lon, 1);
				if (addresses.size() > 0) {
					Address address = addresses.get(0);

					// getMaxAddressLineIndex() is the last valid index, so it is included
					for (int lineIndex = 0; lineIndex <= address
							.getMaxAddressLineIndex(); lineIndex++) {
						// The first address line is followed by a comma and newline, later lines
						// by a newline, and the country name closes the title.
						if (lineIndex == 0) {
							sb.append(address.getAddressLine(lineIndex)).append(
									",\n");
						} else {
							sb.append(address.getAddressLine(lineIndex)).append(
									"\n");
						}
					}

					sb.append(address.getCountryName());
					addressString = sb.toString();
				}
			} catch (IOException e) {
			}
			Marker kiel = map.addMarker(new MarkerOptions().position(pos)
					.title(addressString));
			kiel.showInfoWindow();
			// The camera jumps to the point at zoom 15, then a 2000 ms animation to the same zoom
			// runs.
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(pos, 15));
			map.animateCamera(CameraUpdateFactory.zoomTo(15), 2000, null);
		}
	}
}
