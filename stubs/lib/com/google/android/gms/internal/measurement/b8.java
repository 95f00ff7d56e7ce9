package com.google.android.gms.internal.measurement;

// Stand-in for the measurement flag holder that app.dispatch.ActionRunnable loads before it asks
// for the app instance id; analytics is not run here, so there is nothing to load.
public final class b8 {
    public static void a() {
    }
}
