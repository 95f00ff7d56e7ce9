/*
 * Receives the read of stored appeals that follows a failed server load. Either way it hides both
 * progress indicators and clears isLoading, then passes the list or the error to the view.
 */
package ru.selbedex.fssp.presenter;

import java.util.List;

import app.error.ApiError;
import app.quanovio.view.ErrorSuccessCallback;

/**
 * Ends an appeals load that fell back to the stored appeals.
 */
public final class AppealPresenterDbCallback implements ErrorSuccessCallback<List> {
    public final AppealPresenter presenter;

    public AppealPresenterDbCallback(AppealPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(ApiError apiError) {
        presenter.getViewState().hideLoadAppealsProgress();
        presenter.getViewState().hideRefreshProgress();
        // The appeals load stays blocked by isLoading until this fallback ends.
        presenter.isLoading = false;
        // The view sees only this read's error, not the server error that led to the fallback.
        presenter.getViewState().onErrorLoadAppeals(apiError);
    }

    @Override
    public void onSuccess(List appeals) {
        presenter.getViewState().hideLoadAppealsProgress();
        presenter.getViewState().hideRefreshProgress();
        presenter.isLoading = false;
        presenter.getViewState().onSuccessLoadAppeals(appeals);
    }
}
