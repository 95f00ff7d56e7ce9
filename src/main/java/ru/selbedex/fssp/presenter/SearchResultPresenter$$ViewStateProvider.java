package ru.selbedex.fssp.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.quanovio.view.SearchResultViewState;

/**
 * Each call returns a new SearchResultViewState, so no state is shared between calls.
 */
public class SearchResultPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new SearchResultViewState();
  }
}
