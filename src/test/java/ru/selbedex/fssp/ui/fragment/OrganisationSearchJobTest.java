package ru.selbedex.fssp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static ru.selbedex.fssp.ui.Screens.click;
import static ru.selbedex.fssp.ui.Screens.shown;
import static ru.selbedex.fssp.ui.Screens.text;
import static ru.selbedex.fssp.ui.Screens.type;
import static ru.selbedex.fssp.ui.Screens.view;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ru.selbedex.fssp.Harness;
import ru.selbedex.fssp.R;
import ru.selbedex.fssp.ui.Screens;
import ru.selbedex.fssp.ui.activity.MainActivity;
import ru.selbedex.fssp.ui.fragment.juridical.JuridicalFragment;
import ru.selbedex.fssp.ui.fragment.search.SearchResultFragment;
import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class OrganisationSearchJobTest {

    @Test
    public void organisationByNameAddressAndPickedRegionIsFoundAfterTheCaptcha() {
        MainActivity main = Screens.start("Петрова", "Анна", "Сергеевна");
        main.findViewById(R.id.main_menu_juridical).performClick();
        JuridicalFragment form = shown(main, JuridicalFragment.class);

        type(form, R.id.address_input, "Тверская");
        click(form, R.id.btn_search);
        assertEquals(main.getString(R.string.error_empty_org_name), ((TextInputLayout) view(form, R.id.name_layout)).getError());
        type(form, R.id.name_input, "ромашка");

        click(form, R.id.region_text);
        ListView regions = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int moscow = 0;
        while (!regions.getItemAtPosition(moscow).equals("Москва")) {
            moscow++;
        }
        regions.performItemClick(null, moscow, 0);
        assertEquals("Москва", text(form, R.id.region_text));

        ApiServer server = Harness.server();
        server.setCaptchaEvery(1);
        click(form, R.id.btn_search);
        AlertDialog captcha = Screens.captcha();
        ((EditText) captcha.findViewById(R.id.code_captcha)).setText(server.lastCaptchaCode());
        captcha.findViewById(R.id.btn_captcha_send).performClick();

        SearchResultFragment results = shown(main, SearchResultFragment.class);
        // Two records (one to pay, one ended), each under its header.
        assertEquals(4, ((RecyclerView) view(results, R.id.list)).getAdapter().getItemCount());
    }
}
