package ru.selbedex.fssp.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.quanovio.view.CaptchaHistoryViewState;

/**
 * Each call returns a new CaptchaHistoryViewState, so no state is shared between calls.
 */
public class IpPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new CaptchaHistoryViewState();
  }
}
