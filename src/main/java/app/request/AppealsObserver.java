/*
 * Receives the result of the getAppeals request and passes the appeal list to the presenter
 * callback unchanged. Any failure is logged with a fixed prefix and reported as ApiError.GENERIC.
 */
package app.request;

import java.util.List;

import app.error.ApiError;
import app.quanovio.view.ErrorSuccessCallback;

import ru.selbedex.fssp.presenter.AppealPresenterCallback;

public final class AppealsObserver extends io.reactivex.observers.DisposableSingleObserver {

    public final ErrorSuccessCallback callback;

    public AppealsObserver(AppealPresenterCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void onError(Throwable e1) {

        final StringBuilder fDrop = new StringBuilder("getAppeals() error: ");
        String msg = a0.ErrorText.append(e1, fDrop);
        Exception exception = new Exception(msg);
        timber.log.Timber.e(exception);
        final ApiError error = ApiError.GENERIC;
        callback.onError(error);
    }

    @Override
    public final void onSuccess(Object obj) {

        // The list is passed on as received, with no filtering or copying.
        final List appeals = (List) obj;
        callback.onSuccess(appeals);
    }
}
