/*
 * Handles the result of running a history search again for the presenter's current header. Errors
 * and captcha demands end the refresh at once and go to presenter.headerHolder. Success starts a
 * save of the results, and HistoryHeaderObserver receives the outcome of that save. The params and
 * search type are held so that the save records the same query.
 */
package history;

import io.reactivex.internal.operators.single.SingleObserveOn;

import java.util.HashMap;
import java.util.Map;

import app.quanovio.view.CaptchaErrorCallback;
import app.error.ApiError;
import ru.selbedex.fssp.data.remote.response.CaptchaResponse;
import ru.selbedex.fssp.presenter.history.HistoryPresenter;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Scheduler;

public final class HistorySearchCallback implements CaptchaErrorCallback {
    public final HistoryPresenter presenter;
    public final Map params;
    public final int typeSearch;

    public HistorySearchCallback(HistoryPresenter presenter, HashMap params, int typeSearch) {
        this.presenter = presenter;
        this.params = params;
        this.typeSearch = typeSearch;
    }

    @Override
    public void onError(ApiError error) {
        presenter.getViewState().hideLoading();
        presenter.refreshing = false;
        presenter.headerHolder.onUpdateFailure(error);
    }

    @Override
    public void onCaptchaError(CaptchaResponse captchaResponse) {
        presenter.getViewState().hideLoading();
        presenter.refreshing = false;
        // A captcha demand goes to onCaptchaSent, which by default forwards to onCaptchaSuccess,
        // the hook for a new captcha while a captcha dialog is open.
        presenter.headerHolder.onCaptchaSent(captchaResponse);
    }

    @Override
    public void onSuccess(Object result) {
        // The empty string only starts the chain; saving the results runs on the background
        // scheduler.
        Single source = Single.just("").subscribeOn(Schedulers.io());
        HistoryFetchMapper mapper = new HistoryFetchMapper(this, params, typeSearch);
        io.reactivex.internal.operators.single.SingleMap mapped = new io.reactivex.internal.operators.single.SingleMap<>(source, mapper);
        Scheduler scheduler = AndroidSchedulers.mainThread();
        // The save runs on the io scheduler and its result arrives on the Android main thread, so
        // HistoryHeaderObserver can update the view directly. presenter.refreshing stays true
        // until that observer runs.
        new SingleObserveOn<>(mapped, scheduler).subscribe(new HistoryHeaderObserver(this));
    }
}
