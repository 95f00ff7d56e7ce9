/*
 * Exercises the search history. Saving is off at first, so a search leaves the history empty. The
 * test then turns saving on in settings, runs two person searches, and opens, updates, deletes and
 * clears entries on the history screen. Storage is read directly through the presenter's
 * headerCache (getHistory(1), blocking) to wait for saves and to compare ids. Fragments are looked
 * up once with screen, and the test waits for them to become visible as navigation brings them
 * back.
 */
package ru.selbedex.fssp.ui.fragment.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static ru.selbedex.fssp.ui.Screens.*;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ru.selbedex.fssp.Harness;
import ru.selbedex.fssp.R;
import ru.selbedex.fssp.ui.activity.MainActivity;
import ru.selbedex.fssp.ui.fragment.physical.PhysicalFragment;
import ru.selbedex.fssp.ui.fragment.search.SearchResultFragment;
import ru.selbedex.fssp.ui.fragment.settings.SettingsFragment;

@RunWith(RobolectricTestRunner.class)
public class HistoryJobTest {

    @Test
    public void savedSearchesAreListedOpenedUpdatedDeletedAndCleared() {
        MainActivity main = start();
        main.findViewById(R.id.main_menu_physical).performClick();
        PhysicalFragment physical = screen(main, PhysicalFragment.class);
        SearchResultFragment results = screen(main, SearchResultFragment.class);
        HistoryFragment history = screen(main, HistoryFragment.class);
        searchPerson(physical, "Сидоров", "Пётр");
        Harness.await(() -> results.isVisible());
        main.onBackPressed();
        menu(physical, R.id.action_history_search);
        Harness.await(() -> history.isVisible());
        // Saving is off by default, so the first search stored nothing.
        assertEquals(0, list(history).getAdapter().getItemCount());
        press(history, R.id.btn_settings);
        SettingsFragment settings = screen(main, SettingsFragment.class);
        assertTrue(settings.isVisible());
        // One press turns saving on before the two searches below.
        press(settings, R.id.switcher_history_search);
        main.onBackPressed();

        main.findViewById(R.id.main_menu_physical).performClick();
        searchPerson(physical, "Иванов", "Иван");
        Harness.await(() -> results.isVisible());
        main.onBackPressed();
        searchPerson(physical, "Петрова", "Анна");
        Harness.await(() -> results.isVisible());
        main.onBackPressed();
        // Entries are saved in the background, so the test waits for both in storage before
        // opening the list.
        Harness.await(() -> history.mPresenter.headerCache.getHistory(1).blockingGet().size() == 2);

        menu(physical, R.id.action_history_search);
        Harness.await(() -> history.isVisible());
        assertEquals(2, list(history).getAdapter().getItemCount());
        // The later Петрова search is row 0, and the label starts with the region text because no
        // region was chosen.
        assertEquals("Все регионы, Петрова Анна", text(row(history, 0), R.id.name));

        row(history, 1).findViewById(R.id.card).performClick();
        Harness.await(() -> results.isVisible());
        // Opening the saved Иванов search runs it again; the stub data gives four records.
        assertEquals("Найдено записей: 4", text(results, R.id.subtitle_text));
        main.onBackPressed();
        Harness.await(() -> history.isVisible());

        long before = savedId(history, "Иванов");
        row(history, 1).findViewById(R.id.btn_update).performClick();
        Harness.await(() -> !history.mPresenter.loading);
        assertEquals(2, list(history).getAdapter().getItemCount());
        // An update runs the search again and stores the entry anew, so the count stays 2 but the
        // id changes.
        assertNotEquals(before, savedId(history, "Иванов"));
        // The row view is kept; once deleted it is detached, but its buttons can still be clicked.
        View deleted = row(history, 0);
        deleted.findViewById(R.id.btn_delete).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        Harness.await(() -> list(history).getAdapter().getItemCount() == 1);
        assertEquals("Все регионы, Иванов Иван", text(row(history, 0), R.id.name));
        // A second tap on the row that has just gone does nothing.
        Dialog confirm = ShadowDialog.getLatestDialog();
        deleted.findViewById(R.id.btn_delete).performClick();
        deleted.findViewById(R.id.btn_update).performClick();
        deleted.findViewById(R.id.card).performClick();
        // The same latest dialog and a still visible history screen show that the stale delete,
        // update and open taps had no effect.
        assertSame(confirm, ShadowDialog.getLatestDialog());
        assertTrue(history.isVisible());

        menu(history, R.id.action_clear_history);
        answer(AlertDialog.BUTTON_POSITIVE);
        // Clearing from the menu and confirming empties the list without a toast.
        Harness.await(() -> list(history).getAdapter().getItemCount() == 0);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** The id of the stored entry of the person; an update stores the entry anew. */
    private static long savedId(HistoryFragment history, String lastName) {
        // findFirst().get() throws NoSuchElementException when no entry has that last name, which
        // fails the test.
        return history.mPresenter.headerCache.getHistory(1).blockingGet().stream()
                .filter(h -> lastName.equals(h.getLastName())).findFirst().get().getId();
    }
}
