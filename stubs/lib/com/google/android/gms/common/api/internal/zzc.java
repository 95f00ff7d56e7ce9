package com.google.android.gms.common.api.internal;

import android.os.Bundle;

// Stand-in for Play services' support lifecycle fragment as app.dispatch reads it: i is the
// lifecycle state, j the saved bundle.
public class zzc {
    public int i;
    public Bundle j;
}
