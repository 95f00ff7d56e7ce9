package app.presenter.callback;

import ru.selbedex.fssp.presenter.JuridicalPresenter;

import app.quanovio.view.ErrorSuccessCallback;

import app.error.ApiError;

/**
 * Completes a captcha code submission for the juridical flow. The preset resId is shown on
 * success, and isLoading is cleared on both paths.
 */
public final class JuridicalIntCallback implements ErrorSuccessCallback<Integer> {
    public final JuridicalPresenter presenter;
    public final int resId;

    public JuridicalIntCallback(JuridicalPresenter juridicalPresenter, int resId) {
        this.presenter = juridicalPresenter;
        this.resId = resId;
    }

    @Override
    public final void onError(ApiError apiError) {
        this.presenter.getViewState().hideLoading();
        this.presenter.isLoading = false;
        this.presenter.getViewState().sendCaptchaCodeError(apiError);
    }

    @Override
    public final void onSuccess(Integer num) {
        this.presenter.getViewState().hideLoading();
        this.presenter.isLoading = false;
        this.presenter.getViewState().sendCaptchaCodeSuccess(this.resId);
    }
}
