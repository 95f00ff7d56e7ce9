package app.executor;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import app.concurrent.WrappedRunnable;

// Stand-in for Room's transaction executor: runs one task at a time on the given executor; each
// task is wrapped in app.concurrent.WrappedRunnable (type 0), which calls scheduleNext when done.
public class SerialExecutor implements Executor {
    private final Executor executor;
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private Runnable active;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable command) {
        tasks.offer(new WrappedRunnable(this, 0, command));
        if (active == null) {
            scheduleNext();
        }
    }

    public synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
