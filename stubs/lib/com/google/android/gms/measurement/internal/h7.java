package com.google.android.gms.measurement.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Stand-in for the measurement service that app.dispatch.ActionRunnable drives: it keeps user
// attributes and logged events in memory (no analytics is sent from here).
public class h7 {
    public final Host q = new Host();
    public final Map<String, Object> userAttributes = new HashMap<>();
    public final List<zzaq> events = new ArrayList<>();
    public boolean checked;

    public void O() {
        checked = true;
    }

    public void o(zzku attribute, zzn app) {
        userAttributes.put(attribute.name, attribute.b());
    }

    public void D(zzku attribute, zzn app) {
        userAttributes.remove(attribute.name);
    }

    public void m(zzaq event, String appId) {
        events.add(event);
    }

    public static class Host {
        public final k7 s = new k7();
    }
}
