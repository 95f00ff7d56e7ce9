/*
 * Forwards the result of an exit URL request from the settings presenter to its view, as
 * getExitEsiaUrlError or getExitEsiaUrlSuccess. It hides no progress indicator and changes no
 * presenter state.
 */
package app.presenter.callback;

import ru.selbedex.fssp.data.remote.response.auth_esia.EsiaUrlResponse;
import ru.selbedex.fssp.presenter.SettingsPresenter;

import app.quanovio.view.ErrorSuccessCallback;

import app.error.ApiError;

public final class SettingsEsiaUrlCallback implements ErrorSuccessCallback<EsiaUrlResponse> {
    public final SettingsPresenter presenter;

    public SettingsEsiaUrlCallback(SettingsPresenter settingsPresenter) {
        this.presenter = settingsPresenter;
    }

    @Override
    public final void onError(ApiError apiError) {
        this.presenter.getViewState().getExitEsiaUrlError(apiError);
    }

    @Override
    public final void onSuccess(EsiaUrlResponse esiaUrlResponse) {
        this.presenter.getViewState().getExitEsiaUrlSuccess(esiaUrlResponse);
    }
}
