/*
 * Delivers the result of the ESIA logout URL request. A successful response is unwrapped to an
 * EsiaUrlResponse, a response that reports failure is mapped through ApiError.fromErrorName, and
 * any transport failure is logged and reported as GENERIC.
 */
package app.request;

import app.error.ApiError;
import app.quanovio.view.ErrorSuccessCallback;

import ru.selbedex.fssp.data.remote.response.BaseResponse;
import ru.selbedex.fssp.data.remote.response.auth_esia.EsiaUrlResponse;

public final class LogoutEsiaUrlObserver extends io.reactivex.observers.DisposableSingleObserver {

    public final ErrorSuccessCallback callback;

    public LogoutEsiaUrlObserver(ErrorSuccessCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void onError(Throwable e1) {
        final StringBuilder fDrop = new StringBuilder("getLogoutEsiaUrl() error: ");
        String msg = a0.ErrorText.append(e1, fDrop);
        Exception exception = new Exception(msg);
        timber.log.Timber.e(exception);
        final ApiError error = ApiError.GENERIC;
        callback.onError(error);
    }

    @Override
    public final void onSuccess(Object obj) {
        final BaseResponse response = (BaseResponse) obj;
        if (response.isSuccess()) {
            callback.onSuccess((EsiaUrlResponse) response.data);
            // The early return keeps a successful call from also reaching onError.
            return;
        }

        ApiError apiError = ApiError.fromErrorName(response.getErrorName());
        callback.onError(apiError);

    }
}
