package app.ui.callbacks;

// Stand-in for androidx.core's recreator step that marks which activity token is being recreated.
public final class RecreateTokenRunnable implements Runnable {
    public final RecreateHelper.LifecycleCheckCallbacks callbacks;
    public final Object token;

    public RecreateTokenRunnable(RecreateHelper.LifecycleCheckCallbacks callbacks, Object token) {
        this.callbacks = callbacks;
        this.token = token;
    }

    @Override
    public void run() {
        callbacks.currentlyRecreatingToken = token;
    }
}
