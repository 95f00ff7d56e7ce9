package com.google.android.gms.measurement.internal;

// Stand-in for the measurement app metadata that app.dispatch.ActionRunnable passes along.
public class zzn {
    public String appId;
}
