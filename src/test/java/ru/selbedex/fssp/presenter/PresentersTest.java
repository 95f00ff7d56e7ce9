/*
 * Drives the main presenter and the person-search presenter with test views. The first test posts
 * subscription events on the event bus and reads the badge value the main presenter reports. The
 * second sends a search with an unknown type to the local server, then checks the order of view
 * calls and that a failed search lets a new one start. Each presenter is detached and destroyed at
 * the end.
 */
package ru.selbedex.fssp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.error.ApiError;
import app.quanovio.view.PhysicalSearchView;
import app.quanovio.view.EsiaLogoutView;
import i6.SubscriptionsEvent;
import ru.selbedex.fssp.Harness;
import ru.selbedex.fssp.data.entity.HistoryHeader;
import ru.selbedex.fssp.data.entity.SubscriptionItem;
import ru.selbedex.fssp.data.remote.response.CaptchaResponse;
import ru.selbedex.fssp.data.remote.response.auth_esia.EsiaUrlResponse;

/**
 * Presenters as the screens drive them: the subscriptions badge from the event bus, and a person
 * search that the API refuses (a search type it does not know).
 */
@RunWith(RobolectricTestRunner.class)
public class PresentersTest {

    @Test
    public void badgeSumsTheCountsOfAPostedSubscriptionsEvent() {
        // Every badge value the presenter reports is collected here, in order.
        List<Integer> badges = new ArrayList<>();
        MainPresenter presenter = new MainPresenter();
        // Moxy holds attached views weakly, so each test keeps its own.
        EsiaLogoutView mainScreen = new EsiaLogoutView() {
            @Override public void subscriptionCountUpdated(int count) { badges.add(count); }
            @Override public void logoutEsiaUrlSuccess(EsiaUrlResponse response) { }
            @Override public void logoutEsiaUrlError(ApiError error) { }
            @Override public void historyLinesLoaded(HistoryHeader header, List items, int total, int type) { }
            @Override public void historyLinesLoadError(ApiError error) { }
            @Override public void showLoading() { }
            @Override public void hideLoading() { }
        };
        presenter.attachView(mainScreen);

        // Worked case: counts 3, -1 and 2 give a badge of 5, so the negative count is left out
        // rather than subtracted.
        v5.EventBus.getDefault().post(new SubscriptionsEvent(Arrays.asList(subscription(3), subscription(-1), subscription(2))));
        // After onDestroy the presenter no longer hears the bus, so the event carrying 7 below
        // changes nothing.
        presenter.onDestroy();
        v5.EventBus.getDefault().post(new SubscriptionsEvent(Arrays.asList(subscription(7))));

        // There is exactly one value, which shows the second event produced no call.
        assertEquals(Arrays.asList(5), badges);
        presenter.detachView(mainScreen);
    }

    @Test
    public void failedSearchReportsTheErrorAndLetsTheNextSearchStart() {
        List<String> calls = new ArrayList<>();
        PhysicalPresenter presenter = new PhysicalPresenter();
        SearchScreen screen = new SearchScreen(calls);
        presenter.attachView(screen);
        // The server is started after attaching the view; the search below is the first call that
        // reaches it.
        Harness.server();
        HashMap<String, String> params = presenter.apiRepository.buildFormSearchParams(77, "Иван", "Иванов", "", "");
        // An unknown type makes the API refuse the search, and that refusal is the failure under
        // test.
        params.put("type", "unknown");

        presenter.search(params);
        awaitCall(calls, "searchError");
        // The searching flag must be cleared after the error for the next search to be allowed to
        // start.
        assertFalse(presenter.isSearching);
        // The no-argument search has to start again and end in the same error, as the expected
        // calls show.
        presenter.search();
        awaitCall(calls, "searchError");

        // In both rounds, progress is hidden before the error is reported.
        assertEquals(Arrays.asList("showSearchProgress", "hideSearchProgress", "searchError",
                "showSearchProgress", "hideSearchProgress", "searchError"), calls);
        presenter.detachView(screen);
        presenter.onDestroy();
    }

    /** Waits until the screen has been called once more by the name. */
    private static void awaitCall(List<String> calls, String name) {
        // Counting the calls already seen keeps an earlier searchError from satisfying the wait
        // for the next one.
        long seen = calls.stream().filter(name::equals).count();
        Harness.await(() -> calls.stream().filter(name::equals).count() > seen);
    }

    /**
     * Only the count is set, since the badge test needs nothing else.
     */
    private static SubscriptionItem subscription(int notificationCount) {
        SubscriptionItem item = new SubscriptionItem();
        item.setNotificationCount(notificationCount);
        return item;
    }

    /** The person search screen, as far as a search reaches it. */
    private static final class SearchScreen implements PhysicalSearchView {
        final List<String> calls;

        SearchScreen(List<String> calls) {
            this.calls = calls;
        }

        @Override public void showSearchProgress() { calls.add("showSearchProgress"); }
        @Override public void hideSearchProgress() { calls.add("hideSearchProgress"); }
        /**
         * Only search outcomes are recorded; the other callbacks stay empty.
         */
        @Override public void searchError(ApiError apiError) { calls.add("searchError"); }
        @Override public void searchErrorCaptcha(CaptchaResponse captchaResponse) { calls.add("searchErrorCaptcha"); }
        @Override public void searchSuccess(int count, List list, Map map) { calls.add("searchSuccess"); }
        @Override public void getLocationError(ApiError apiError) { }
        @Override public void getLocationSuccess(int code) { }
        @Override public void historyLoadError(ApiError apiError) { }
        @Override public void historyLoaded(List<HistoryHeader> list) { }
        @Override public void sendCaptchaCodeError(ApiError apiError) { }
        @Override public void sendCaptchaCodeSuccess(int requestType) { }
        @Override public void updateCaptchaError(ApiError apiError) { }
        @Override public void updateCaptchaSuccess(CaptchaResponse captchaResponse) { }
        @Override public void updateRegion() { }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
    }
}
