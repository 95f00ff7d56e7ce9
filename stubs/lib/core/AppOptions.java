package core;

// Stand-in for Firebase's app options as app.identity.AppIdProvider reads them.
public class AppOptions {
    public final String applicationId;
    public final String senderId;

    public AppOptions(String applicationId, String senderId) {
        this.applicationId = applicationId;
        this.senderId = senderId;
    }
}
