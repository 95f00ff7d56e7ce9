/*
 * Checks how the new-record counts of subscriptions move between the server and the device. Two
 * subscriptions are added, the server gets a different number of updates for each, and a
 * notification check stores those numbers. A search through the subscription presenter then resets
 * the first count, and a later check shows the second count growing while the first stays at zero.
 * Counts are read from the history repository on the io scheduler and waited for, because both the
 * check and the search finish in the background.
 */
package app.request;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.data.model.SearchResult;
import app.error.ApiError;
import app.quanovio.view.SubscriptionView;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import ru.selbedex.fssp.App;
import ru.selbedex.fssp.Harness;
import ru.selbedex.fssp.data.entity.SubscriptionItem;
import ru.selbedex.fssp.data.remote.response.CaptchaResponse;
import ru.selbedex.fssp.presenter.SubscriptionInfoPresenter;

/**
 * New-record counts: each subscription takes the server's amount for its own id, and a search by
 * one subscription sets its count back to 0, on the device and on the server, and no other.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationCountTest {

    /**
     * Taken from the app's shared component, so it works on the same database as the presenter.
     */
    private final ApiRepository repository = App.appComponent.apiRepository.get();

    @Test
    public void countsFollowTheServerAmountOfEachSubscriptionAndASearchResetsOnlyItsOwn() {
        // The server has to be running before any subscription can be added.
        Harness.server();
        Harness.addSubscription(repository.buildPersonSearchParams(77, "Иван", "Иванов", "Иванович", "15.03.1985"));
        Harness.addSubscription(repository.buildPersonSearchParams(77, "Анна", "Петрова", "", "02.07.1990"));
        // These are the ids the server holds for this device; the test takes index 0 and 1 as the
        // two subscriptions.
        List<Long> ids = Harness.server().subscriptionIds(Harness.udid());
        Harness.server().addUpdates(ids.get(0), 2);
        Harness.server().addUpdates(ids.get(1), 5);
        repository.checkSubscriptionNotifications();
        // Both counts must be stored before the search, or the reset below could not be told apart
        // from a count that has not arrived yet.
        Harness.await(() -> count(ids.get(0)) == 2 && count(ids.get(1)) == 5);

        List<String> shown = new ArrayList<>();
        SubscriptionInfoPresenter presenter = new SubscriptionInfoPresenter();
        SubscriptionView screen = new InfoScreen(shown);
        presenter.attachView(screen);
        // The presenter needs the stored item, so the one carrying the first server id is picked
        // from the device's list.
        SubscriptionItem first = stored().stream().filter(s -> s.getServerSubscriptionId() == ids.get(0)).findFirst().get();
        presenter.search(first);
        Harness.await(() -> shown.contains("results"));
        assertEquals(0, count(ids.get(0)));
        assertEquals(5, count(ids.get(1)));

        // Worked case: the second count goes from 5 to 6. If the reset had reached only the
        // device, this check would bring the first count back to 2, so the zero below shows the
        // server side was reset as well.
        Harness.server().addUpdates(ids.get(1), 1);
        repository.checkSubscriptionNotifications();
        Harness.await(() -> count(ids.get(1)) == 6);
        assertEquals(0, count(ids.get(0)));
        presenter.detachView(screen);
    }

    /**
     * Reads on the io scheduler and blocks, so the await conditions can call it from the test
     * thread.
     */
    private int count(long subscriptionId) {
        return Single.fromCallable(() -> repository.historyRepository.getNotificationCount(subscriptionId))
                .subscribeOn(Schedulers.io()).blockingGet();
    }

    private List<SubscriptionItem> stored() {
        return repository.subscriptionRepository.loadSubscriptions().subscribeOn(Schedulers.io()).blockingGet();
    }

    /** The subscription screen, as far as a search reaches it. */
    private static final class InfoScreen implements SubscriptionView {
        /**
         * Shared with the test, which waits for "results" to appear in this list.
         */
        final List<String> shown;

        InfoScreen(List<String> shown) {
            this.shown = shown;
        }

        @Override public void onSearchSuccess(List<SearchResult> items, int position) { shown.add("results"); }
        /**
         * An error or a captcha during the search fails the test; the other callbacks stay empty
         * because the search never reaches them.
         */
        @Override public void onSearchError(ApiError error) { throw new AssertionError(error.getMessage()); }
        @Override public void onSearchErrorCaptcha(CaptchaResponse response) { throw new AssertionError("captcha"); }
        @Override public void hideWorkWithSubscriptionProgress() { }
        @Override public void showWorkWithSubscriptionProgress() { }
        @Override public void onDeleteSubscriptionSuccess() { }
        @Override public void onDeleteSubscriptionError(ApiError error) { }
        @Override public void onUpdateCaptchaSuccess(CaptchaResponse response) { }
        @Override public void onUpdateCaptchaError(ApiError error) { }
        @Override public void onSendCaptchaCodeError(ApiError error) { }
        @Override public void onSendCaptchaCodeSuccess(int requestType) { }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
    }
}
