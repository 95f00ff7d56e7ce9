package ru.selbedex.fssp.presenter;

import c6.AppPreferences;

import i6.RegionChangedEvent;

import app.request.ApiRepository;

import moxy.InjectViewState;

import org.greenrobot.eventbus.ThreadMode;

import app.quanovio.view.SearchView;

import ru.selbedex.fssp.App;

import v5.Subscribe;

@InjectViewState
public class JuridicalPresenter extends AbsPresenter<SearchView> {
    public ApiRepository juridicalRepository;
    public AppPreferences cacheStore;
    public volatile boolean isDataLoaded;
    public volatile boolean isAddingJuridical;
    public volatile boolean isSearchRunning;
    public volatile boolean isRefreshing;
    public volatile boolean isRequestInProgress;

    public JuridicalPresenter() {
        juridicalRepository = App.logTree.apiRepository.get();
        cacheStore = App.logTree.cacheStore.get();
    }

    /**
     * Runs on the main thread and only asks the view to refresh its region. It overloads the base
     * handler with a different event type, so both stay subscribed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RegionChangedEvent event) {
        getViewState().updateRegion();
    }
}
