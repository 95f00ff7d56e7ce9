/*
 * Completes a search for the IP presenter, where the response can be a result list, a plain error
 * or a demand to solve a captcha. The search parameters are kept so that a successful result
 * reaches the view together with the query that produced it.
 */
package app.presenter.callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.selbedex.fssp.data.remote.response.CaptchaResponse;
import ru.selbedex.fssp.presenter.IpPresenter;

import app.quanovio.view.CaptchaErrorCallback;

import app.error.ApiError;

/**
 * Handles the first search that may need a captcha. Every outcome clears inProgress and
 * hides search progress.
 */
public final class IpSearchCallback implements CaptchaErrorCallback<List> {
    public final IpPresenter presenter;
    /**
     * This map is passed back unchanged to searchSuccess. It is stored by reference, so later
     * changes made by the caller would show up in it.
     */
    public final Map paramsMap;

    public IpSearchCallback(IpPresenter ipPresenter, HashMap hashMap) {
        this.presenter = ipPresenter;
        this.paramsMap = hashMap;
    }

    @Override
    public final void onError(ApiError apiError) {
        this.presenter.getViewState().hideSearchProgress();
        this.presenter.inProgress = false;
        this.presenter.getViewState().searchError(apiError);
    }

    @Override
    public final void onCaptchaError(CaptchaResponse captchaResponse) {
        this.presenter.getViewState().hideSearchProgress();
        this.presenter.inProgress = false;
        this.presenter.getViewState().searchErrorCaptcha(captchaResponse);
    }

    @Override
    public final void onSuccess(List list) {
        this.presenter.getViewState().hideSearchProgress();
        this.presenter.inProgress = false;
        // The result count is read from the repository when the result arrives. It is not derived
        // from the list.
        this.presenter.getViewState().searchSuccess(this.presenter.repository.getResultCount(), list, this.paramsMap);
    }
}
