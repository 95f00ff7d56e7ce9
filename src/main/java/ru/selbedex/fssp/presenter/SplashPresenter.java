/*
 * Starts the app's sign-in check, which sends a status request through the repository and hands
 * the reply to SplashEsiaStatusCallback together with this presenter. It keeps the component's
 * context, the cache store under two names, the subscription repository and an IO scheduler built
 * for each instance. It also offers a static counter of failed imports that is kept in
 * preferences.
 */
package ru.selbedex.fssp.presenter;

import android.content.Context;

import io.reactivex.plugins.RxJavaPlugins;

import c6.AppPreferences;

import app.request.SubscriptionRepository;
import app.request.ApiRepository;

import moxy.InjectViewState;

import o6.ProcessHelper;

import app.presenter.callback.SchedulerFactoryCallable;
import app.presenter.callback.SplashEsiaStatusCallback;

import app.quanovio.view.AuthValidityView;

import ru.selbedex.fssp.App;

import io.reactivex.Scheduler;

import logging.Logger;

@InjectViewState
public class SplashPresenter extends AbsPresenter<AuthValidityView> {

    public SubscriptionRepository subscriptionDao;
    public ApiRepository userRepository;
    public Context context;
    /**
     * Built once per presenter through RxJavaPlugins.initIoScheduler from a
     * SchedulerFactoryCallable.
     */
    public final Scheduler ioScheduler = RxJavaPlugins.initIoScheduler(new SchedulerFactoryCallable(0));
    public AppPreferences cacheStore;
    /** The same store, under the name the callbacks read. */
    public AppPreferences preferences;

    public SplashPresenter() {
        context = App.appComponent.context.get();
        cacheStore = App.appComponent.cacheStore.get();
        ProcessHelper processHelper = App.appComponent.processHelper.get();
        subscriptionDao = App.appComponent.subscriptionRepository.get();
        userRepository = App.appComponent.apiRepository.get();
        preferences = cacheStore;

    }

    /**
     * Asks esia/status whether the user is signed in; the answer keeps the user's names.
     */
    public void checkAuthValidity() {
        // The reply goes to the callback, which holds this presenter; the call itself returns at
        // once and gives no result.
        userRepository.fetchEsiaStatus(new SplashEsiaStatusCallback(this));
    }

    public static void incrementImportErrorCount(SplashPresenter presenter) {
        // Reads the stored count with a default of 0 and adds one, so the first failure stores 1
        // and the second stores 2.
        int errorCount = presenter.cacheStore.preferences.getInt("PREF_SUBSCRIPTION_IMPORT_ERROR_COUNT", 0)+1;
        Logger.rootTree.warn("incrementImportErrorCount() warning! raised %s error(s) in process import", errorCount);
        // putInt takes the value before the key.
        presenter.cacheStore.putInt(errorCount, "PREF_SUBSCRIPTION_IMPORT_ERROR_COUNT");
    }
}
