package app.request;

/**
 * Logs the outcome of counting up a subscription's new records while offline.
 */
public final class SubscriptionObserver extends io.reactivex.observers.DisposableSingleObserver<Object> {

    @Override
    public void onError(Throwable e) {
        // Failures are only logged and reach no caller.
        timber.log.Timber.e(new Exception(a0.ErrorText.append(e, new StringBuilder("updateNotificationCount() error: "))));
    }

    @Override
    public void onSuccess(Object updated) {
        // The updated value is ignored.
        timber.log.Timber.d("updateNotificationCount() success");
    }
}
