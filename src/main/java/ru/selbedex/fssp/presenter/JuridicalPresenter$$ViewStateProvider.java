/*
 * Returns a new SearchViewState on each call, so every caller gets a separate view state.
 */
package ru.selbedex.fssp.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.quanovio.view.SearchViewState;

public class JuridicalPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new SearchViewState();
  }
}
