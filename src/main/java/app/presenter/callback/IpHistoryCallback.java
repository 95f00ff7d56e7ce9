/*
 * Reports the outcome of loading the history list to the IP presenter's view. On each path,
 * loading is hidden and the flag is reset before the view is told, so the view already sees a
 * presenter that is not loading.
 */
package app.presenter.callback;

import java.util.List;

import ru.selbedex.fssp.presenter.IpPresenter;

import app.quanovio.view.ErrorSuccessCallback;

import app.error.ApiError;

/**
 * Finishes history loading. isLoading is cleared on both outcomes so that loading can be
 * retried.
 */
public final class IpHistoryCallback implements ErrorSuccessCallback<List> {
    public final IpPresenter presenter;

    public IpHistoryCallback(IpPresenter ipPresenter) {
        this.presenter = ipPresenter;
    }

    @Override
    public final void onError(ApiError apiError) {
        this.presenter.getViewState().hideLoading();
        this.presenter.isLoading = false;
        this.presenter.getViewState().historyLoadError(apiError);
    }

    @Override
    public final void onSuccess(List list) {
        this.presenter.getViewState().hideLoading();
        this.presenter.isLoading = false;
        // The list is forwarded untouched, and an empty list counts as a success.
        this.presenter.getViewState().historyLoaded(list);
    }
}
