/*
 * Receives the server's answer to a captcha submission from ApiRepository.submitCaptcha. A
 * transport failure is logged and reported as GENERIC. A response that reports failure is mapped
 * to an ApiError from its error name, and success hands the stored typeSearch back to the
 * callback.
 */
package app.request;

import app.error.ApiError;
import app.quanovio.view.ErrorSuccessCallback;

import ru.selbedex.fssp.data.remote.response.BaseResponse;

/**
 * typeSearch is not read from the response; on success, the value passed in is echoed back to the
 * callback.
 */
public final class CaptchaCodeObserver extends io.reactivex.observers.DisposableSingleObserver {

    public final ErrorSuccessCallback callback;
    public final int typeSearch;

    public CaptchaCodeObserver(ErrorSuccessCallback callback, int typeSearch) {
        super();
        this.callback = callback;
        this.typeSearch = typeSearch;
    }

    @Override
    public final void onError(Throwable e) {
        final StringBuilder fDrop = new StringBuilder("sendCaptchaCode() error: ");

        String msg = a0.ErrorText.append(e, fDrop);
        Exception exception = new Exception(msg);
        timber.log.Timber.e(exception);
        final ApiError error = ApiError.GENERIC;
        callback.onError(error);
    }

    @Override
    public final void onSuccess(Object obj) {
        final BaseResponse response = (BaseResponse) obj;
        if (response.isSuccess()) {
            // The integer given to submitCaptcha comes back unchanged; for example, typeSearch 1
            // is delivered as 1 regardless of the response contents.
            callback.onSuccess(typeSearch);
            return;
        }

        String errorName = response.getErrorName();
        ApiError apiError = ApiError.fromErrorName(errorName);
        callback.onError(apiError);
    }
}
