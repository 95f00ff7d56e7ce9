package app.request;

/**
 * Logs the outcome of saving a search in the history.
 */
public final class SaveHistoryObserver extends io.reactivex.observers.DisposableSingleObserver<Object> {

    @Override
    public void onError(Throwable e) {
        // Failures end here: they are logged and reach no caller.
        timber.log.Timber.e(new Exception(a0.ErrorText.append(e, new StringBuilder("saveHistoryItems() error: "))));
    }

    @Override
    public void onSuccess(Object saved) {
        // The saved value is only logged.
        timber.log.Timber.d("saveHistoryItems() saved = %s", saved);
    }
}
