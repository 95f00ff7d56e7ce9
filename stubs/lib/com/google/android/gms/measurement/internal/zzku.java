package com.google.android.gms.measurement.internal;

// Stand-in for a measurement user attribute: b() is its value, null when the attribute is cleared.
public class zzku {
    public String name;
    public Object value;

    public Object b() {
        return value;
    }
}
