/*
 * Passes the result of a logout URL request from the main presenter to its view:
 * logoutEsiaUrlError on failure, or logoutEsiaUrlSuccess with the response. No progress indicator
 * is hidden and no presenter flag is changed here.
 */
package app.presenter.callback;

import ru.selbedex.fssp.data.remote.response.auth_esia.EsiaUrlResponse;
import ru.selbedex.fssp.presenter.MainPresenter;

import app.quanovio.view.ErrorSuccessCallback;

import app.error.ApiError;

public final class MainEsiaUrlCallback implements ErrorSuccessCallback<EsiaUrlResponse> {
    public final MainPresenter presenter;

    public MainEsiaUrlCallback(MainPresenter mainPresenter) {
        this.presenter = mainPresenter;
    }

    @Override
    public final void onError(ApiError apiError) {
        this.presenter.getViewState().logoutEsiaUrlError(apiError);
    }

    @Override
    public final void onSuccess(EsiaUrlResponse esiaUrlResponse) {
        this.presenter.getViewState().logoutEsiaUrlSuccess(esiaUrlResponse);
    }
}
