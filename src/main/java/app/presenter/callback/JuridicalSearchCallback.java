/*
 * Completes a first search for the juridical presenter, whose response is a result list, an error
 * or a captcha demand. Each path hides search progress and resets searching before the view is
 * notified. On success, the search parameters travel with the results so the view receives them
 * together.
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
 * Juridical counterpart of the first captcha search. Every outcome clears searching.
 */
public final class JuridicalSearchCallback implements CaptchaErrorCallback<List> {
    public final JuridicalPresenter presenter;
    public final Map paramsMap;

    public JuridicalSearchCallback(JuridicalPresenter juridicalPresenter, HashMap hashMap) {
        this.presenter = juridicalPresenter;
        this.paramsMap = hashMap;
    }

    @Override
    public final void onError(ApiError apiError) {
        this.presenter.getViewState().hideSearchProgress();
        this.presenter.searching = false;
        this.presenter.getViewState().searchError(apiError);
    }

    @Override
    public final void onCaptchaError(CaptchaResponse captchaResponse) {
        this.presenter.getViewState().hideSearchProgress();
        this.presenter.searching = false;
        // A captcha demand counts as a failure of this attempt and is sent with its captcha data
        // to searchErrorCaptcha.
        this.presenter.getViewState().searchErrorCaptcha(captchaResponse);
    }

    @Override
    public final void onSuccess(List list) {
        this.presenter.getViewState().hideSearchProgress();
        this.presenter.searching = false;
        // The count is read from the repository when the result arrives, independent of the list's
        // size.
        this.presenter.getViewState().searchSuccess(this.presenter.repository.getResultCount(), list, this.paramsMap);
    }
}
