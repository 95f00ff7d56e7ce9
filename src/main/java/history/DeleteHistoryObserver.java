/*
 * Ends a request that deletes history lines and reports to the row's delete callback, which is
 * held as a HeaderHolder. An error is logged and passed on as an ApiError built from the
 * error_delete_history string resource, and success sends true.
 */
package history;

import app.error.ApiError;
import logging.CrashLogger;
import ru.selbedex.fssp.R;
import ru.selbedex.fssp.presenter.history.HistoryPresenter;

import app.ui.adapter.DeleteCallback;

public final class DeleteHistoryObserver extends io.reactivex.observers.DisposableSingleObserver {
    public final HistoryPresenter presenter;
    public final HeaderHolder callback;

    public DeleteHistoryObserver(HistoryPresenter presenter, DeleteCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onError(Throwable e) {
        // Both outcomes hide progress and clear deleteHeaderLoading, so the screen is never left
        // busy after a delete ends.
        presenter.getViewState().hideLoading();
        CrashLogger.log(new Exception(a0.ErrorText.append(e, new StringBuilder("deleteHistoryLines() error: "))));
        presenter.deleteHeaderLoading = false;
        // The callback may be null, in which case only the presenter state changes.
        // HeaderHolder.onError forwards to the callback's onFailure.
        if (callback != null)
            callback.onError(new ApiError(presenter.context.getString(R.string.error_delete_history)));
    }

    @Override
    public void onSuccess(Object ignore) {
        presenter.getViewState().hideLoading();
        presenter.deleteHeaderLoading = false;
        if (callback != null)
            callback.onSuccess(true);
    }
}
