package ru.selbedex.fssp.presenter;

import java.util.HashMap;

import i6.RegionChangedEvent;

import app.presenter.callback.PhysicalLocationCallback;
import app.presenter.callback.PhysicalSearchCallback;
import app.quanovio.view.PhysicalSearchView;
import app.quanovio.view.ErrorSuccessCallback;
import app.request.ApiRepository;

import moxy.InjectViewState;

import org.greenrobot.eventbus.ThreadMode;

import ru.selbedex.fssp.App;

import org.greenrobot.eventbus.Subscribe;

/**
 * Person search: the search itself, the region lookup and, through the screen's listeners, the
 * history list, the captcha and the pull-to-refresh.
 */
@InjectViewState
public class PhysicalPresenter extends AbsPresenter<PhysicalSearchView> {
    public ApiRepository repository;
    /**
     * Both fields hold the same ApiRepository instance.
     */
    public ApiRepository apiRepository;
    /**
     * The form's query, as built by the screen (ApiRepository.buildFormSearchParams); search()
     * sends it.
     */
    public HashMap<String, String> searchParams;
    /**
     * Set by the screen's history menu, captcha dialog and pull-to-refresh, cleared by their
     * callbacks.
     */
    public volatile boolean isLoading;
    public volatile boolean isSearching;
    public volatile boolean isLocationLoading;

    public PhysicalPresenter() {
        repository = App.appComponent.apiRepository.get();
        apiRepository = repository;
    }

    /**
     * Sends the form's query kept in searchParams; a search already running is not repeated.
     */
    public void search() {
        // If the screen has not yet set searchParams, null is sent.
        search(searchParams);
    }

    public void search(HashMap<String, String> params) {
        // The params are stored even while a search runs, so a later search() sends the newest
        // query.
        searchParams = params;
        // Until isSearching is cleared, further calls only update searchParams.
        if (!isSearching) {
            isSearching = true;
            getViewState().showSearchProgress();
            apiRepository.search(params, 1, true, new PhysicalSearchCallback(this, params));
        }
    }

    /**
     * Asks the server for the device's region; the answer is stored and announced by the
     * repository, and handed to the view.
     */
    public void loadLocation() {
        if (!isLocationLoading) {
            isLocationLoading = true;
            getViewState().showLoading();
            // The cast to the raw ErrorSuccessCallback type lets PhysicalLocationCallback be
            // passed to fetchRegionCode.
            repository.fetchRegionCode((ErrorSuccessCallback) new PhysicalLocationCallback(this));
        }
    }

    /**
     * MAIN mode delivers on the main thread, whatever thread posted the event, so the view can be
     * touched here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RegionChangedEvent event) {
        getViewState().updateRegion();
    }
}
