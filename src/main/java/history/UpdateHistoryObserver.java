/*
 * Receives the header saved after one history entry was searched again and passes it to the row
 * callback kept by HistoryUpdateCallback. Both outcomes hide loading and clear presenter.loading.
 * When the row callback is null, only that state changes.
 */
package history;

import app.error.ApiError;
import logging.CrashLogger;
import ru.selbedex.fssp.R;
import ru.selbedex.fssp.data.entity.HistoryHeader;

public final class UpdateHistoryObserver extends io.reactivex.observers.DisposableSingleObserver {
    public final HistoryUpdateCallback callback;

    public UpdateHistoryObserver(HistoryUpdateCallback cb) {
        callback = cb;
    }

    @Override
    public void onError(Throwable e) {
        callback.presenter.getViewState().hideLoading();
        CrashLogger.log(new Exception(a0.ErrorText.append(e, new StringBuilder("deleteHistoryLines() error: "))));
        callback.presenter.loading = false;
        // A failure reaches the row as an ApiError with the error_update_history string, which
        // HeaderHolder.onError routes to onFailure.
        if (callback.callback != null)
            callback.callback.onError(new ApiError(callback.presenter.context.getString(R.string.error_update_history)));
    }

    @Override
    public void onSuccess(Object o) {
        HistoryHeader header = (HistoryHeader) o;
        callback.presenter.getViewState().hideLoading();
        callback.presenter.loading = false;
        if (callback.callback != null)
            callback.callback.onSuccess(header);
    }
}
