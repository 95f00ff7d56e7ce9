/*
 * Reports the outcome of loading the history list to the juridical presenter's view, matching
 * IpHistoryCallback step for step. Loading is hidden and isLoading is reset before the error or
 * the list is handed over.
 */
package app.presenter.callback;

import java.util.List;

import ru.selbedex.fssp.presenter.JuridicalPresenter;

import app.quanovio.view.ErrorSuccessCallback;

import app.error.ApiError;

/**
 * Finishes juridical history loading. isLoading is cleared on both outcomes.
 */
public final class JuridicalHistoryCallback implements ErrorSuccessCallback<List> {
    public final JuridicalPresenter presenter;

    public JuridicalHistoryCallback(JuridicalPresenter juridicalPresenter) {
        this.presenter = juridicalPresenter;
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
        // An empty list is passed on as a normal success.
        this.presenter.getViewState().historyLoaded(list);
    }
}
