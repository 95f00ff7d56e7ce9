package com.google.android.gms.measurement.internal;

// Stand-in for the measurement component check run on a component before it is used.
public final class l4_2 {
    public static void c(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
