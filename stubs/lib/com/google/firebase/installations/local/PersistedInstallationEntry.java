/*
 * Keeps five values set once in the constructor; the Firebase entry is made through a builder and
 * also holds a refresh token and error text, which this stub lacks.
 */
package com.google.firebase.installations.local;

// Stand-in for a stored Firebase installation as app.installations reads it.
public class PersistedInstallationEntry {
    private final String firebaseInstallationId;
    private final PersistedInstallation.RegistrationStatus registrationStatus;
    private final String authToken;
    private final long expiresInSecs;
    private final long tokenCreationEpochInSecs;

    public PersistedInstallationEntry(String firebaseInstallationId,
                                      PersistedInstallation.RegistrationStatus registrationStatus,
                                      String authToken, long expiresInSecs, long tokenCreationEpochInSecs) {
        this.firebaseInstallationId = firebaseInstallationId;
        this.registrationStatus = registrationStatus;
        this.authToken = authToken;
        this.expiresInSecs = expiresInSecs;
        this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
    }

    public String getFirebaseInstallationId() {
        return firebaseInstallationId;
    }

    public PersistedInstallation.RegistrationStatus getRegistrationStatus() {
        return registrationStatus;
    }

    public String getAuthToken() {
        return authToken;
    }

    public long getExpiresInSecs() {
        return expiresInSecs;
    }

    public long getTokenCreationEpochInSecs() {
        return tokenCreationEpochInSecs;
    }
}
