/*
 * Replays a zzc's state onto a LifecycleCallback under the fixed bundle key "TaskOnStopCallback",
 * with the same steps as kind 0 of ActionRunnable.
 */
package app.dispatch;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.zzc;

public final class OnStopCallbackRunnable implements Runnable {

    public final zzc host;
    
    public final LifecycleCallback callback;
    
    public final String bundleKey;
    
    
    public OnStopCallbackRunnable(zzc host, LifecycleCallback callback) {
        this.host     = host;
        this.callback = callback;
        this.bundleKey = "TaskOnStopCallback";
    }
    
    @Override
    public final void run() {
        if (host.i > 0) {
            Bundle savedState = host.j;
            if (savedState != null) {
                savedState.getBundle(bundleKey);
            }
        }
        // A value of 4 or more in the host's i triggers a() on the callback; lower values do
        // nothing further.
        if (host.i >= 4) {
            callback.a();
        }

    }
}
