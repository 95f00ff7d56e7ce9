/*
 * Unregisters the held lifecycle callbacks from the held application when run.
 */
package app.ui.callbacks;

import android.app.Application;

// Stand-in for androidx.core's recreator step that removes its lifecycle callbacks afterwards.
public final class UnregisterCallbacksRunnable implements Runnable {
    public final Application application;
    public final Application.ActivityLifecycleCallbacks callbacks;

    public UnregisterCallbacksRunnable(Application application, Application.ActivityLifecycleCallbacks callbacks) {
        this.application = application;
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        application.unregisterActivityLifecycleCallbacks(callbacks);
    }
}
