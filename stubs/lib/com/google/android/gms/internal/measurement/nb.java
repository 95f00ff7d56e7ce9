package com.google.android.gms.internal.measurement;

// Stand-in for the receiver that app.dispatch.ActionRunnable (kind 2) hands the app instance id to.
public class nb {
    public String appInstanceId;
}
