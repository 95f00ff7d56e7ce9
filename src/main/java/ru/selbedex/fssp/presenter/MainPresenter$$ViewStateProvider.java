/*
 * Returns a new EsiaLogoutViewState on each call, so callers never share a view state.
 */
package ru.selbedex.fssp.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.quanovio.view.EsiaLogoutViewState;

public class MainPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new EsiaLogoutViewState();
  }
}
