/*
 * Walks the appeals section. The list loads from the stub server with seven entries. Opening a row
 * shows the detail screen, whose toolbar title and WebView HTML come from that entry. After going
 * offline, a pull-to-refresh still gives seven items, now new objects, and shows no toast. The
 * same detail fragment and WebView are used again for a second row.
 */
package ru.selbedex.fssp.ui.fragment.appeal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ru.selbedex.fssp.ui.Screens.*;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.ui.adapter.AppealAdapter;

import ru.selbedex.fssp.Harness;
import ru.selbedex.fssp.R;
import ru.selbedex.fssp.data.entity.AppealItem;
import ru.selbedex.fssp.ui.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class AppealJobTest {

    @Test
    public void pagesAreListedReadAndKeptForOffline() {
        MainActivity main = start();
        main.findViewById(R.id.main_menu_appeals).performClick();
        AppealFragment appeals = screen(main, AppealFragment.class);
        // The list loads asynchronously, so the test waits until the fragment is visible and the
        // adapter holds items before counting.
        Harness.await(() -> appeals.isVisible() && list(appeals).getAdapter().getItemCount() > 0);
        assertEquals(7, list(appeals).getAdapter().getItemCount());
        assertEquals("Выезд за границу", text(row(appeals, 6), R.id.name));

        row(appeals, 6).findViewById(R.id.bg_card).performClick();
        AppealDetailFragment detail = screen(main, AppealDetailFragment.class);
        Harness.await(() -> detail.isVisible());
        // Advancing the main looper's clock by one second lets posted or delayed work run before
        // the title and page are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Выезд за границу", ((Toolbar) detail.requireView().findViewById(R.id.toolbar)).getTitle());
        WebView page = detail.requireView().findViewById(R.id.web_view);
        // The page body is passed through loadDataWithBaseURL, so the shadow's last call holds the
        // HTML.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Ограничение снимается после погашения долга."));

        main.onBackPressed();
        Harness.await(() -> appeals.isVisible());
        offline();
        AppealItem shown = ((AppealAdapter) list(appeals).getAdapter()).getItems().get(1);
        pullDown(appeals, R.id.refresh);
        SwipeRefreshLayout refresh = appeals.requireView().findViewById(R.id.refresh);
        Harness.await(() -> !refresh.isRefreshing());
        AppealItem cached = ((AppealAdapter) list(appeals).getAdapter()).getItems().get(1);
        // The items are new objects but keep the count, so the list was rebuilt while offline
        // rather than left untouched.
        assertNotSame(shown, cached);
        assertEquals(7, list(appeals).getAdapter().getItemCount());
        assertNull(ShadowToast.getTextOfLatestToast());

        row(appeals, 1).findViewById(R.id.bg_card).performClick();
        Harness.await(() -> detail.isVisible());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Оплата банковской картой", ((Toolbar) detail.requireView().findViewById(R.id.toolbar)).getTitle());
        // page is the WebView found on the first visit, so this also expects the detail screen to
        // keep the same view.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Сохраните квитанцию до окончания производства."));
    }
}
