/*
 * Gives Moxy the view state for this presenter, building a new EsiaStatusViewState on every call.
 */
package ru.selbedex.fssp.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.quanovio.view.EsiaStatusViewState;

public class EsiaWebViewPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new EsiaStatusViewState();
  }
}
