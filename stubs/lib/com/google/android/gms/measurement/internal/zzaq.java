package com.google.android.gms.measurement.internal;

import android.os.Bundle;

// Stand-in for a measurement event: name, parameters, origin and time.
public class zzaq {
    public final String name;
    public final Bundle params;
    public final String origin;
    public final long timeMillis;

    public zzaq(String name, Bundle params, String origin, long timeMillis) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timeMillis = timeMillis;
    }
}
