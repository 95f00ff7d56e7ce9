package app.dispatch;

import android.os.Bundle;

// Stand-in for the Play services lifecycle fragment whose state ActionRunnable (kind 0) replays:
// its lifecycle state (0 created ... 4 stopped) and its saved bundle.
public class LifecycleHost {
    public int lifecycleState;
    public Bundle savedState;
}
