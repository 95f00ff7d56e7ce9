package com.google.firebase.installations;

// Stand-in for the Firebase installations service that app.installations.InstallationsRefreshTask
// runs; push is not available here, so registration and refresh are only counted.
public class FirebaseInstallations {
    public static final Object lockGenerateFid = new Object();

    public int registrations;
    public int forcedRefreshes;

    public void doRegistrationOrRefresh(boolean forceRefresh) {
        synchronized (lockGenerateFid) {
            registrations++;
            if (forceRefresh) {
                forcedRefreshes++;
            }
        }
    }
}
