/* Stand-in for the Google Maps v1 add-on (com.google.android.maps), which cannot be had here: only the members the app calls. */
package com.google.android.maps;

import android.graphics.Point;

/** Linear projection around the map's centre: 256 * 2^zoom pixels span 360 degrees. */
public class Projection {
    private final MapView mapView;

    Projection(MapView mapView) {
        this.mapView = mapView;
    }

    private double pixelsPerMicroDegree() {
        return 256.0 * Math.pow(2, mapView.zoom) / 360e6;
    }

    public Point toPixels(GeoPoint in, Point out) {
        if (out == null) out = new Point();
        double scale = pixelsPerMicroDegree();
        out.x = (int) Math.round(mapView.getWidth() / 2.0 + (in.getLongitudeE6() - mapView.center.getLongitudeE6()) * scale);
        out.y = (int) Math.round(mapView.getHeight() / 2.0 - (in.getLatitudeE6() - mapView.center.getLatitudeE6()) * scale);
        return out;
    }

    public GeoPoint fromPixels(int x, int y) {
        double scale = pixelsPerMicroDegree();
        return new GeoPoint((int) Math.round(mapView.center.getLatitudeE6() - (y - mapView.getHeight() / 2.0) / scale),
                (int) Math.round(mapView.center.getLongitudeE6() + (x - mapView.getWidth() / 2.0) / scale));
    }
}
