/*
 * Fills the person search form as a user would and checks each step along the way. The clear
 * button empties the last name, and an empty search puts errors on both required name fields. A
 * date picked in the dialog is written as day.month.year, and the region can be set to all regions
 * from the list or to Москва by location. The test then asks for a new captcha once, sends the
 * fresh code and expects the results list.
 */
package ru.selbedex.fssp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static ru.selbedex.fssp.ui.Screens.click;
import static ru.selbedex.fssp.ui.Screens.list;
import static ru.selbedex.fssp.ui.Screens.shown;
import static ru.selbedex.fssp.ui.Screens.text;
import static ru.selbedex.fssp.ui.Screens.type;
import static ru.selbedex.fssp.ui.Screens.view;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ru.selbedex.fssp.Harness;
import ru.selbedex.fssp.R;
import ru.selbedex.fssp.ui.Screens;
import ru.selbedex.fssp.ui.activity.MainActivity;
import ru.selbedex.fssp.ui.fragment.physical.PhysicalFragment;
import ru.selbedex.fssp.ui.fragment.search.SearchResultFragment;
import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class PersonSearchJobTest {

    @Test
    public void typedPersonWithPickedDateAndRegionIsFoundAfterTheCaptcha() {
        MainActivity main = Screens.start("Петрова", "Анна", "Сергеевна");
        main.findViewById(R.id.main_menu_physical).performClick();
        PhysicalFragment form = shown(main, PhysicalFragment.class);

        type(form, R.id.last_name_input, "Сидоров");
        click(form, R.id.btn_clear);
        // Clearing comes before the search, so both name fields are empty and both must show an
        // error.
        assertEquals("", text(form, R.id.last_name_input));
        click(form, R.id.btn_search);
        assertEquals(main.getString(R.string.error_empty_last_name), ((TextInputLayout) view(form, R.id.last_name_layout)).getError());
        assertEquals(main.getString(R.string.error_empty_first_name), ((TextInputLayout) view(form, R.id.first_name_layout)).getError());

        type(form, R.id.last_name_input, "Иванов");
        type(form, R.id.first_name_input, "Иван");
        type(form, R.id.patronymic_input, "Иванович");
        // Typing into the last name field is expected to remove the error put on it by the failed
        // search.
        assertNull(((TextInputLayout) view(form, R.id.last_name_layout)).getError());
        click(form, R.id.date_input);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 2 is March and the field reads 15.03.1985.
        picker.updateDate(1985, 2, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Harness.await(() -> true);
        assertEquals("15.03.1985", text(form, R.id.date_input));

        click(form, R.id.region_text);
        ListView regions = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The last row of the region list must stand for all regions, as the next assertion
        // requires.
        regions.performItemClick(null, regions.getCount() - 1, 0);
        assertEquals("Все регионы", text(form, R.id.region_text));
        click(form, R.id.btn_location);
        // The location button sets the region later, so the test waits for Москва rather than
        // checking at once.
        Harness.await(() -> text(form, R.id.region_text).equals("Москва"));

        ApiServer server = Harness.server();
        server.setCaptchaEvery(1);
        click(form, R.id.btn_search);
        AlertDialog captcha = Screens.captcha();
        EditText code = captcha.findViewById(R.id.code_captcha);
        code.setText("1");
        // Refreshing the captcha empties the code field, and the wait for that makes the code read
        // next belong to the refreshed captcha.
        captcha.findViewById(R.id.btn_captcha_refresh).performClick();
        Harness.await(() -> code.length() == 0);
        code.setText(server.lastCaptchaCode());
        captcha.findViewById(R.id.btn_captcha_send).performClick();

        SearchResultFragment results = shown(main, SearchResultFragment.class);
        // Three records, each under the header of its pay status.
        assertEquals(6, list(results).getAdapter().getItemCount());
    }
}
