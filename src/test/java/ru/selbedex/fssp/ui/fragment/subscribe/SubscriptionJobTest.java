/*
 * Covers subscriptions against the stub server. The first person is added after a missing-date
 * error and with a region, the second with no patronymic or region. The server's subscription ids
 * for this device are used to inject an update count. The list card, the info badge and a search
 * from the info screen are then checked for that count and its reset. One subscription is deleted
 * from its info screen, and the server list is checked. The helpers find a row by title, confirm
 * an info dialog, and drive the date picker while checking the date it opens on.
 */
package ru.selbedex.fssp.ui.fragment.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static ru.selbedex.fssp.ui.Screens.*;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import ru.selbedex.fssp.Harness;
import ru.selbedex.fssp.R;
import ru.selbedex.fssp.ui.activity.MainActivity;
import ru.selbedex.fssp.ui.fragment.search.SearchResultFragment;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionJobTest {

    @Test
    public void subscriptionsAreAddedCountedSearchedAndDeleted() {
        MainActivity main = start();
        main.findViewById(R.id.main_menu_subscribe).performClick();
        SubscriptionFragment subscriptions = screen(main, SubscriptionFragment.class);
        AddSubscriptionFragment add = screen(main, AddSubscriptionFragment.class);
        Harness.await(() -> subscriptions.isVisible());
        menu(subscriptions, R.id.action_subscription_info);
        // The info menu item opens a dialog with its own OK button, which answerOk presses.
        answerOk();

        press(subscriptions, R.id.btn_add);
        assertTrue(add.isVisible());
        type(add, R.id.last_name_field, "Иванов");
        type(add, R.id.first_name_field, "Иван");
        type(add, R.id.patronymic_field, "Иванович");
        press(add, R.id.btn_submit);
        // Submitting without a birth date sets an error on the date field instead of saving.
        assertNotNull(((TextInputLayout) add.requireView().findViewById(R.id.date_layout)).getError());
        pickDate(add, "15.03.1984");
        // A second pick checks that the picker opens on the date already in the field (15.03.1984)
        // rather than the default.
        pickDate(add, "15.03.1985");
        pickRegion(add, "Москва");
        press(add, R.id.btn_submit);
        // The wait covers both the return to the list and its reload after the server stores the
        // subscription.
        Harness.await(() -> subscriptions.isVisible() && list(subscriptions).getAdapter().getItemCount() == 1);

        press(subscriptions, R.id.btn_add);
        type(add, R.id.last_name_field, "Петрова");
        type(add, R.id.first_name_field, "Анна");
        // No patronymic or region is entered here; the card is later matched by the prefix Петрова
        // Анна.
        pickDate(add, "02.07.1990");
        press(add, R.id.btn_submit);
        Harness.await(() -> subscriptions.isVisible() && list(subscriptions).getAdapter().getItemCount() == 2);

        // The server lists subscriptions by the device udid; the first id must be Иванов's, since
        // the injected count is later expected on his card.
        List<Long> ids = Harness.server().subscriptionIds(Harness.udid());
        assertEquals(2, ids.size());
        Harness.server().addUpdates(ids.get(0), 2);
        main.findViewById(R.id.nav_action_physical).performClick();
        // Leaving and coming back through the navigation makes the list reload and show the new
        // count.
        main.findViewById(R.id.nav_action_subscribe).performClick();
        // card can be null while the list is being rebuilt, so it is checked before its subtitle
        // is read.
        Harness.await(() -> card(subscriptions, "Иванов Иван Иванович") != null
                && "Москва · новых записей: 2".equals(text(card(subscriptions, "Иванов Иван Иванович"), R.id.subtitle_text)));

        SubscriptionInfoFragment info = screen(main, SubscriptionInfoFragment.class);
        card(subscriptions, "Иванов Иван Иванович").findViewById(R.id.card).performClick();
        Harness.await(() -> info.isVisible());
        assertEquals("2", text(info, R.id.notification_count));
        press(info, R.id.btn_search);
        SearchResultFragment results = screen(main, SearchResultFragment.class);
        Harness.await(() -> results.isVisible());
        // The search from the info screen finds three records in the stub data.
        assertEquals("Найдено записей: 3", text(results, R.id.subtitle_text));
        main.onBackPressed();
        Harness.await(() -> info.isVisible());
        // After the search the badge is hidden, so showing the results counts the updates as read.
        assertEquals(View.GONE, info.requireView().findViewById(R.id.notification_badge).getVisibility());

        main.onBackPressed();
        // Back on the list, the subtitle is only the region, without the count suffix.
        Harness.await(() -> subscriptions.isVisible()
                && "Москва".equals(text(card(subscriptions, "Иванов Иван Иванович"), R.id.subtitle_text)));

        card(subscriptions, "Петрова Анна").findViewById(R.id.card).performClick();
        Harness.await(() -> info.isVisible());
        menu(info, R.id.action_delete);
        answer(AlertDialog.BUTTON_POSITIVE);
        Harness.await(() -> subscriptions.isVisible() && list(subscriptions).getAdapter().getItemCount() == 1);
        // Deleting from the info screen removes the subscription from the server too, leaving only
        // the first id.
        assertEquals(List.of(ids.get(0)), Harness.server().subscriptionIds(Harness.udid()));
        assertNotNull(card(subscriptions, "Иванов Иван Иванович"));
    }

    /** The row of the list whose title starts with the given name, or null. */
    private static View card(SubscriptionFragment subscriptions, String title) {
        androidx.recyclerview.widget.RecyclerView list = list(subscriptions);
        // Only attached child views are scanned, so a row scrolled off screen is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            // A prefix match lets a title hold more than the given name.
            if (text(list.getChildAt(i), R.id.title_text).startsWith(title)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static void answerOk() {
        // A shown alert dialog is required; with none, dialog is null and the next line throws
        // NullPointerException.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.btn_ok).performClick();
        assertTrue(!dialog.isShowing());
    }

    /** Picks the date in the picker, which opens on the date in the field or on 1 January 1980. */
    private static void pickDate(AddSubscriptionFragment add, String date) {
        // The field text is read before opening so the picker's starting date can be compared with
        // it.
        String entered = text(add, R.id.birth_date_field);
        press(add, R.id.birth_date_field);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        DatePicker shown = picker.getDatePicker();
        // getMonth is zero-based, hence the +1, and %02d pads day and month: day 15, month 2, year
        // 1984 gives 15.03.1984.
        assertEquals(entered.isEmpty() ? "01.01.1980" : entered,
                String.format("%02d.%02d.%d", shown.getDayOfMonth(), shown.getMonth() + 1, shown.getYear()));
        String[] dayMonthYear = date.split("\\.");
        // Splitting 15.03.1985 gives day 15, month 3 and year 1985; updateDate takes the year, the
        // zero-based month 2 and the day.
        picker.updateDate(Integer.parseInt(dayMonthYear[2]), Integer.parseInt(dayMonthYear[1]) - 1, Integer.parseInt(dayMonthYear[0]));
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        Harness.await(() -> !picker.isShowing());
        // After confirming, the field must show the picked date in the same dd.MM.yyyy form.
        assertEquals(date, text(add, R.id.birth_date_field));
    }
}
