package ru.selbedex.fssp.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.quanovio.view.SubscriptionViewState2;

/**
 * Each call returns a new SubscriptionViewState2, so no state is shared between calls.
 */
public class SearchResultPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new SubscriptionViewState2();
  }
}
