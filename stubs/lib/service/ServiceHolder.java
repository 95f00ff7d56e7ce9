package service;

import com.google.android.gms.measurement.internal.h7;

// Stand-in for the holder of the measurement service in app.dispatch.ActionRunnable (kind 3).
public class ServiceHolder {
    public h7 service;
}
