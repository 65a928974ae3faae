/*
 * Stand-in for Google Maps' GoogleMap: an added marker is shown as "title\nlatitude, longitude";
 * there is no camera to move.
 */
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {
	private final TextView view;

	public interface CancelableCallback {
	}

	GoogleMap(TextView view) {
		this.view = view;
	}

	public Marker addMarker(MarkerOptions options) {
		view.setText(options.getTitle() + "\n" + options.getPosition().latitude + ", "
				+ options.getPosition().longitude);
		return new Marker();
	}

	public void moveCamera(CameraUpdate update) {
	}

	public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
	}
}
