package ru.selbedex.fssp.presenter;

import app.request.ApiRepository;

import moxy.InjectViewState;

import app.quanovio.view.EsiaAuthView;

import ru.selbedex.fssp.App;

@InjectViewState
public class EsiaWebViewPresenter extends AbsPresenter<EsiaAuthView> {
    public ApiRepository esiaRepository;

    /**
     * Takes its repository from App.appComponent once, when the presenter is built.
     */
    public EsiaWebViewPresenter() {
        esiaRepository = App.appComponent.apiRepository.get();
    }
}
