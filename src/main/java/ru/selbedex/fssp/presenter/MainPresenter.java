package ru.selbedex.fssp.presenter;

import app.error.ApiError;
import app.presenter.callback.HistoryLinesObserver;
import app.presenter.callback.MainEsiaUrlCallback;
import app.quanovio.view.ErrorSuccessCallback;

import c6.AppPreferences;

import i6.SubscriptionsEvent;

import app.request.ApiRepository;
import app.request.ResultMapper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import moxy.InjectViewState;

import org.greenrobot.eventbus.ThreadMode;

import app.quanovio.view.EsiaLogoutView;

import ru.selbedex.fssp.App;
import ru.selbedex.fssp.data.entity.HistoryHeader;
import ru.selbedex.fssp.data.entity.SubscriptionItem;
import ru.selbedex.fssp.data.remote.response.auth_esia.EsiaStatusResponse;
import ru.selbedex.fssp.data.remote.response.auth_esia.EsiaUserData;

import org.greenrobot.eventbus.Subscribe;

@InjectViewState
public class MainPresenter extends AbsPresenter<EsiaLogoutView> {
    public ApiRepository subscriptionRepository;
    /** The same repository, under the names the menu and the push token listener read. */
    public ApiRepository esiaRepository;
    public ApiRepository repository;
    public volatile boolean isLoading;
    public volatile boolean isLoadingHistory;

    public MainPresenter() {
        subscriptionRepository = App.appComponent.apiRepository.get();
        esiaRepository = subscriptionRepository;
        repository = subscriptionRepository;
    }

    /**
     * Refreshes the signed-in user's names from esia/status into the preferences that the menu
     * and the settings show.
     */
    public void loadUserInfo() {
        final AppPreferences prefs = subscriptionRepository.prefs;
        esiaRepository.fetchEsiaStatus(new ErrorSuccessCallback<EsiaStatusResponse>() {
            @Override
            public void onError(ApiError apiError) {
                timber.log.Timber.d("loadUserInfo() error: %s", apiError.getMessage());
            }

            @Override
            public void onSuccess(EsiaStatusResponse status) {
                saveUserNames(prefs, status);
            }
        });
    }

    /**
     * Keeps the surname and the first name with the patronymic, when the status carries them.
     */
    public static void saveUserNames(AppPreferences prefs, EsiaStatusResponse status) {
        EsiaUserData user = status == null ? null : status.getData();
        if (user == null) {
            return;
        }
        String name = user.getName() == null ? "" : user.getName();
        String patronymic = user.getPatronim() == null ? "" : user.getPatronim();
        prefs.putString("PREF_USER_SURNAME", user.getSurname() == null ? "" : user.getSurname());
        prefs.putString("PREF_USER_FULL_NAME", (name + " " + patronymic).trim());
    }

    /**
     * Asks for the sign-out address; the view then leaves for the sign-in screen.
     */
    public void logoutEsiaUrl() {
        esiaRepository.fetchLogoutEsiaUrl(new MainEsiaUrlCallback(this));
    }

    /**
     * Merges the server's new-record counts into the stored subscriptions; the result arrives as
     * a SubscriptionsEvent (see onMessageEvent).
     */
    public void loadNotificationCount() {
        subscriptionRepository.checkSubscriptionNotifications();
    }

    /**
     * Reads the stored lines of one history entry, grouped like search results.
     */
    public void loadHistoryLines(HistoryHeader header) {
        if (!isLoadingHistory) {
            isLoadingHistory = true;
            getViewState().showLoading();
            subscriptionRepository.historyRepository.getHistoryLines(header.getId())
                    .subscribeOn(Schedulers.io())
                    .map(new ResultMapper(subscriptionRepository, header, 1))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HistoryLinesObserver(this, header));
        }
    }

    /**
     * Sums notification counts over all subscriptions, counting negatives as zero; a null or empty
     * list gives 0. Example: counts 3, -1, 2 give 5. The view is updated even when the total is 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SubscriptionsEvent event) {
        int unreadNotifications = 0;
        if (event.subscriptions != null && !event.subscriptions.isEmpty()) {
            for (SubscriptionItem subscription : event.subscriptions) {
                unreadNotifications += subscription.getNotificationCount() > 0 ? subscription.getNotificationCount() : 0;
            }
        }
        getViewState().subscriptionCountUpdated(unreadNotifications);
    }
}
