package app.presenter.callback;

import ru.selbedex.fssp.data.remote.response.auth_esia.EsiaStatusResponse;
import ru.selbedex.fssp.presenter.MainPresenter;
import ru.selbedex.fssp.presenter.SplashPresenter;

import app.quanovio.view.ErrorSuccessCallback;

import app.error.ApiError;

/**
 * Passes the status check to the view. The error detail is dropped, and success passes only the
 * status field.
 * On success the user's names that the status carries are kept first.
 */
public final class SplashEsiaStatusCallback implements ErrorSuccessCallback<EsiaStatusResponse> {
    public final SplashPresenter presenter;

    public SplashEsiaStatusCallback(SplashPresenter splashPresenter) {
        this.presenter = splashPresenter;
    }

    @Override
    public final void onError(ApiError apiError) {
        this.presenter.getViewState().onCheckIsAuthValidError();
    }

    @Override
    public final void onSuccess(EsiaStatusResponse esiaStatusResponse) {
        MainPresenter.saveUserNames(this.presenter.preferences, esiaStatusResponse);
        this.presenter.getViewState().onCheckIsAuthValidSuccess(esiaStatusResponse.getStatus());
    }
}
