package app.presenter.callback;

import ru.selbedex.fssp.presenter.IpPresenter;

import app.quanovio.view.ErrorSuccessCallback;

import app.error.ApiError;

/**
 * Completes a captcha code submission. requestType is fixed when the callback is built and is
 * passed on success regardless of the returned number.
 */
public final class IpCaptchaCodeCallback implements ErrorSuccessCallback<Integer> {
    public final IpPresenter presenter;
    public final int requestType;

    /**
     * requestType is fixed here and echoed to the view on success.
     */
    public IpCaptchaCodeCallback(IpPresenter ipPresenter, int requestType) {
        this.presenter = ipPresenter;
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
