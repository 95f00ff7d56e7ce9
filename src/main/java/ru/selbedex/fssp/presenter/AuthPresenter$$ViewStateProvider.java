/*
 * Returns a new EsiaUrlViewState each time it is called, so callers never share a view state.
 */
package ru.selbedex.fssp.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.quanovio.view.EsiaUrlViewState;

public class AuthPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new EsiaUrlViewState();
  }
}
