/*
 * Holds what the add-subscription screen's code reads: the repository, one cache store under two
 * names, and volatile flags. Its own behaviour is to relay each RegionChangedEvent from the bus to
 * the view's onUpdateRegion on the main thread.
 */
package ru.selbedex.fssp.presenter;

import c6.AppPreferences;

import i6.RegionChangedEvent;

import app.request.ApiRepository;

import moxy.InjectViewState;

import org.greenrobot.eventbus.ThreadMode;

import app.quanovio.view.SubscriptionAddView;

import ru.selbedex.fssp.App;

import org.greenrobot.eventbus.Subscribe;

@InjectViewState
public class SubscriptionAddPresenter extends AbsPresenter<SubscriptionAddView> {
    public ApiRepository subscriptionRepository;
    public AppPreferences cacheStore;
    public volatile boolean isDataLoaded;
    public volatile boolean isRequestInProgress;
    /** The same store, under the name SubscriptionAddCheckCallback reads. */
    public AppPreferences preferences;
    /** Busy flags: region lookup (set by the screen's listener), adding. */
    public volatile boolean loading;
    public volatile boolean checkLoading;

    public SubscriptionAddPresenter() {
        subscriptionRepository = App.appComponent.apiRepository.get();
        cacheStore = App.appComponent.cacheStore.get();
        preferences = cacheStore;
    }

    /**
     * Uses an event type distinct from AbsPresenter's BaseEvent handler, so the reflection scan
     * subscribes both methods.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RegionChangedEvent event) {
        getViewState().onUpdateRegion();
    }
}
