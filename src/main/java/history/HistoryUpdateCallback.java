/*
 * Handles the result of searching one chosen history entry again, on behalf of a row's
 * UpdateCallback. Errors and captcha demands end the update at once and clear presenter.loading.
 * On success, the new results are saved under the header given at construction and reported
 * through UpdateHistoryObserver. The row callback is held as a HeaderHolder so that its default
 * forwarding methods apply.
 */
package history;

import io.reactivex.internal.operators.single.SingleObserveOn;

import java.util.HashMap;
import java.util.Map;

import app.quanovio.view.CaptchaErrorCallback;
import app.ui.adapter.UpdateCallback;
import app.error.ApiError;
import ru.selbedex.fssp.data.entity.HistoryHeader;
import ru.selbedex.fssp.data.remote.response.CaptchaResponse;
import ru.selbedex.fssp.presenter.history.HistoryPresenter;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Scheduler;

public final class HistoryUpdateCallback implements CaptchaErrorCallback {
    public final HistoryPresenter presenter;
    public final HistoryHeader header;
    public final Map params;
    public final int typeSearch;
    public final HeaderHolder callback;

    public HistoryUpdateCallback(HistoryPresenter presenter, HistoryHeader header, HashMap params, int typeSearch, UpdateCallback callback) {
        this.presenter = presenter;
        this.header = header;
        this.params = params;
        this.typeSearch = typeSearch;
        this.callback = callback;
    }

    @Override
    public void onError(ApiError error) {
        presenter.getViewState().hideLoading();
        presenter.loading = false;
        // Through the HeaderHolder defaults, an error reaches the callback's onFailure, and the
        // captcha demand below reaches onCaptchaRetry by way of onCaptchaRequired.
        callback.onError(error);
    }

    @Override
    public void onCaptchaError(CaptchaResponse captchaResponse) {
        presenter.getViewState().hideLoading();
        presenter.loading = false;
        callback.onCaptchaRequired(captchaResponse);
    }

    @Override
    public void onSuccess(Object result) {
        // The empty string only starts the chain; saving the results runs on the background
        // scheduler.
        Single source = Single.just("").subscribeOn(Schedulers.io());
        HistoryPageMapper mapper = new HistoryPageMapper(this, header, params, typeSearch);
        io.reactivex.internal.operators.single.SingleMap mapped = new io.reactivex.internal.operators.single.SingleMap<>(source, mapper);
        Scheduler scheduler = AndroidSchedulers.mainThread();
        // The save runs on the io scheduler and its result is observed on the main thread.
        // presenter.loading stays true until UpdateHistoryObserver clears it.
        new SingleObserveOn<>(mapped, scheduler).subscribe(new UpdateHistoryObserver(this));
    }
}
