package ru.selbedex.fssp.presenter;

import java.util.List;

import app.error.ApiError;
import app.quanovio.view.ErrorSuccessCallback;

/**
 * The server's appeals go to the view; when they cannot be had, the stored ones are read instead.
 */
public final class AppealPresenterCallback implements ErrorSuccessCallback<List> {
    public final AppealPresenter presenter;

    public AppealPresenterCallback(AppealPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(ApiError apiError) {
        // The progress stays shown and isLoading stays set. AppealPresenterDbCallback ends the
        // load once the stored appeals are read.
        presenter.loadAppealsFromDb();
    }

    @Override
    public void onSuccess(List appeals) {
        presenter.getViewState().hideLoadAppealsProgress();
        presenter.getViewState().hideRefreshProgress();
        // The flag is cleared before the list is shown, so a refresh started from the view can
        // run.
        presenter.isLoading = false;
        presenter.getViewState().onSuccessLoadAppeals(appeals);
    }
}
