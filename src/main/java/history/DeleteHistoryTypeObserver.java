/*
 * Ends a request that clears all history of one type and tells the view through
 * onCleanHistorySuccess or onCleanHistoryError. The type is kept only to name it in the crash log
 * on failure. The view always gets the fixed ApiError.DELETE_HISTORY_ERROR, whatever the cause of
 * the error.
 */
package history;

import app.error.ApiError;
import logging.CrashLogger;
import ru.selbedex.fssp.presenter.history.HistoryPresenter;

public final class DeleteHistoryTypeObserver extends io.reactivex.observers.DisposableSingleObserver {
    public final HistoryPresenter presenter;
    public final String type;

    public DeleteHistoryTypeObserver(HistoryPresenter presenter, String type) {
        this.presenter = presenter;
        this.type = type;
    }

    @Override
    public void onError(Throwable e) {
        presenter.getViewState().hideLoading();
        CrashLogger.log(new Exception("deleteHistory() with type = " + type + " error: " + e.getLocalizedMessage()));
        // deleteHistoryLoading is reset to false on both outcomes before the view is told the
        // result.
        presenter.deleteHistoryLoading = false;
        presenter.getViewState().onCleanHistoryError(ApiError.DELETE_HISTORY_ERROR);
    }

    @Override
    public void onSuccess(Object response) {
        presenter.getViewState().hideLoading();
        presenter.deleteHistoryLoading = false;
        presenter.getViewState().onCleanHistorySuccess();
    }
}
