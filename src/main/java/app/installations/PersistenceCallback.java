/*
 * Callback pair that receives either a persisted installation entry or an exception, and answers
 * each with a boolean.
 */
package app.installations;

import com.google.firebase.installations.local.PersistedInstallationEntry;

public interface PersistenceCallback {
    boolean handlePersistedInstallation(PersistedInstallationEntry persistedInstallationEntry);

    boolean handleException(Exception exception);
}
