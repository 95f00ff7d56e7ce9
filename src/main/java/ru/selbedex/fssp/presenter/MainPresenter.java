package ru.selbedex.fssp.presenter;

import i6.SubscriptionsEvent;

import app.request.ApiRepository;

import moxy.InjectViewState;

import org.greenrobot.eventbus.ThreadMode;

import app.quanovio.view.EsiaLogoutView;

import ru.selbedex.fssp.App;
import ru.selbedex.fssp.data.entity.SubscriptionItem;

import v5.Subscribe;

@InjectViewState
public class MainPresenter extends AbsPresenter<EsiaLogoutView> {
    public ApiRepository subscriptionRepository;
    public volatile boolean isLoading;

    public MainPresenter() {
        subscriptionRepository = App.logTree.apiRepository.get();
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
