package history;

import app.error.ApiError;
import ru.selbedex.fssp.data.remote.response.CaptchaResponse;

/**
 * Receives history request outcomes; T is the payload given to onSuccess.
 * The history list's row callbacks (app.ui.adapter DeleteCallback, UpdateCallback) implement the
 * abstract methods; the history requests call the others, which pass on to them.
 */
public interface HeaderHolder<T> {
    default void onSuccess(T header) { onResult(header); }

    default void onCaptchaSent(CaptchaResponse response) { onCaptchaSuccess(response); }

    void onFailure(ApiError error);

    default void onCaptchaRequired(CaptchaResponse response) { onCaptchaRetry(response); }

    default void onError(ApiError error) { onFailure(error); }

    void onResult(T result);

    /** A history entry could not be searched again. */
    void onUpdateFailure(ApiError error);

    /** A new captcha while a captcha dialog is open. */
    void onCaptchaSuccess(CaptchaResponse response);

    /** The server asks for a captcha before the entry is searched again. */
    void onCaptchaRetry(CaptchaResponse response);
}
