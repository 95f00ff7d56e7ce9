/*
 * Delivers the result of a request for an auth URL to the auth presenter's view. On either outcome
 * it first hides the URL progress indicator, then hands the error or the response to the matching
 * view method.
 */
package app.presenter.callback;

import ru.selbedex.fssp.data.remote.response.auth_esia.EsiaUrlResponse;
import ru.selbedex.fssp.presenter.AuthPresenter;

import app.quanovio.view.ErrorSuccessCallback;

import app.error.ApiError;

public final class AuthUrlCallback implements ErrorSuccessCallback<EsiaUrlResponse> {
    public final AuthPresenter presenter;

    public AuthUrlCallback(AuthPresenter authPresenter) {
        this.presenter = authPresenter;
    }

    @Override
    public final void onError(ApiError apiError) {
        // Progress is hidden before the error is reported, so the indicator is already gone when
        // the view reacts to the error.
        this.presenter.getViewState().hideGetAuthEsiaUrlProgress();
        this.presenter.getViewState().onGetAuthEsiaUrlError(apiError);
    }

    @Override
    public final void onSuccess(EsiaUrlResponse esiaUrlResponse) {
        this.presenter.getViewState().hideGetAuthEsiaUrlProgress();
        this.presenter.getViewState().onGetAuthEsiaUrlSuccess(esiaUrlResponse);
    }
}
