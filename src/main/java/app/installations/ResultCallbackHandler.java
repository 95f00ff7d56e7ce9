/*
 * Completes a task with the installation ID once a persisted entry reaches a settled registration
 * state; exceptions are ignored and leave the task untouched.
 */
package app.installations;

import com.google.firebase.installations.local.PersistedInstallation;
import com.google.firebase.installations.local.PersistedInstallationEntry;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ResultCallbackHandler implements PersistenceCallback {
    public final TaskCompletionSource<String> resultCallback;

    public ResultCallbackHandler(TaskCompletionSource<String> resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public final boolean handleException(Exception exception) {
        // Returns false without touching resultCallback, so the task stays incomplete.
        return false;
    }

    @Override
    public final boolean handlePersistedInstallation(PersistedInstallationEntry persistedInstallationEntry) {
        // Only UNREGISTERED, REGISTERED and REGISTER_ERROR entries complete the task; any other
        // status returns false and leaves the task pending.
        if (persistedInstallationEntry.getRegistrationStatus() != PersistedInstallation.RegistrationStatus.UNREGISTERED && persistedInstallationEntry.getRegistrationStatus() != PersistedInstallation.RegistrationStatus.REGISTERED && persistedInstallationEntry.getRegistrationStatus() != PersistedInstallation.RegistrationStatus.REGISTER_ERROR) {
            return false;
        }
        this.resultCallback.setResult(persistedInstallationEntry.getFirebaseInstallationId());
        return true;
    }
}
