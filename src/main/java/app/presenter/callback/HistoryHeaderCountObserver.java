/*
 * Receives the number of history headers for the settings screen from an RxJava single. It reports
 * that number, or a failure, to the view after hiding loading.
 */
package app.presenter.callback;

import io.reactivex.observers.DisposableSingleObserver;

import ru.selbedex.fssp.presenter.SettingsPresenter;

import app.error.ApiError;

/**
 * Delivers the history header count. isLoading is cleared on both outcomes.
 */
public final class HistoryHeaderCountObserver extends DisposableSingleObserver<Integer> {
    public final SettingsPresenter presenter;

    public HistoryHeaderCountObserver(SettingsPresenter settingsPresenter) {
        this.presenter = settingsPresenter;
    }

    @Override
    public final void onError(Throwable throwable) {
        // The throwable is only logged. The view receives the generic ApiError.DEFAULT, so the
        // cause never reaches it.
        timber.log.Timber.e(new Exception(a0.ErrorText.append(throwable, new StringBuilder("getHistoryHeaderCount() error: "))));
        this.presenter.getViewState().hideLoading();
        this.presenter.isLoading = false;
        this.presenter.getViewState().workWithHistoryError(ApiError.DEFAULT);
    }

    @Override
    public final void onSuccess(Integer num) {
        this.presenter.getViewState().hideLoading();
        this.presenter.isLoading = false;
        // A count of zero is passed on like any other value, because nothing here checks it.
        this.presenter.getViewState().getHistoryHeaderCountSuccess(num);
    }
}
