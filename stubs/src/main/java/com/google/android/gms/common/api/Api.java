// Stand-in for Google Play services (not available here): just the members this app calls.
package com.google.android.gms.common.api;

public final class Api {
}
