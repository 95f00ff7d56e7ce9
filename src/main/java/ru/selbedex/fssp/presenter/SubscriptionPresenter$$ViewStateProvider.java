/*
 * Gives Moxy a new SubscriptionsViewState on every call, so callers never share a view state.
 */
package ru.selbedex.fssp.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.quanovio.view.SubscriptionsViewState;

public class SubscriptionPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new SubscriptionsViewState();
  }
}
