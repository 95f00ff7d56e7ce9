// Stand-in for the obfuscated name of Room's transaction executor (a package-private library class
// the first commit names): Room's own TransactionExecutor, with its scheduleNext under the name a.
package androidx.room;

import java.util.concurrent.Executor;

public class y_2 extends TransactionExecutor {

    public y_2(Executor executor) {
        super(executor);
    }

    /** Starts the next task, if any. */
    public void a() {
        scheduleNext();
    }
}
