// Plain stand-in of the Baidu Map SDK (a map renderer not rebuilt): only the members this app calls,
// written from its callers.
package com.baidu.mapapi.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
