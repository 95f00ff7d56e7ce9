package com.google.android.gms.measurement.internal;

import android.os.Bundle;

// Stand-in for the measurement event builder that app.dispatch.ActionRunnable uses for "_err".
public class k7 {
    public zzaq y(long timeMillis, Bundle params, String appId, String name, String origin,
                  boolean checkName, boolean checkParams) {
        // Names and parameters go unchecked, whatever checkName and checkParams say.
        return new zzaq(name, params == null ? new Bundle() : new Bundle(params), origin, timeMillis);
    }
}
