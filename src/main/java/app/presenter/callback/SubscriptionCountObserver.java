/*
 * Uses the number of subscriptions stored locally to decide whether to clear all subscriptions on
 * the server before continuing. With one or more local subscriptions, or on any error, it simply
 * runs the callback. With none, it issues the server removal and hands the presenter and the
 * callback to a RemoveSubscriptionsObserver, which runs the callback when that request ends.
 */
package app.presenter.callback;

import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.observers.DisposableSingleObserver;

import ru.selbedex.fssp.presenter.SubscriptionPresenter;

import app.request.ApiRepository;

public final class SubscriptionCountObserver extends DisposableSingleObserver<Integer> {
    /**
     * This may be null, in which case nothing runs after the check; every path tests for null
     * first.
     */
    public final Runnable callback;
    public final SubscriptionPresenter presenter;

    /**
     * The parameter is declared as FragmentActionRunnable but stored only as a plain Runnable.
     */
    public SubscriptionCountObserver(SubscriptionPresenter subscriptionPresenter, androidx.activity.FragmentActionRunnable callback) {
        this.presenter = subscriptionPresenter;
        this.callback = callback;
    }

    @Override
    public final void onError(Throwable throwable) {
        // On failure the server is left alone: the local count is unknown, so the removal branch
        // is skipped and the flow continues.
        timber.log.Timber.e(new Exception(a0.ErrorText.append(throwable, new StringBuilder("getSubscriptionCount() error: "))));
        if (this.callback != null) {
            this.callback.run();
        }
    }

    @Override
    public final void onSuccess(Integer num) {
        // The test is strictly greater than zero, so 0 takes the removal path, and a negative
        // value would as well. For example, 3 logs the count, runs the callback and returns, while
        // 0 falls through to the server removal.
        if (num.intValue() > 0) {
            timber.log.Timber.d("checkLocalSubscriptionsCountV1() in local room db found %s subscriptions", num);
            if (this.callback != null) {
                this.callback.run();
            }
            return;
        }
        timber.log.Timber.d("checkLocalSubscriptionsCountV1() in local room db subscriptions not found");
        timber.log.Timber.d("removeAllSubscriptionsV1() running remove all subscriptions from server");
        // Nothing stored locally: clear the subscriptions on the server, then continue with the callback
        ApiRepository repository = this.presenter.repository;
        // The request runs on the io scheduler and is observed on the main scheduler, so the
        // follow-up observer touches the presenter on that thread.
        io.reactivex.Single request = repository.apiService.removeAllSubscriptions(repository.baseParams()).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        new SingleObserveOn<>(request, io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RemoveSubscriptionsObserver(this.presenter, this.callback));
    }
}
