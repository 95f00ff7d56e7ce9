/*
 * Turns the single response of the sign-in address request into ErrorSuccessCallback calls. A
 * thrown error is logged and reported as GENERIC. A response marked as failed becomes an ApiError
 * built from its error name.
 */
package app.request;

import app.error.ApiError;
import app.quanovio.view.ErrorSuccessCallback;
import ru.selbedex.fssp.data.remote.response.BaseResponse;
import ru.selbedex.fssp.data.remote.response.auth_esia.EsiaUrlResponse;

/**
 * Hands the ESIA sign-in page address on to the caller, or the error that stopped it.
 */
public final class AuthUrlSubscriber extends io.reactivex.observers.DisposableSingleObserver<Object> {

    public final ErrorSuccessCallback callback;

    public AuthUrlSubscriber(ErrorSuccessCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Throwable e) {
        timber.log.Timber.e(new Exception(a0.ErrorText.append(e, new StringBuilder("getAuthEsiaUrl() error: "))));
        callback.onError(ApiError.GENERIC);
    }

    @Override
    public void onSuccess(Object obj) {
        BaseResponse response = (BaseResponse) obj;
        if (response.isSuccess()) {
            // The data is cast to EsiaUrlResponse only after isSuccess() confirms the response.
            callback.onSuccess((EsiaUrlResponse) response.data);
            return;
        }
        // A missing or empty error name falls back to ApiError.GENERIC.
        callback.onError(ApiError.fromErrorName(response.getErrorName()));
    }
}
