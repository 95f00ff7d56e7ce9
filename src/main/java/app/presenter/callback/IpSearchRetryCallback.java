/*
 * Completes an IP search that was retried after a captcha. Unlike the first search, it resets
 * captchaRetryLoading instead of inProgress and routes failures to the captcha update methods. A
 * success is shown exactly as a first search's success would be.
 */
package app.presenter.callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.selbedex.fssp.data.remote.response.CaptchaResponse;
import ru.selbedex.fssp.presenter.IpPresenter;

import app.quanovio.view.CaptchaErrorCallback;

import app.error.ApiError;

public final class IpSearchRetryCallback implements CaptchaErrorCallback<List> {
    public final IpPresenter presenter;
    public final Map paramsMap;

    public IpSearchRetryCallback(IpPresenter ipPresenter, HashMap hashMap) {
        this.presenter = ipPresenter;
        this.paramsMap = hashMap;
    }

    @Override
    public final void onError(ApiError apiError) {
        this.presenter.getViewState().hideSearchProgress();
        this.presenter.captchaRetryLoading = false;
        // A failed retry is reported through updateCaptchaError instead of searchError.
        this.presenter.getViewState().updateCaptchaError(apiError);
    }

    @Override
    public final void onCaptchaError(CaptchaResponse captchaResponse) {
        this.presenter.getViewState().hideSearchProgress();
        this.presenter.captchaRetryLoading = false;
        // A further captcha demand is handed to the view as a new captcha through
        // updateCaptchaSuccess, not as an error.
        this.presenter.getViewState().updateCaptchaSuccess(captchaResponse);
    }

    @Override
    public final void onSuccess(List list) {
        this.presenter.getViewState().hideSearchProgress();
        this.presenter.captchaRetryLoading = false;
        this.presenter.getViewState().searchSuccess(this.presenter.repository.getResultCount(), list, this.paramsMap);
    }
}
