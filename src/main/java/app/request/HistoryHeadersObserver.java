/*
 * Forwards the history header list read by ApiRepository.getHistoryHeaders to the callback, and
 * turns any failure into ApiError.NETWORK after logging it.
 */
package app.request;

import app.error.ApiError;
import app.quanovio.view.ErrorSuccessCallback;

import java.util.List;

public final class HistoryHeadersObserver extends io.reactivex.observers.DisposableSingleObserver {

    public final ErrorSuccessCallback callback;

    public HistoryHeadersObserver(ErrorSuccessCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onError(Throwable e1) {
        // The failure is logged twice, first as a debug line with the localized message and then
        // as an error with the full throwable.
        Object[] os = {e1.getLocalizedMessage()};
        timber.log.Timber.d("getHistoryHeaders() error: %s", os);
        timber.log.Timber.e(e1);
        callback.onError(ApiError.NETWORK);
    }

    @Override
    public final void onSuccess(Object obj) {
        List list = (List) obj;
        callback.onSuccess(list);
    }
}
