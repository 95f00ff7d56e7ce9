package ru.selbedex.fssp.presenter;

import app.presenter.callback.EsiaWebViewCallback;
import app.request.ApiRepository;

import moxy.InjectViewState;

import app.quanovio.view.EsiaAuthView;

import ru.selbedex.fssp.App;

@InjectViewState
public class EsiaWebViewPresenter extends AbsPresenter<EsiaAuthView> {
    public ApiRepository esiaRepository;

    /**
     * Takes its repository from App.logTree once, when the presenter is built.
     */
    public EsiaWebViewPresenter() {
        esiaRepository = App.logTree.apiRepository.get();
    }

    /**
     * Asks esia/status whether the sign-in on the login page went through.
     */
    public void checkEsiaStatus() {
        esiaRepository.fetchEsiaStatus(new EsiaWebViewCallback(this));
    }
}
