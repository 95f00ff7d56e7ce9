/*
 * Checks the search history kept by the header cache, using the app's repository and a local API
 * server. The first test runs real searches and counts finished saves through a log tree, because
 * saving runs in the background after the search callback. The second calls the cache directly to
 * update, delete and clear entries, then reads headers and lines back. Every cache read goes
 * through off(), which runs the call on the io scheduler and blocks for its result.
 */
package app.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import app.data.model.SearchResult;
import app.error.ApiError;
import app.quanovio.view.CaptchaErrorCallback;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import ru.selbedex.fssp.App;
import ru.selbedex.fssp.Harness;
import ru.selbedex.fssp.data.entity.HistoryHeader;
import ru.selbedex.fssp.data.remote.response.CaptchaResponse;
import timber.log.Timber;

/**
 * The history rules: what a search saves, and what updating, deleting and clearing entries leave.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryRulesTest {

    /**
     * Both objects come from the app's shared component, so entries left by one test can still be
     * present in the next.
     */
    private final ApiRepository repository = App.appComponent.apiRepository.get();
    private final HeaderCache history = App.appComponent.headerCache.get();

    @Test
    public void aSearchIsSavedOnlyWhenAllowedAndTheSameQueryKeepsOneEntry() {
        // each save of a search ends with its log line
        List<String> saves = new ArrayList<>();
        // Each finished save logs a message that starts with the method's name, and counting those
        // messages is how the test knows a save has completed.
        Timber.Tree log = new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                if (message.startsWith("saveHistoryItems()")) {
                    saves.add(message);
                }
            }
        };
        Timber.plant(log);
        Harness.server();
        // The save-history preference is not set yet, so this search leaves no entry even though
        // it asks to be saved.
        search("Сидоров", "Пётр", "", true);
        App.appComponent.preferencesProvider.get().putBoolean("PREF_IS_SAVE_HISTORY_SEARCH", true);
        // The preference is on now, but this call asks not to save, so again no entry is made.
        search("Кузнецова", "Мария", "", false);
        search("Петрова", "Анна", "02.07.1990", true);
        // The test waits for the first save before repeating the query, so the two saves cannot
        // overlap and the checks below see the second save replace the first.
        Harness.await(() -> saves.size() == 1);
        search("Петрова", "Анна", "02.07.1990", true);
        Harness.await(() -> saves.size() == 2);
        // Timber's trees are global, so a tree left planted would keep collecting messages in
        // later tests.
        Timber.uproot(log);

        List<HistoryHeader> entries = saved(1);
        assertEquals(1, entries.size());
        // The region code 0 that search() passes puts the all-regions label at the front of the
        // name.
        assertEquals("Все регионы, Петрова Анна, 02.07.1990", entries.get(0).getItemName());
        assertEquals(2, entries.get(0).getCountLines());
        // The stored line count and the lines actually stored agree, so the repeated save left no
        // lines of the first save behind.
        assertEquals(2, off(() -> history.getHistoryLines(entries.get(0).getId()).blockingGet()).size());
    }

    @Test
    public void anUpdatedEntryHoldsOnlyItsNewLinesAndDeletingOrClearingTakesOnlyItsOwn() {
        Map<String, String> person = repository.buildFormSearchParams(77, "Анна", "Петрова", "", "02.07.1990");
        Map<String, String> organisation = repository.buildOrgSearchParams("Ромашка", 77, "");
        // Type 1 holds the person search and type 2 the organisation search, and each has its own
        // lines.
        off(() -> history.saveHistoryItems(1, results("1/21/77001-ИП", "2/21/77001-ИП"), person));
        off(() -> history.saveHistoryItems(2, results("3/21/77001-ИП"), organisation));
        HistoryHeader entry = saved(1).get(0);

        // Saving over an existing entry gives a header with a new id. The old id's lines are gone,
        // and only the new results sit under the new id.
        HistoryHeader updated = off(() -> history.saveHistory(entry, person, 1, results("4/21/77001-ИП")));
        assertNotEquals(entry.getId(), updated.getId());
        assertEquals("02.07.1990", updated.getDateBirth());
        assertEquals(1, saved(1).size());
        assertTrue(lines(entry.getId()).isEmpty());
        assertEquals(Arrays.asList("4/21/77001-ИП"), lines(updated.getId()));

        // The lambda returns true only because off() needs a value; RxJava 2 does not accept null
        // from fromCallable.
        off(() -> { history.deleteHeader(updated.getId()); return true; });
        assertTrue(saved(1).isEmpty());
        assertTrue(lines(updated.getId()).isEmpty());
        // The organisation entry's id is read here so that its lines can still be checked after
        // type 1 is cleared.
        long organisationId = saved(2).get(0).getId();
        // getSearchType turns the number into what deleteHistoryByType takes, and clearing type 1
        // must leave type 2's lines in place.
        off(() -> { history.deleteHistoryByType(history.getSearchType(1)); return true; });
        assertEquals(Arrays.asList("3/21/77001-ИП"), lines(organisationId));
        off(() -> { history.deleteHistoryByType(history.getSearchType(2)); return true; });
        assertTrue(saved(2).isEmpty());
        assertTrue(lines(organisationId).isEmpty());
    }

    /**
     * Runs one search through the repository and blocks until it reports success; a captcha or an
     * error fails the test at once.
     */
    private void search(String lastName, String firstName, String date, boolean saveInHistory) {
        // A one-element array lets the anonymous callback set the flag that the await loop reads.
        boolean[] done = {false};
        // This method takes the last name first, while buildFormSearchParams takes the first name
        // before the last. The region is 0 and the page is 1.
        repository.search(repository.buildFormSearchParams(0, firstName, lastName, "", date), 1, saveInHistory,
                new CaptchaErrorCallback<Object>() {
                    @Override public void onCaptchaError(CaptchaResponse response) { throw new AssertionError("captcha"); }
                    @Override public void onError(ApiError error) { throw new AssertionError(error.getMessage()); }
                    @Override public void onSuccess(Object results) { done[0] = true; }
                });
        Harness.await(() -> done[0]);
    }

    private List<HistoryHeader> saved(int type) {
        return off(() -> history.getHistory(type).blockingGet());
    }

    private List<String> lines(long headerId) {
        return off(() -> history.getHistoryLines(headerId).blockingGet()).stream()
                .map(line -> line.exeProduction).collect(Collectors.toList());
    }

    /**
     * Builds results that differ only in exeProduction, which is the field lines() reads back.
     */
    private static ArrayList<SearchResult> results(String... numbers) {
        ArrayList<SearchResult> results = new ArrayList<>();
        for (String number : numbers) {
            SearchResult result = new SearchResult();
            result.name = "Петрова Анна";
            result.exeProduction = number;
            results.add(result);
        }
        return results;
    }

    /** Room answers off the main thread only. */
    private static <T> T off(Callable<T> work) {
        // blockingGet waits on the calling thread and rethrows any error the work threw.
        return Single.fromCallable(work).subscribeOn(Schedulers.io()).blockingGet();
    }
}
