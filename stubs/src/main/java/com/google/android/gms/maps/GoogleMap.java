// Stand-in for Google Play services (not available here): just the members this app calls.
// Draws nothing: it keeps its markers, camera and listeners, so that the app's code runs and a
// test can tap the map, a marker or its info window.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public final List<Marker> markers = new ArrayList<>();
    public LatLng cameraTarget;
    public float cameraZoom;
    public OnMapClickListener mapClickListener;
    public OnMarkerClickListener markerClickListener;
    public OnInfoWindowClickListener infoWindowClickListener;
    public InfoWindowAdapter infoWindowAdapter;
    public OnCameraIdleListener cameraIdleListener;
    private final UiSettings uiSettings = new UiSettings();
    private int nextMarkerId;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnInfoWindowLongClickListener {
        void onInfoWindowLongClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    /**
     * Ignored in this stub, whereas Maps throws a SecurityException when this is enabled without
     * location permission.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int type) {
    }

    /** Moves the camera; once there, the map is idle again and tells its listener, as a map does. */
    public void moveCamera(CameraUpdate update) {
        if (update.target != null) cameraTarget = update.target;
        if (update.zoom != null) cameraZoom = update.zoom;
        // The idle listener runs at once, inside this call, whereas Maps calls it later, once the
        // camera has stopped.
        if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
    }

    /**
     * Nothing is animated here: the camera jumps, unlike in Maps.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, "m" + nextMarkerId++, options.getPosition());
        marker.setTitle(options.getTitle());
        marker.setSnippet(options.getSnippet());
        marker.setIcon(options.getIcon());
        markers.add(marker);
        return marker;
    }

    /**
     * Bearing and tilt are not kept here, while Maps reports them too.
     */
    public CameraPosition getCameraPosition() {
        return new CameraPosition.Builder().target(cameraTarget).zoom(cameraZoom).build();
    }

    /** The map shows the whole world: every position is in its visible region. */
    public Projection getProjection() {
        return new Projection(new LatLngBounds(new com.google.android.gms.maps.model.LatLng(-90, -180),
                new com.google.android.gms.maps.model.LatLng(90, 180)));
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    /**
     * This stub drops the long-click and drag listeners, so they are never called.
     */
    public void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener listener) {
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
    }

    public void clear() {
        markers.clear();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }
}
