package ru.selbedex.fssp.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.quanovio.view.SubscriptionViewState;

/**
 * Each call returns a new SubscriptionViewState, so no state is shared between calls.
 */
public class SubscriptionInfoPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new SubscriptionViewState();
  }
}
