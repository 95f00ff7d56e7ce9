/*
 * Searches an organisation by name, address and a region picked from the list. Pressing search
 * with an address but no name must put an error on the name field. Once the name is typed and
 * Москва is picked, the captcha the server asks for is answered and the results list is checked.
 */
package ru.selbedex.fssp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static ru.selbedex.fssp.ui.Screens.click;
import static ru.selbedex.fssp.ui.Screens.list;
import static ru.selbedex.fssp.ui.Screens.pickRegion;
import static ru.selbedex.fssp.ui.Screens.shown;
import static ru.selbedex.fssp.ui.Screens.type;
import static ru.selbedex.fssp.ui.Screens.view;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        // The error is read from the TextInputLayout that wraps the field, not from the EditText
        // itself.
        assertEquals(main.getString(R.string.error_empty_org_name), ((TextInputLayout) view(form, R.id.name_layout)).getError());
        type(form, R.id.name_input, "ромашка");

        // pickRegion also asserts that the region field now shows the picked name.
        pickRegion(form, "Москва");

        ApiServer server = Harness.server();
        server.setCaptchaEvery(1);
        click(form, R.id.btn_search);
        // The captcha code is read from the server only after the dialog shows, then typed and
        // sent.
        Screens.captcha(server::lastCaptchaCode);

        SearchResultFragment results = shown(main, SearchResultFragment.class);
        // Two records (one to pay, one ended), each under its header.
        assertEquals(4, list(results).getAdapter().getItemCount());
    }
}
