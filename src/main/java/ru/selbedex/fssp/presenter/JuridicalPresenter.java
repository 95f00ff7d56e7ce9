/*
 * Holds what the search screen's code reads: one repository taken from App.appComponent under
 * three field names, a cache store, and volatile flags this class never touches itself. Its only
 * behaviour is to pass each RegionChangedEvent from the bus on to the view, on the main thread.
 */
package ru.selbedex.fssp.presenter;

import c6.AppPreferences;

import i6.RegionChangedEvent;

import app.request.ApiRepository;

import moxy.InjectViewState;

import org.greenrobot.eventbus.ThreadMode;

import app.quanovio.view.SearchView;

import ru.selbedex.fssp.App;

import org.greenrobot.eventbus.Subscribe;

@InjectViewState
public class JuridicalPresenter extends AbsPresenter<SearchView> {
    public ApiRepository juridicalRepository;
    public AppPreferences cacheStore;
    public volatile boolean isDataLoaded;
    public volatile boolean isAddingJuridical;
    public volatile boolean isSearchRunning;
    public volatile boolean isRefreshing;
    public volatile boolean isRequestInProgress;

    /** The same repository under the names the callbacks and the screen's listeners read. */
    public ApiRepository repository;
    public ApiRepository searchRepository;
    /**
     * Busy flags under the names their setters use: history and captcha, region lookup, search.
     */
    public volatile boolean isLoading;
    public volatile boolean loading;
    public volatile boolean searching;

    public JuridicalPresenter() {
        juridicalRepository = App.appComponent.apiRepository.get();
        cacheStore = App.appComponent.cacheStore.get();
        repository = juridicalRepository;
        searchRepository = juridicalRepository;
    }


    /**
     * RegionChangedEvent differs from AbsPresenter's BaseEvent parameter, so the reflection scan
     * subscribes both handlers side by side.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RegionChangedEvent event) {
        getViewState().updateRegion();
    }
}
