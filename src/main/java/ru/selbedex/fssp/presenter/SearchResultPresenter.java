package ru.selbedex.fssp.presenter;

import c6.AppPreferences;

import app.request.ApiRepository;

import moxy.InjectViewState;

import app.quanovio.view.SearchResultView;

import ru.selbedex.fssp.App;

@InjectViewState
public class SearchResultPresenter extends AbsPresenter<SearchResultView> {
    public ApiRepository searchRepository;
    public AppPreferences cacheStore;
    public volatile boolean isSearchRunning;
    /** The same store, under the name SearchResultSubscribeCallback reads. */
    public AppPreferences preferences;
    public volatile boolean isLoading;

    /**
     * Takes the repository and cache store from App.appComponent once per presenter instance.
     */
    public SearchResultPresenter() {
        searchRepository = App.appComponent.apiRepository.get();
        cacheStore = App.appComponent.cacheStore.get();
        preferences = cacheStore;
    }
}
