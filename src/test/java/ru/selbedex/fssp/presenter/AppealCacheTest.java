/*
 * Loads the appeal pages twice through the presenter and waits for the cache to hold them. It then
 * loads once more with the network off and compares what comes back with the second online load.
 * The view records each delivered list, and the awaits count deliveries, because every load
 * answers in the background.
 */
package ru.selbedex.fssp.presenter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

import app.error.ApiError;
import app.quanovio.view.AppealsView;
import ru.selbedex.fssp.Harness;
import ru.selbedex.fssp.ui.Screens;
import ru.selbedex.fssp.data.entity.AppealItem;

/**
 * The appeal pages that the server gave last are kept whole, once each, and are what the screen
 * gets when the server cannot be reached (ordered by their index, as the cache's query reads them).
 */
@RunWith(RobolectricTestRunner.class)
public class AppealCacheTest {

    @Test
    public void theLastPagesLoadedAreKeptWholeAndReadWhenTheServerFails() {
        Harness.server();
        List<List<AppealItem>> loaded = new ArrayList<>();
        AppealsView screen = new AppealsView() {
            @Override public void onSuccessLoadAppeals(List<AppealItem> appeals) { loaded.add(appeals); }
            @Override public void onErrorLoadAppeals(ApiError error) { throw new AssertionError(error.getMessage()); }
            @Override public void hideLoadAppealsProgress() { }
            @Override public void hideRefreshProgress() { }
            @Override public void showLoadAppealsProgress() { }
            @Override public void showLoading() { }
            @Override public void hideLoading() { }
        };
        AppealPresenter presenter = new AppealPresenter();
        presenter.attachView(screen);
        // count is copied in each round because the lambda can only read an effectively final
        // local.
        for (int load = 1; load <= 2; load++) {
            presenter.loadAppeals();
            int count = load;
            Harness.await(() -> loaded.size() == count);
        }
        // Writing the cache finishes after the screen has been answered, so the test waits until
        // the cache holds 7 categories before going offline; otherwise the offline load could read
        // a partial cache.
        Harness.await(() -> presenter.repository.historyRepository.getAppealCategories().subscribeOn(Schedulers.io()).blockingGet().size() == 7);
        Screens.offline();
        // With the network off, this third load is answered from the cache.
        presenter.loadAppeals();
        Harness.await(() -> loaded.size() == 3);

        List<AppealItem> cached = loaded.get(2);
        // There are still seven pages after two loads, so loading twice does not store any page
        // twice.
        assertEquals(7, cached.size());
        // Each page from the second load must be found by id in the cache with all its fields
        // kept.
        for (AppealItem page : loaded.get(1)) {
            AppealItem kept = cached.stream().filter(c -> c.getId() == page.getId()).findFirst().get();
            assertEquals(page.getParentId(), kept.getParentId());
            assertEquals(page.getIndex(), kept.getIndex());
            assertEquals(page.getName(), kept.getName());
            assertEquals(page.getHtml(), kept.getHtml());
            assertEquals(page.getImage(), kept.getImage());
        }
        presenter.detachView(screen);
    }
}
