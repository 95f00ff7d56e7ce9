package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

// Stand-in for the state inside Room's InvalidationTracker that app.dispatch2.ActionRunnable
// (kind 2) resets when the database auto-closes: lock l, initialized g, observed tables i,
// cleanup statement h.
public class k_2 {
    public final Object l = new Object();
    public volatile boolean g;
    public final ObservedTableTracker i;
    public SupportSQLiteStatement h;

    public k_2(int tableCount) {
        i = new ObservedTableTracker(tableCount);
    }

    public static class ObservedTableTracker {
        public final boolean[] b;
        public boolean d;

        public ObservedTableTracker(int tableCount) {
            b = new boolean[tableCount];
        }
    }
}
