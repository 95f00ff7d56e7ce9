package ru.selbedex.fssp.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.quanovio.view.HistoryViewState;

/**
 * Each call returns a new HistoryViewState, so no state is shared between calls.
 */
public class IpPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new HistoryViewState();
  }
}
