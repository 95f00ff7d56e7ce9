/*
 * Delivers the ESIA status request result to the callback. On success it unwraps response.data as
 * an EsiaStatusResponse; a response that reports failure becomes an ApiError from its error name,
 * and transport failures become GENERIC.
 */
package app.request;

import app.error.ApiError;
import app.quanovio.view.ErrorSuccessCallback;

import ru.selbedex.fssp.data.remote.response.BaseResponse;
import ru.selbedex.fssp.data.remote.response.auth_esia.EsiaStatusResponse;

public final class EsiaStatusObserver extends io.reactivex.observers.DisposableSingleObserver {

    public final ErrorSuccessCallback callback;

    public EsiaStatusObserver(ErrorSuccessCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void onError(Throwable e1) {
        final StringBuilder fDrop = new StringBuilder("getEsiaStatus() error: ");

        String msg = a0.ErrorText.append(e1, fDrop);
        Exception exception = new Exception(msg);
        timber.log.Timber.e(exception);
        callback.onError(ApiError.GENERIC);
    }

    @Override
    public final void onSuccess(Object obj) {
        final BaseResponse response = (BaseResponse) obj;
        if (response.isSuccess()) {
            // The cast assumes data holds an EsiaStatusResponse whenever isSuccess is true.
            callback.onSuccess((EsiaStatusResponse) response.data);
        } else {
            ApiError apiError = ApiError.fromErrorName(response.getErrorName());
            callback.onError(apiError);
        }
    }
}
