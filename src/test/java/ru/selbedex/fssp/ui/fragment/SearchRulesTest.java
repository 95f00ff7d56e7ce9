/*
 * Drives the running app under Robolectric to check two search rules. The first test fills the IP
 * screen's two groups of fields through fill and reads the results title to see which group
 * supplied the number. The second test fills the physical, juridical and IP forms once. It then
 * makes the stub API server demand a captcha on every request. For each screen it answers wrongly,
 * expects the error toast and a closed dialog, then searches again with the right code and expects
 * the results screen.
 */
package ru.selbedex.fssp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.selbedex.fssp.ui.Screens.click;
import static ru.selbedex.fssp.ui.Screens.shown;
import static ru.selbedex.fssp.ui.Screens.text;
import static ru.selbedex.fssp.ui.Screens.type;
import static ru.selbedex.fssp.ui.Screens.view;

import android.app.AlertDialog;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ru.selbedex.fssp.Harness;
import ru.selbedex.fssp.R;
import ru.selbedex.fssp.ui.Screens;
import ru.selbedex.fssp.ui.activity.MainActivity;
import ru.selbedex.fssp.ui.fragment.ip.IpFragment;
import ru.selbedex.fssp.ui.fragment.juridical.JuridicalFragment;
import ru.selbedex.fssp.ui.fragment.physical.PhysicalFragment;
import ru.selbedex.fssp.ui.fragment.search.SearchResultFragment;
import stubs.server.ApiServer;

/**
 * The rules under the three searches: the IP number is taken from one form or the other, and a
 * wrong captcha code ends the round so that the next search asks again, on every search screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchRulesTest {

    /**
     * View ids of the first IP form, three parts; when complete they give a title such as
     * 10234/21/77001-ИП.
     */
    private static final int[] FORM_ONE = {R.id.ip_edit_one_p1, R.id.ip_edit_one_p2, R.id.ip_edit_one_p3};
    /**
     * View ids of the second form, four parts joined with slashes, such as 2451/15/78/78.
     */
    private static final int[] FORM_TWO = {R.id.ip_edit_two_p1, R.id.ip_edit_two_p2, R.id.ip_edit_two_p3, R.id.ip_edit_two_p4};

    @Test
    public void ipNumberIsTakenFromTheFirstFormWhenCompleteElseFromTheSecond() {
        MainActivity main = Screens.start("Петрова", "Анна", "Сергеевна");
        main.findViewById(R.id.main_menu_search_ip).performClick();
        IpFragment form = shown(main, IpFragment.class);

        fill(form, FORM_ONE, "10234", "21", "");
        // Any text in the first form disables the second, even while the first is incomplete
        // (third part empty here).
        assertFalse(view(form, R.id.ip_edit_two_p1).isEnabled());
        fill(form, FORM_ONE, "", "", "");
        // Clearing all three parts enables the second form again.
        assertTrue(view(form, R.id.ip_edit_two_p1).isEnabled());
        fill(form, FORM_TWO, "2451", "15", "", "78");
        // With the third part of the second form empty, the check shows the incorrect-number toast
        // instead of searching.
        click(form, R.id.btn_check);
        assertEquals(main.getString(R.string.incorrect_ip_number), ShadowToast.getTextOfLatestToast());

        // An incomplete first form leaves the number to the second.
        fill(form, FORM_TWO, "2451", "15", "78", "78");
        // The incomplete first form disables the second form again, but the title below still
        // comes from the second form's values, so they are not discarded.
        fill(form, FORM_ONE, "10234", "21", "");
        click(form, R.id.btn_check);
        SearchResultFragment results = shown(main, SearchResultFragment.class);
        assertEquals("2451/15/78/78", text(results, R.id.title_text));

        // A complete first form wins.
        main.onBackPressed();
        // Back returns to the same IP form with its fields kept; filling the third part completes
        // the first form, which then takes precedence and adds the -ИП suffix.
        fill(form, FORM_ONE, "10234", "21", "77001");
        click(form, R.id.btn_check);
        // The results fragment object from the previous search is reused, and the new search
        // updates it asynchronously, so the test waits for the title to change.
        Harness.await(() -> text(results, R.id.title_text).equals("10234/21/77001-ИП"));
    }

    @Test
    public void wrongCaptchaCodeEndsTheRoundAndTheNextSearchAsksAgainOnEachSearchScreen() {
        MainActivity main = Screens.start("Петрова", "Анна", "Сергеевна");
        main.findViewById(R.id.main_menu_physical).performClick();
        // Each screen is filled once here, and the loop later returns to these same fragment
        // objects, so this input is what each later search sends.
        Fragment physical = shown(main, PhysicalFragment.class);
        type(physical, R.id.last_name_input, "Кузнецова");
        type(physical, R.id.first_name_input, "Мария");
        main.findViewById(R.id.nav_action_juridical).performClick();
        Fragment juridical = shown(main, JuridicalFragment.class);
        type(juridical, R.id.name_input, "Волга");
        main.findViewById(R.id.nav_action_ip).performClick();
        Fragment ip = shown(main, IpFragment.class);
        fill(ip, FORM_ONE, "9087", "22", "66001");

        ApiServer server = Harness.server();
        // An interval of 1 makes the stub server ask for a captcha on every request.
        server.setCaptchaEvery(1);
        // Each row holds the fragment, its search button id and the navigation item that brings it
        // back.
        Object[][] screens = {{physical, R.id.btn_search, R.id.nav_action_physical}, {juridical, R.id.btn_search, R.id.nav_action_juridical},
                {ip, R.id.btn_check, R.id.nav_action_ip}};
        for (Object[] screen : screens) {
            Fragment form = (Fragment) screen[0];
            main.findViewById((int) screen[2]).performClick();
            // shown checks that the fragment is the visible one before its button is pressed.
            shown(main, form.getClass());
            click(form, (int) screen[1]);
            // Prefixing "1" to the code the server last issued always gives a different string, so
            // the answer is wrong; for example, 4821 becomes 14821.
            AlertDialog captcha = Screens.captcha(() -> "1" + server.lastCaptchaCode());
            Harness.await(() -> "Неверный код с картинки".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(captcha.isShowing());
            // Clearing the toast stops the next screen's toast check from passing on this screen's
            // message.
            ShadowToast.reset();

            // A second search on the same screen must ask for a captcha again; the real code then
            // leads to the results.
            click(form, (int) screen[1]);
            Screens.captcha(server::lastCaptchaCode);
            shown(main, SearchResultFragment.class);
        }
    }

    /**
     * Types parts[i] into fields[i]; parts needs at least as many entries as fields, otherwise an
     * ArrayIndexOutOfBoundsException fails the test.
     */
    private static void fill(Fragment form, int[] fields, String... parts) {
        for (int i = 0; i < fields.length; i++) {
            type(form, fields[i], parts[i]);
        }
    }
}
