/*
 * Turns the outcome of the local subscription save into ErrorSuccessCallback calls.
 */
package app.request;

import app.error.ApiError;
import app.quanovio.view.ErrorSuccessCallback;

/**
 * Tells the caller that a new subscription was stored on the device too.
 */
public final class SaveSubscriptionObserver extends io.reactivex.observers.DisposableSingleObserver<Object> {

    public final ErrorSuccessCallback callback;

    public SaveSubscriptionObserver(ErrorSuccessCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Throwable e) {
        timber.log.Timber.e(new Exception(a0.ErrorText.append(e, new StringBuilder("saveSubscriptionToDb() error: "))));
        // Any failure is logged with its message and reported as DB_ERROR, code 2003.
        callback.onError(ApiError.DB_ERROR);
    }

    @Override
    public void onSuccess(Object saved) {
        // The saved value itself is ignored; the callback always receives true.
        callback.onSuccess(true);
    }
}
