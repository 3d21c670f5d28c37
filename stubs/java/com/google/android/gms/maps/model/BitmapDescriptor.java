/* Stand-in for Google Play services maps (com.google.android.gms.maps), no served version of which fits this app: only the members the app calls. */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    public final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
