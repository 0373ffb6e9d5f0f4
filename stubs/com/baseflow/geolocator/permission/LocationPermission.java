// Stand-in for the geolocator plugin's LocationPermission, ordered from least to most granted.
package com.baseflow.geolocator.permission;

public enum LocationPermission {
    denied,
    deniedForever,
    whileInUse,
    always
}
