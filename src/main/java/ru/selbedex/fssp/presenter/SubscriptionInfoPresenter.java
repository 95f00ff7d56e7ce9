/*
 * Drives one subscription's screen. Three flags, isSearching, isRetrying and isDeleting, each
 * guard their own action, so a repeat call while one is set does nothing. This class only sets
 * them. Deleting is a chain: the server request runs on an io thread, and only if the server
 * confirms does the local delete run on a second io task. Both results are handed to one
 * SubscriptionInfoDeleteCallback on the main thread.
 */
package ru.selbedex.fssp.presenter;

import java.util.HashMap;

import app.error.ApiError;
import app.presenter.callback.SubscriptionInfoDeleteCallback;
import app.presenter.callback.SubscriptionInfoLoadCallback;
import app.presenter.callback.SubscriptionInfoRetryCallback;
import app.quanovio.view.SubscriptionView;
import app.request.ApiRepository;
import app.request.DeleteSubscriptionObserver;
import app.request.SubscriptionDeleter;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import moxy.InjectViewState;

import ru.selbedex.fssp.App;
import ru.selbedex.fssp.data.entity.SubscriptionItem;
import ru.selbedex.fssp.data.remote.response.BaseResponse;

/**
 * One subscription: search by its person (which resets its new-record count), the same search
 * again after a captcha, and deleting it on the server and then on the device.
 */
@InjectViewState
public class SubscriptionInfoPresenter extends AbsPresenter<SubscriptionView> {
    public ApiRepository repository;
    public ApiRepository apiRepository;
    /**
     * Set by the captcha dialog's listener, cleared by SubscriptionInfoCaptchaCodeCallback.
     */
    public volatile boolean isLoading;
    /**
     * Guards search() only; this class never clears it.
     */
    public volatile boolean isSearching;
    public volatile boolean isRetrying;
    public volatile boolean isDeleting;

    public SubscriptionInfoPresenter() {
        repository = App.appComponent.apiRepository.get();
        apiRepository = repository;
    }

    public void search(SubscriptionItem subscription) {
        if (!isSearching) {
            isSearching = true;
            getViewState().showWorkWithSubscriptionProgress();
            repository.searchBySubscription(subscription, new SubscriptionInfoLoadCallback(this, subscription));
        }
    }

    /**
     * The search again once a captcha code was accepted; a new captcha goes to the dialog that is
     * open.
     */
    public void retrySearch(SubscriptionItem subscription) {
        // Has its own flag, so a retry can start while isSearching is still set.
        if (!isRetrying) {
            isRetrying = true;
            getViewState().showWorkWithSubscriptionProgress();
            repository.searchBySubscription(subscription, new SubscriptionInfoRetryCallback(this, subscription));
        }
    }

    /**
     * Removes the subscription on the server (subscription/remove), then its row on the device.
     */
    public void deleteSubscription(SubscriptionItem subscription) {
        if (isDeleting) {
            return;
        }
        isDeleting = true;
        getViewState().showWorkWithSubscriptionProgress();
        // The server id is read once, so the request and the local delete use the same value.
        final long serverId = subscription.getServerSubscriptionId();
        final SubscriptionInfoDeleteCallback callback = new SubscriptionInfoDeleteCallback(this);
        // subscription_id is added to the common request fields as text; for example, server id 42
        // is sent as "42".
        HashMap<String, String> params = repository.baseParams();
        params.put("subscription_id", String.valueOf(serverId));
        repository.apiService.removeSubscription(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        // A reply that arrives but reports failure is turned into an ApiError from
                        // the server's error name. It goes to the same callback as other errors,
                        // and the local row stays in place.
                        if (!response.isSuccess()) {
                            callback.onError(ApiError.fromErrorName(response.getErrorName()));
                            return;
                        }
                        // The local delete starts only after the server confirms. The one-item
                        // Single moves SubscriptionDeleter's work onto an io thread, and its
                        // result comes back on the main thread.
                        Single.just("")
                                .subscribeOn(Schedulers.io())
                                .map(new SubscriptionDeleter(repository.subscriptionRepository, serverId))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new DeleteSubscriptionObserver(callback));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network, HTTP and parsing failures are logged with their trace and all
                        // become ApiError.GENERIC, so the view cannot tell them apart.
                        timber.log.Timber.e(e, "removeSubscription() error");
                        callback.onError(ApiError.GENERIC);
                    }
                });
    }
}
