/*
 * Declares the same captcha, search and history callbacks as CaptchaHistoryView, plus location
 * results and a region update, as its own interface over ProgressView.
 */
package app.quanovio.view;

import java.util.List;
import java.util.Map;

import app.error.ApiError;
import ru.selbedex.fssp.data.entity.HistoryHeader;
import ru.selbedex.fssp.data.remote.response.CaptchaResponse;

public interface SearchView extends ProgressView {

    void updateCaptchaSuccess(CaptchaResponse response);

    void updateCaptchaError(ApiError error);

    void searchErrorCaptcha(CaptchaResponse response);

    void sendCaptchaCodeError(ApiError error);

    void hideSearchProgress();

    void showSearchProgress();

    void searchError(ApiError error);

    void sendCaptchaCodeSuccess(int requestType);

    /**
     * code arrives as a plain int; SearchViewState passes it on unchanged.
     */
    void locationSuccess(int code);

    void updateRegion();

    void locationError(ApiError error);

    void historyLoaded(List<HistoryHeader> historyHeaderList);

    /**
     * Note that total comes first.
     */
    void searchSuccess(int total, List items, Map filter);

    void historyLoadError(ApiError error);
}
