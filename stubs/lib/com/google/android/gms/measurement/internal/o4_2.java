package com.google.android.gms.measurement.internal;

// Stand-in for the holder of the measurement service in app.dispatch.ActionRunnable (kind 1).
public class o4_2 {
    public h7 a;
}
