package ru.selbedex.fssp.presenter;

import b5.TimerFactory;

import c6.AppPreferences;

import i6.SubscriptionsEvent;

import app.request.SubscriptionRepository;
import app.request.ApiRepository;

import moxy.InjectViewState;

import org.greenrobot.eventbus.ThreadMode;

import app.presenter.callback.SchedulerFactoryCallable;

import app.quanovio.view.SubscriptionsView;

import ru.selbedex.fssp.App;

import v4.TimerSource;

import v5.Subscribe;

@InjectViewState
public class SubscriptionPresenter extends AbsPresenter<SubscriptionsView> {
    public ApiRepository subscriptionRepository;
    public SubscriptionRepository subscriptionDao;
    public AppPreferences cacheStore;
    public volatile boolean isLoading;
    public volatile boolean isRefreshing;
    /**
     * Built with the presenter, so each instance has its own timer.
     */
    public final TimerSource splashTimer = TimerFactory.create(new SchedulerFactoryCallable(1));

    public SubscriptionPresenter() {
        subscriptionDao = App.logTree.subscriptionRepository.get();
        subscriptionRepository = App.logTree.apiRepository.get();
        cacheStore = App.logTree.cacheStore.get();
    }

    /**
     * Passes the event's list to the view unchanged, null or empty included. MainPresenter also
     * handles SubscriptionsEvent, so one post updates both.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SubscriptionsEvent event) {
        getViewState().onSubscriptionsLoaded(event.subscriptions);
    }
}
