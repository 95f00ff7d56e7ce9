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

    public IpPresenter() {
        ipRepository = App.logTree.apiRepository.get();
    }
}
