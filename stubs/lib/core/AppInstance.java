package core;

import android.content.Context;

// Stand-in for the Firebase app as app.identity.AppIdProvider uses it: its context and options,
// usable until deleted.
public class AppInstance {
    public final Context context;
    public final AppOptions options;
    public boolean deleted;

    public AppInstance(Context context, AppOptions options) {
        this.context = context;
        this.options = options;
    }

    public void ensureActive() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }
}
