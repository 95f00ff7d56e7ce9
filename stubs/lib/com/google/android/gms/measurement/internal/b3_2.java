package com.google.android.gms.measurement.internal;

import android.os.RemoteException;

// Stand-in for the connected measurement service client: t() answers the app instance id it holds.
public class b3_2 {
    public String appInstanceId;

    public String t(zzn app) throws RemoteException {
        return appInstanceId;
    }
}
