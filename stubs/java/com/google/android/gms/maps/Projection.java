/* Stand-in for Google Play services maps (com.google.android.gms.maps), no served version of which fits this app: only the members the app calls. */
package com.google.android.gms.maps;

import android.graphics.Point;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/** Linear projection around the camera target: 256 * 2^zoom pixels span 360 degrees. */
public final class Projection {
    private final CameraPosition camera;
    private final View surface;

    Projection(CameraPosition camera, View surface) {
        this.camera = camera;
        this.surface = surface;
    }

    private double pixelsPerDegree() {
        return 256.0 * Math.pow(2, camera.zoom) / 360.0;
    }

    public Point toScreenLocation(LatLng location) {
        double scale = pixelsPerDegree();
        return new Point((int) Math.round(surface.getWidth() / 2.0 + (location.longitude - camera.target.longitude) * scale),
                (int) Math.round(surface.getHeight() / 2.0 - (location.latitude - camera.target.latitude) * scale));
    }

    public LatLng fromScreenLocation(Point point) {
        double scale = pixelsPerDegree();
        return new LatLng(camera.target.latitude - (point.y - surface.getHeight() / 2.0) / scale,
                camera.target.longitude + (point.x - surface.getWidth() / 2.0) / scale);
    }
}
