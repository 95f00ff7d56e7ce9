/*
 * Logs the outcome of saving appeals to the database. It holds no callback, so neither success nor
 * failure reaches any caller.
 */
package app.request;

public final class SaveAppealsObserver extends io.reactivex.observers.DisposableSingleObserver {

    @Override
    public final void onError(Throwable e1) {

        final StringBuilder fDrop = new StringBuilder("saveAppealsToDb() insertAppealList() error: ");
        String msg = a0.ErrorText.append(e1, fDrop);
        Exception exception = new Exception(msg);
        timber.log.Timber.e(exception);
    }

    @Override
    public void onSuccess(Object obj) {

        final Object[] os = new Object[0];
        // The empty argument array only satisfies the format-arguments parameter; the message has
        // no placeholders.
        timber.log.Timber.d("saveAppealsToDb() insertAppealList() success", os);
    }
}
