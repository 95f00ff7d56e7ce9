/*
 * Delivers the lines of one history entry to the main presenter's view. The header those lines
 * belong to is captured at construction and sent back with them, so the result is tied to its
 * entry. Both outcomes hide loading and clear isLoadingHistory.
 */
package app.presenter.callback;

import java.util.List;

import io.reactivex.observers.DisposableSingleObserver;

import ru.selbedex.fssp.data.entity.HistoryHeader;
import ru.selbedex.fssp.presenter.MainPresenter;

import app.error.ApiError;

public final class HistoryLinesObserver extends DisposableSingleObserver<List> {
    /**
     * This is kept so the success call can return it together with its search type, read through
     * header.getTypeSearch().
     */
    public final HistoryHeader header;
    public final MainPresenter presenter;

    public HistoryLinesObserver(MainPresenter mainPresenter, HistoryHeader historyHeader) {
        this.presenter = mainPresenter;
        this.header = historyHeader;
    }

    @Override
    public final void onError(Throwable throwable) {
        // The view gets ApiError.DEFAULT, not the throwable, so the cause appears only in the log.
        timber.log.Timber.e(new Exception(a0.ErrorText.append(throwable, new StringBuilder("getHistoryLines() error: "))));
        this.presenter.getViewState().hideLoading();
        this.presenter.isLoadingHistory = false;
        this.presenter.getViewState().historyLinesLoadError(ApiError.DEFAULT);
    }

    @Override
    public final void onSuccess(List list) {
        this.presenter.getViewState().hideLoading();
        this.presenter.isLoadingHistory = false;
        // The results count is read from the presenter when the result arrives, not when the request was
        // made.
        this.presenter.getViewState().historyLinesLoaded(this.header, list, this.presenter.subscriptionRepository.counter, this.header.getTypeSearch());
    }
}
