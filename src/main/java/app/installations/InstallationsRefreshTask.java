/*
 * Runnable that runs one registration-or-refresh pass on a FirebaseInstallations instance, ready
 * to hand to an executor.
 */
package app.installations;

import com.google.firebase.installations.FirebaseInstallations;

public final class InstallationsRefreshTask implements Runnable {
    public final FirebaseInstallations installations;
    public final boolean forceRefresh;

    public InstallationsRefreshTask(FirebaseInstallations installations) {
        this.installations = installations;
        // The only constructor fixes this to false, so run never asks for a forced refresh.
        this.forceRefresh = false;
    }

    @Override
    public final void run() {
        // Ensures FirebaseInstallations' static state is initialized.
        Object lock = FirebaseInstallations.lockGenerateFid;
        this.installations.doRegistrationOrRefresh(this.forceRefresh);
    }
}
