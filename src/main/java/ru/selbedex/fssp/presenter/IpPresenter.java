package ru.selbedex.fssp.presenter;

import app.request.ApiRepository;

import moxy.InjectViewState;

import app.quanovio.view.CaptchaHistoryView;

import ru.selbedex.fssp.App;

@InjectViewState
public class IpPresenter extends AbsPresenter<CaptchaHistoryView> {
    public ApiRepository ipRepository;
    /**
     * Volatile so a flag written on one thread is seen by reads on others; nothing here sets them.
     */
    public volatile boolean isDataLoaded;
    public volatile boolean isAddingIp;
    public volatile boolean isSearchRunning;
    public volatile boolean isRequestInProgress;

    /**
     * The same repository under the names the search callbacks, the captcha dialog and the screen
     * read.
     */
    public ApiRepository repository;
    public ApiRepository apiRepository;
    public ApiRepository interactor;
    /** Busy flags under the names their setters use: history and captcha, search, search retry. */
    public volatile boolean isLoading;
    public volatile boolean inProgress;
    public volatile boolean captchaRetryLoading;

    public IpPresenter() {
        ipRepository = App.appComponent.apiRepository.get();
        repository = ipRepository;
        apiRepository = ipRepository;
        interactor = ipRepository;
    }
}
