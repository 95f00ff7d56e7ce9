/*
 * Gives Moxy a new AppealsViewState on every call, so no view state is shared between calls.
 */
package ru.selbedex.fssp.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.quanovio.view.AppealsViewState;

public class AppealPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new AppealsViewState();
  }
}
