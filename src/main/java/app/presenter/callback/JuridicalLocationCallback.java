/*
 * Delivers the result of a region lookup to the juridical presenter's view. Each path hides
 * loading and resets the presenter's loading field, which is a different field from the isLoading
 * used by the juridical history callback.
 */
package app.presenter.callback;

import ru.selbedex.fssp.presenter.JuridicalPresenter;

import app.quanovio.view.ErrorSuccessCallback;

import app.error.ApiError;

/**
 * Finishes a region lookup. loading is cleared on both paths, and the region code is shown through
 * locationSuccess.
 */
public final class JuridicalLocationCallback implements ErrorSuccessCallback<Integer> {
    public final JuridicalPresenter presenter;

    public JuridicalLocationCallback(JuridicalPresenter juridicalPresenter) {
        this.presenter = juridicalPresenter;
    }

    @Override
    public final void onError(ApiError apiError) {
        this.presenter.getViewState().hideLoading();
        this.presenter.loading = false;
        this.presenter.getViewState().locationError(apiError);
    }

    @Override
    public final void onSuccess(Integer num) {
        this.presenter.getViewState().hideLoading();
        this.presenter.loading = false;
        // The Integer region code is forwarded unchanged, and no range is checked here.
        this.presenter.getViewState().locationSuccess(num);
    }
}
