/*
 * Extends ProgressView with a search progress indicator beside the inherited progress methods.
 * Most operations come as a success and error pair, and every error callback except
 * searchErrorCaptcha takes an ApiError.
 */
package app.quanovio.view;

import java.util.List;
import java.util.Map;

import app.error.ApiError;
import ru.selbedex.fssp.data.entity.HistoryHeader;
import ru.selbedex.fssp.data.remote.response.CaptchaResponse;

/**
 * Presenter-to-view contract for captcha, search, region and history events;
 * PhysicalSearchViewState implements it to queue and replay these calls.
 */
public interface PhysicalSearchView extends ProgressView {
    void getLocationError(ApiError apiError);

    void getLocationSuccess(int code);

    void hideSearchProgress();

    void historyLoadError(ApiError apiError);

    void historyLoaded(List<HistoryHeader> list);

    void searchError(ApiError apiError);

    void searchErrorCaptcha(CaptchaResponse captchaResponse);

    /**
     * Takes a raw List and Map. PhysicalSearchViewState stores them in fields typed
     * List<SearchResult> and Map<String, String> without checking their elements.
     */
    void searchSuccess(int count, List list, Map map);

    void sendCaptchaCodeError(ApiError apiError);

    /**
     * The int is passed through the view state unchanged, both live and on replay.
     */
    void sendCaptchaCodeSuccess(int requestType);

    void showSearchProgress();

    void updateCaptchaError(ApiError apiError);

    void updateCaptchaSuccess(CaptchaResponse captchaResponse);

    void updateRegion();
}
