/*
 * Shows stored subscriptions in two ways. loadSubscriptions reads them through the subscription
 * repository on an IO thread and delivers them on the main thread to a SubscriptionsObserver that
 * is given this presenter. Each SubscriptionsEvent from the bus passes its list straight to the
 * view. isLoadingSubscriptions blocks a second read while it is set, and the same repository and
 * store also sit under second names.
 */
package ru.selbedex.fssp.presenter;

import io.reactivex.plugins.RxJavaPlugins;

import c6.AppPreferences;

import i6.SubscriptionsEvent;

import app.request.SubscriptionRepository;
import app.request.ApiRepository;

import moxy.InjectViewState;

import org.greenrobot.eventbus.ThreadMode;

import app.presenter.callback.SchedulerFactoryCallable;
import app.presenter.callback.SubscriptionsObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.quanovio.view.SubscriptionsView;

import ru.selbedex.fssp.App;

import io.reactivex.Scheduler;

import org.greenrobot.eventbus.Subscribe;

@InjectViewState
public class SubscriptionPresenter extends AbsPresenter<SubscriptionsView> {
    public ApiRepository subscriptionRepository;
    public SubscriptionRepository subscriptionDao;
    public AppPreferences cacheStore;
    public volatile boolean isLoading;
    public volatile boolean isRefreshing;
    /** The same objects under the names the callbacks read. */
    public ApiRepository repository;
    public AppPreferences preferences;
    public volatile boolean isLoadingSubscriptions;
    /**
     * Built with the presenter, so each instance has its own scheduler.
     */
    public final Scheduler ioScheduler = RxJavaPlugins.initIoScheduler(new SchedulerFactoryCallable(1));

    public SubscriptionPresenter() {
        subscriptionDao = App.appComponent.subscriptionRepository.get();
        subscriptionRepository = App.appComponent.apiRepository.get();
        cacheStore = App.appComponent.cacheStore.get();
        repository = subscriptionRepository;
        preferences = cacheStore;
    }

    /**
     * Reads the stored subscriptions for the list.
     */
    public void loadSubscriptions() {
        // A call while the flag is true returns with no read and no loading indicator; this class
        // never clears the flag itself.
        if (!isLoadingSubscriptions) {
            isLoadingSubscriptions = true;
            getViewState().showLoading();
            // subscribeOn runs the read on the IO pool, and observeOn moves the results to the
            // main thread before the observer touches the view.
            subscriptionDao.loadSubscriptions()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SubscriptionsObserver(this));
        }
    }

    /**
     * Main-thread delivery lets the list go to the view directly; a null list is passed on
     * unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SubscriptionsEvent event) {
        getViewState().onSubscriptionsLoaded(event.subscriptions);
    }
}
