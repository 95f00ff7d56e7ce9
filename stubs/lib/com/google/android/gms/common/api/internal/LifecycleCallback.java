package com.google.android.gms.common.api.internal;

// Stand-in for Play services' LifecycleCallback as app.dispatch calls it: a() is the stop hook.
public class LifecycleCallback {
    public void a() {
    }
}
