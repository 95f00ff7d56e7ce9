package ru.selbedex.fssp.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.quanovio.view.PhysicalSearchViewState;

/**
 * Each call returns a new PhysicalSearchViewState, so no state is shared between calls.
 */
public class PhysicalPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    // The state class must match PhysicalSearchView, the view that PhysicalPresenter drives.
    return new PhysicalSearchViewState();
  }
}
