/* Stand-in for Google Play services maps (com.google.android.gms.maps), no served version of which fits this app: only the members the app calls. */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** A fragment whose view is the map surface. */
public class SupportMapFragment extends Fragment {
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return getMap().surface;
    }

    public GoogleMap getMap() {
        if (map == null && getActivity() != null) map = new GoogleMap(getActivity());
        return map;
    }
}
