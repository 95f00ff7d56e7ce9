package ru.selbedex.fssp.presenter;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import app.quanovio.view.EsiaExitViewState;

/**
 * Each call returns a new EsiaExitViewState, so no state is shared between calls.
 */
public class SettingsPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new EsiaExitViewState();
  }
}
