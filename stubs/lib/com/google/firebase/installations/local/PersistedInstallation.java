package com.google.firebase.installations.local;

// Stand-in for the registration states of a Firebase installation (app.installations).
public class PersistedInstallation {
    public enum RegistrationStatus {
        NOT_GENERATED, UNREGISTERED, REGISTERED, REGISTER_ERROR
    }
}
