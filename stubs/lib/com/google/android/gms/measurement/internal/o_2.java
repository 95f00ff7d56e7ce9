package com.google.android.gms.measurement.internal;

// Stand-in for a measurement feature flag; E0 guards the consent check on the app instance id.
public final class o_2 {
    public static final o_2 E0 = new o_2(true);

    public final boolean defaultValue;

    public o_2(boolean defaultValue) {
        this.defaultValue = defaultValue;
    }
}
