/*
 * Latitude and longitude in degrees, as public fields callers may change after construction.
 */
package com.norvarel.framework.core.location;

/**
 * A position in degrees.
 */
public class LocationItem {
    public double Latitude;
    public double Longitude;

    public LocationItem(double latitude, double longitude) {
        Latitude = latitude;
        Longitude = longitude;
    }
}
