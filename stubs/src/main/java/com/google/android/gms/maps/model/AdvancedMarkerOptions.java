// Stand-in for Google Play services (not available here): just the members this app calls.
// (The map utilities' marker collections name it; this app adds plain markers only.)
package com.google.android.gms.maps.model;

public class AdvancedMarkerOptions extends MarkerOptions {
}
