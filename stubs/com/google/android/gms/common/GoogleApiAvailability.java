// Stand-in for Google Play services' availability check (com.google.android.gms.common.GoogleApiAvailability,
// from play-services-base). It adds only getInstance to the real GoogleApiAvailabilityLight of
// play-services-basement, whose check runs as it is: without Play services installed it reports
// them missing. (play-services-base itself also carries sign-in classes that the sign-in stand-in
// replaces, so it is not used.)
package com.google.android.gms.common;

public class GoogleApiAvailability extends GoogleApiAvailabilityLight {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    GoogleApiAvailability() {
    }

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }
}
