/*
 * Receives the header saved after a refreshed history search and hands it to the presenter's
 * headerHolder. Both outcomes first hide loading and clear presenter.refreshing, and the
 * headerHolder is skipped when it is null.
 */
package history;

import app.error.ApiError;
import logging.CrashLogger;
import ru.selbedex.fssp.R;
import ru.selbedex.fssp.data.entity.HistoryHeader;

public final class HistoryHeaderObserver extends io.reactivex.observers.DisposableSingleObserver {
    public final HistorySearchCallback source;

    public HistoryHeaderObserver(HistorySearchCallback source) {
        this.source = source;
    }

    @Override
    public void onError(Throwable e) {
        source.presenter.getViewState().hideLoading();
        CrashLogger.log(new Exception(a0.ErrorText.append(e, new StringBuilder("deleteHistoryLines() error: "))));
        source.presenter.refreshing = false;
        // A failure becomes an ApiError with the error_update_history string and is delivered
        // through HeaderHolder.onError, which forwards to onFailure.
        if (source.presenter.headerHolder != null)
            source.presenter.headerHolder.onError(new ApiError(source.presenter.context.getString(R.string.error_update_history)));
    }

    @Override
    public void onSuccess(Object o) {
        HistoryHeader header = (HistoryHeader) o;
        source.presenter.getViewState().hideLoading();
        source.presenter.refreshing = false;
        if (source.presenter.headerHolder != null)
            source.presenter.headerHolder.onSuccess(header);
    }
}
