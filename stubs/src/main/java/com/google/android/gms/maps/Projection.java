// Stand-in for Google Play services (not available here): just the members this app calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final LatLngBounds bounds;

    Projection(LatLngBounds bounds) {
        this.bounds = bounds;
    }

    public VisibleRegion getVisibleRegion() {
        return new VisibleRegion(bounds);
    }
}
