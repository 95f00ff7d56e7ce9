/*
 * Reports the end of ApiRepository.updateNotificationCount to the caller's callback. Success sends
 * Boolean.TRUE and ignores the emitted value, and any failure is logged and reported as
 * ApiError.NETWORK.
 */
package app.request;

import app.error.ApiError;
import app.quanovio.view.ErrorSuccessCallback;

public final class UpdateNotificationCountObserver extends io.reactivex.observers.DisposableSingleObserver {

    public final ErrorSuccessCallback callback;

    public UpdateNotificationCountObserver(ErrorSuccessCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void onError(Throwable e1) {
        final StringBuilder fDrop = new StringBuilder("updateNotificationCount() with callback error: ");

        String msg = a0.ErrorText.append(e1, fDrop);
        Exception exception = new Exception(msg);
        timber.log.Timber.e(exception);
        // A failed local count update is reported as NETWORK, like the other local-storage
        // observers here.
        final ApiError error = ApiError.NETWORK;
        callback.onError(error);
    }

    @Override
    public final void onSuccess(Object obj) {
        final Object[] os = new Object[0];
        timber.log.Timber.d("updateNotificationCount() with callback success", os);
        callback.onSuccess(Boolean.TRUE);
    }
}
