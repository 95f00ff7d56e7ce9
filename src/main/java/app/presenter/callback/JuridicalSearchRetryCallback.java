/*
 * Completes a juridical search that was retried after a captcha. Failures and further captcha
 * demands go to the captcha update methods instead of the search error methods, while a success
 * goes to the same searchSuccess call as a first search.
 */
package app.presenter.callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.selbedex.fssp.data.remote.response.CaptchaResponse;
import ru.selbedex.fssp.presenter.JuridicalPresenter;

import app.quanovio.view.CaptchaErrorCallback;

import app.error.ApiError;

/**
 * Juridical retry handler. A new captcha is an update, not a failure, and searching is
 * cleared every time.
 */
public final class JuridicalSearchRetryCallback implements CaptchaErrorCallback<List> {
    public final JuridicalPresenter presenter;
    public final Map paramsMap;

    public JuridicalSearchRetryCallback(JuridicalPresenter juridicalPresenter, HashMap hashMap) {
        this.presenter = juridicalPresenter;
        this.paramsMap = hashMap;
    }

    @Override
    public final void onError(ApiError apiError) {
        this.presenter.getViewState().hideSearchProgress();
        // Unlike the IP retry, which has its own captchaRetryLoading, this retry resets the same
        // searching field as the first juridical search, so both kinds of search share one flag.
        this.presenter.searching = false;
        this.presenter.getViewState().updateCaptchaError(apiError);
    }

    @Override
    public final void onCaptchaError(CaptchaResponse captchaResponse) {
        this.presenter.getViewState().hideSearchProgress();
        this.presenter.searching = false;
        this.presenter.getViewState().updateCaptchaSuccess(captchaResponse);
    }

    @Override
    public final void onSuccess(List list) {
        this.presenter.getViewState().hideSearchProgress();
        this.presenter.searching = false;
        // The kept parameters map, not any captcha data, accompanies the results.
        this.presenter.getViewState().searchSuccess(this.presenter.repository.getResultCount(), list, this.paramsMap);
    }
}
