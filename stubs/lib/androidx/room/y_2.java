// Stand-in for Room's transaction executor (a package-private library class the first commit
// names): runs its tasks one after another on the executor it wraps.
package androidx.room;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class y_2 implements Executor {

    private final Executor executor;
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private Runnable active;

    public y_2(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable command) {
        tasks.offer(() -> {
            try {
                command.run();
            } finally {
                a();
            }
        });
        if (active == null) {
            a();
        }
    }

    /** Starts the next task, if any. */
    public synchronized void a() {
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
