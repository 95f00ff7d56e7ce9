package history;

import app.error.ApiError;
import ru.selbedex.fssp.data.remote.response.CaptchaResponse;

/**
 * Receives history request outcomes; T is the payload given to onSuccess.
 */
public interface HeaderHolder<T> {
    void onSuccess(T header);

    void onCaptchaSent(CaptchaResponse response);

    void onFailure(ApiError error);

    void onCaptchaRequired(CaptchaResponse response);

    void onError(ApiError error);
}
