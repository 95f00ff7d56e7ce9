package app.presenter.callback;

import java.util.concurrent.Callable;

import io.reactivex.internal.schedulers.g_2;

/**
 * Supplies a new g_2 for each call. Every type value, including 0, produces the same kind of
 * object.
 */
public final class SchedulerFactoryCallable implements Callable<g_2> {
    public final int type;

    public SchedulerFactoryCallable(int type) {
        this.type = type;
    }

    @Override
    public final g_2 call() {
        switch (this.type) {
            case 0:
                return new g_2();
            default:
                return new g_2();
        }
    }
}
