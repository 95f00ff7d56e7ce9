/*
 * Reports an outcome as a success with a T, an ApiError, or a CaptchaResponse.
 */
package app.quanovio.view;

import app.error.ApiError;
import ru.selbedex.fssp.data.remote.response.CaptchaResponse;

public interface CaptchaErrorCallback<T> {
    void onCaptchaError(CaptchaResponse captchaResponse);

    void onError(ApiError apiError);

    void onSuccess(T result);
}
