/*
 * Forwards the result of a status request from the web-view presenter straight to its view: an
 * ApiError goes to onEsiaError and a status response goes to onEsiaStatus. It hides no progress
 * indicator and touches no presenter state.
 */
package app.presenter.callback;

import ru.selbedex.fssp.data.remote.response.auth_esia.EsiaStatusResponse;
import ru.selbedex.fssp.presenter.EsiaWebViewPresenter;

import app.quanovio.view.ErrorSuccessCallback;

import app.error.ApiError;

public final class EsiaWebViewCallback implements ErrorSuccessCallback<EsiaStatusResponse> {
    public final EsiaWebViewPresenter presenter;

    public EsiaWebViewCallback(EsiaWebViewPresenter esiaWebViewPresenter) {
        this.presenter = esiaWebViewPresenter;
    }

    @Override
    public final void onError(ApiError apiError) {
        this.presenter.getViewState().onEsiaError(apiError);
    }

    @Override
    public final void onSuccess(EsiaStatusResponse esiaStatusResponse) {
        this.presenter.getViewState().onEsiaStatus(esiaStatusResponse);
    }
}
