/*
 * Reports the outcome of sending a captcha code to the history screen. Both outcomes hide the
 * loading indicator and clear presenter.isLoading. Success runs the optional action, while a
 * failed response or a thrown error reaches the view as a captcha send error.
 */
package history;

import app.error.ApiError;
import logging.CrashLogger;
import ru.selbedex.fssp.data.remote.response.BaseResponse;
import ru.selbedex.fssp.presenter.history.HistoryPresenter;

public final class CaptchaSendObserver extends io.reactivex.observers.DisposableSingleObserver {
    public final HistoryPresenter presenter;
    public final Runnable action;

    public CaptchaSendObserver(HistoryPresenter presenter, Runnable action) {
        this.presenter = presenter;
        this.action = action;
    }

    @Override
    public void onError(Throwable e) {
        CrashLogger.log(new Exception(a0.ErrorText.append(e, new StringBuilder("sendCaptchaCode() error: "))));
        presenter.getViewState().hideLoading();
        presenter.isLoading = false;
        presenter.getViewState().onSendCaptchaCodeError(ApiError.SEND_CAPTCHA_ERROR);
    }

    @Override
    public void onSuccess(Object o) {
        BaseResponse response = (BaseResponse) o;
        presenter.getViewState().hideLoading();
        presenter.isLoading = false;
        // A delivered response can still report failure. In that case the ApiError is built from
        // the response's error name, and the action, which may be null, is not run.
        if (response.isSuccess()) {
            if (action != null) {
                action.run();
            }
        } else {
            presenter.getViewState().onSendCaptchaCodeError(ApiError.fromErrorName(response.getErrorName()));
        }
    }
}
