package app.presenter.callback;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.IoScheduler;

/**
 * Supplies a new IoScheduler for each call. Every type value, including 0, produces the same kind of
 * object.
 */
public final class SchedulerFactoryCallable implements Callable<Scheduler> {
    public final int type;

    public SchedulerFactoryCallable(int type) {
        this.type = type;
    }

    @Override
    public final Scheduler call() {
        switch (this.type) {
            case 0:
                return new IoScheduler();
            default:
                return new IoScheduler();
        }
    }
}
