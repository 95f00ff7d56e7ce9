/*
 * Receives the result of reading appeals from the local database and forwards the list to the
 * presenter's callback. On failure it logs the error and reports ApiError.NETWORK.
 */
package app.request;

import java.util.List;

import app.error.ApiError;
import app.quanovio.view.ErrorSuccessCallback;

import ru.selbedex.fssp.presenter.AppealPresenterDbCallback;

public final class AppealsDbObserver extends io.reactivex.observers.DisposableSingleObserver {

    public final ErrorSuccessCallback callback;

    public AppealsDbObserver(AppealPresenterDbCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void onError(Throwable e1) {
        final StringBuilder fDrop = new StringBuilder("getAppealsFromDb() getAppeals() error: ");
        String msg = a0.ErrorText.append(e1, fDrop);
        Exception exception = new Exception(msg);
        timber.log.Timber.e(exception);

        // A failed local read is reported as NETWORK, whereas AppealsObserver reports a failed
        // request as GENERIC.
        final ApiError error = ApiError.NETWORK;
        callback.onError(error);
    }

    @Override
    public final void onSuccess(Object obj) {
        // A value that is not a List throws a ClassCastException here instead of reaching the
        // callback.
        final List appeals = (List) obj;
        callback.onSuccess(appeals);
    }
}
