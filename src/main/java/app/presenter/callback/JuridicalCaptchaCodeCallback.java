package app.presenter.callback;

import ru.selbedex.fssp.presenter.JuridicalPresenter;

import app.quanovio.view.ErrorSuccessCallback;

import app.error.ApiError;

/**
 * Completes a captcha code submission for the juridical flow. The preset requestType is passed on
 * success, and isLoading is cleared on both paths.
 */
public final class JuridicalCaptchaCodeCallback implements ErrorSuccessCallback<Integer> {
    public final JuridicalPresenter presenter;
    public final int requestType;

    /**
     * requestType is fixed here and echoed to the view on success.
     */
    public JuridicalCaptchaCodeCallback(JuridicalPresenter juridicalPresenter, int requestType) {
        this.presenter = juridicalPresenter;
        this.requestType = requestType;
    }

    /**
     * Both paths follow the same order: hide loading, clear isLoading, then notify the view.
     */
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
        this.presenter.getViewState().sendCaptchaCodeSuccess(this.requestType);
    }
}
