/*
 * Finishes a history-deletion request for the settings presenter as an RxJava single observer.
 * Either outcome hides loading and clears deleteHistoryLoading, then tells the view. The String
 * result itself is never read.
 */
package app.presenter.callback;

import io.reactivex.observers.DisposableSingleObserver;

import ru.selbedex.fssp.R;
import ru.selbedex.fssp.presenter.SettingsPresenter;

import app.error.ApiError;

public final class DeleteHistoryObserver extends DisposableSingleObserver<String> {
    public final SettingsPresenter presenter;

    public DeleteHistoryObserver(SettingsPresenter settingsPresenter) {
        this.presenter = settingsPresenter;
    }

    @Override
    public final void onError(Throwable throwable) {
        // The failure is logged with its cause, but the view gets a fixed localized message from
        // R.string.error_clean_history instead of the throwable's text.
        timber.log.Timber.e(new Exception(a0.ErrorText.append(throwable, new StringBuilder("deleteHistory() error: "))));
        this.presenter.getViewState().hideLoading();
        // This flag is cleared on both paths, so a later deletion is not left marked as still
        // running.
        this.presenter.deleteHistoryLoading = false;
        this.presenter.getViewState().workWithHistoryError(new ApiError(this.presenter.context.getString(R.string.error_clean_history)));
    }

    @Override
    public final void onSuccess(String result) {
        this.presenter.getViewState().hideLoading();
        this.presenter.deleteHistoryLoading = false;
        this.presenter.getViewState().cleanHistorySuccess();
    }
}
