package app.presenter.callback;

import ru.selbedex.fssp.presenter.IpPresenter;

import app.quanovio.view.ErrorSuccessCallback;

import app.error.ApiError;

/**
 * Completes a captcha code submission. resId is fixed when the callback is built and is shown on
 * success regardless of the returned number.
 */
public final class IpIntCallback implements ErrorSuccessCallback<Integer> {
    public final IpPresenter presenter;
    public final int resId;

    public IpIntCallback(IpPresenter ipPresenter, int resId) {
        this.presenter = ipPresenter;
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
