package ru.selbedex.fssp.presenter;

import app.request.ApiRepository;

import moxy.InjectViewState;

import app.quanovio.view.EsiaUrlView;

import ru.selbedex.fssp.App;

@InjectViewState
public class AuthPresenter extends AbsPresenter<EsiaUrlView> {
    public ApiRepository authRepository;
    /** The same repository, under the name the login button's listener reads. */
    public ApiRepository repository;

    /**
     * Takes its repository from App.appComponent once, when the presenter is built.
     */
    public AuthPresenter() {
        authRepository = App.appComponent.apiRepository.get();
        repository = authRepository;
    }
}
