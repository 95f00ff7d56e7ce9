/*
 * Follows a found record from the results list to payment, then back to subscribing. The list for
 * Петрова Анна has four rows: the header for records to pay, one record, the header for records
 * not to pay, and its record. The record opens a page whose web view must show its case number,
 * and its action button leads to the ways to pay. Choosing the only way shows a warning whose
 * title mentions 15, and then opens the payment address in a browser. Back on the results,
 * subscribing asks for a birth date, refuses an empty one, and adds one subscription on the
 * server.
 */
package ru.selbedex.fssp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.selbedex.fssp.ui.Screens.click;
import static ru.selbedex.fssp.ui.Screens.menu;
import static ru.selbedex.fssp.ui.Screens.searchPerson;
import static ru.selbedex.fssp.ui.Screens.shown;
import static ru.selbedex.fssp.ui.Screens.text;
import static ru.selbedex.fssp.ui.Screens.view;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ru.selbedex.fssp.Harness;
import ru.selbedex.fssp.R;
import ru.selbedex.fssp.ui.Screens;
import ru.selbedex.fssp.ui.activity.MainActivity;
import ru.selbedex.fssp.ui.fragment.physical.PhysicalFragment;
import ru.selbedex.fssp.ui.fragment.search.InformationFragment;
import ru.selbedex.fssp.ui.fragment.search.PayFragment;
import ru.selbedex.fssp.ui.fragment.search.SearchResultFragment;

@RunWith(RobolectricTestRunner.class)
public class ResultsJobTest {

    @Test
    public void recordPagePaymentsMaxPayWarningBrowserAndSubscribing() {
        MainActivity main = Screens.start("Петрова", "Анна", "Сергеевна");
        main.findViewById(R.id.main_menu_physical).performClick();
        PhysicalFragment form = shown(main, PhysicalFragment.class);
        searchPerson(form, "Петрова", "Анна");

        SearchResultFragment results = shown(main, SearchResultFragment.class);
        RecyclerView list = (RecyclerView) view(results, R.id.list);
        assertEquals(4, list.getAdapter().getItemCount());
        // Child views exist only after the list has been laid out, so the test waits for at least
        // three before reading rows 0 to 2.
        Harness.await(() -> list.getChildCount() >= 3);
        assertEquals(main.getString(R.string.need_pay_group_header), ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals(main.getString(R.string.no_need_pay_group_header), ((TextView) list.getChildAt(2)).getText().toString());
        // Row 1 is the record under the first header, and its card is the view that takes the
        // click.
        list.getChildAt(1).findViewById(R.id.card).performClick();

        InformationFragment record = shown(main, InformationFragment.class);
        WebView page = (WebView) view(record, R.id.web_view);
        // Advancing the main looper by 300 ms lets work the screen posted with a delay run before
        // the loaded data is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("5512/23/78022-ИП"));
        // The button row is awaited only after the page is reported finished, since the next click
        // needs the row to be visible.
        shadowOf(page).getWebViewClient().onPageFinished(page, "file:///android_asset/");
        Harness.await(() -> view(record, R.id.button_row).getVisibility() == View.VISIBLE);
        click(record, R.id.action_button);

        PayFragment pay = shown(main, PayFragment.class);
        RecyclerView ways = (RecyclerView) view(pay, R.id.list);
        Harness.await(() -> ways.getChildCount() == 1);
        ways.getChildAt(0).findViewById(R.id.list_item).performClick();
        // The warning is a DialogFragment found by the tag dlg, and its view exists only some time
        // after it is added, hence the two waits.
        Harness.await(() -> main.getSupportFragmentManager().findFragmentByTag("dlg") != null);
        DialogFragment warning = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dlg");
        Harness.await(() -> warning.getView() != null);
        assertTrue(text(warning, R.id.fragment_dialog_warning_pay_title).contains("15"));
        warning.requireView().findViewById(R.id.btn_pay).performClick();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The browser intent carries the payment address as its data, with the case number in its
        // path.
        assertEquals("https://oplata.example/card/5512-23-78022", browser.getDataString());

        main.onBackPressed();
        shown(main, InformationFragment.class);
        main.onBackPressed();
        shown(main, SearchResultFragment.class);
        // menu() is given the results fragment kept from earlier, which the two back presses have
        // shown again.
        menu(results, R.id.action_search_result_subscribe);
        AlertDialog date = (AlertDialog) ShadowDialog.getLatestDialog();
        date.findViewById(R.id.btn_ok).performClick();
        // Pressing OK with no date leaves the dialog open and puts an error on the date field.
        assertNotNull(((TextInputLayout) date.findViewById(R.id.date_layout)).getError());
        date.findViewById(R.id.btn_pick_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker must open on 1980, since no date has been typed yet.
        assertEquals(1980, picker.getDatePicker().getYear());
        // Month 6 is July because DatePicker months start at 0, so the field must read 02.07.1990.
        picker.updateDate(1990, 6, 2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Harness.await(() -> ((EditText) date.findViewById(R.id.date_input)).getText().toString().equals("02.07.1990"));
        date.findViewById(R.id.btn_ok).performClick();
        // The subscription is counted on the server for this device, so the wait ends only once
        // the request has reached it.
        Harness.await(() -> Harness.server().subscriptionIds(Harness.udid()).size() == 1);
    }
}
