/*
 * Gives Moxy the view state for HistoryPresenter: a new CaptchaViewState on each call, matching
 * its CaptchaView type.
 */
package ru.selbedex.fssp.presenter.history;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.quanovio.view.CaptchaViewState;

public class HistoryPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CaptchaViewState();
    }
}
