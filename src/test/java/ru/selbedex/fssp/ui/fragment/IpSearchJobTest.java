/*
 * Searches enforcement cases by number, using each of the two forms on the number screen: one with
 * three parts, one with four. Filling one form disables the other, and an incomplete number is
 * refused with a toast. With the server asking for a captcha, the typed code must lead to results
 * with two rows and the number in the title. The second search runs with the captcha off and
 * checks the same results screen again.
 */
package ru.selbedex.fssp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.selbedex.fssp.ui.Screens.click;
import static ru.selbedex.fssp.ui.Screens.list;
import static ru.selbedex.fssp.ui.Screens.shown;
import static ru.selbedex.fssp.ui.Screens.text;
import static ru.selbedex.fssp.ui.Screens.type;
import static ru.selbedex.fssp.ui.Screens.view;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ru.selbedex.fssp.Harness;
import ru.selbedex.fssp.R;
import ru.selbedex.fssp.ui.Screens;
import ru.selbedex.fssp.ui.activity.MainActivity;
import ru.selbedex.fssp.ui.fragment.ip.IpFragment;
import ru.selbedex.fssp.ui.fragment.search.SearchResultFragment;
import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class IpSearchJobTest {

    @Test
    public void numbersOfBothFormsAreFoundAfterTheCaptcha() {
        MainActivity main = Screens.start("Петрова", "Анна", "Сергеевна");
        main.findViewById(R.id.main_menu_search_ip).performClick();
        IpFragment form = shown(main, IpFragment.class);

        type(form, R.id.ip_edit_one_p1, "10234");
        type(form, R.id.ip_edit_one_p2, "2-1");
        // The second part keeps only digits, so the typed 2-1 becomes 21.
        assertEquals("21", text(form, R.id.ip_edit_one_p2));
        assertFalse(view(form, R.id.ip_edit_two_p1).isEnabled());
        // The third part is still empty here, so the check is refused with a toast and no search
        // starts.
        click(form, R.id.btn_check);
        assertEquals(main.getString(R.string.incorrect_ip_number), ShadowToast.getTextOfLatestToast());
        type(form, R.id.ip_edit_one_p3, "77001");

        ApiServer server = Harness.server();
        // With a captcha set on every request, the check is answered by the captcha dialog before
        // any results appear.
        server.setCaptchaEvery(1);
        click(form, R.id.btn_check);
        Screens.captcha(server::lastCaptchaCode);
        SearchResultFragment results = shown(main, SearchResultFragment.class);
        assertEquals(2, list(results).getAdapter().getItemCount());
        assertTrue(text(results, R.id.title_text), text(results, R.id.title_text).contains("10234/21/77001"));

        main.onBackPressed();
        shown(main, IpFragment.class);
        server.setCaptchaEvery(0);
        // The first form is cleared so that the second becomes enabled again, since it stays
        // disabled while the first form holds digits.
        for (int id : new int[]{R.id.ip_edit_one_p1, R.id.ip_edit_one_p2, R.id.ip_edit_one_p3}) {
            type(form, id, "");
        }
        type(form, R.id.ip_edit_two_p1, "2451");
        assertFalse(view(form, R.id.ip_edit_one_p1).isEnabled());
        type(form, R.id.ip_edit_two_p2, "15");
        type(form, R.id.ip_edit_two_p3, "78");
        type(form, R.id.ip_edit_two_p4, "78");
        click(form, R.id.btn_check);
        // The results screen from the first search is reused, so the wait is for its title to
        // change to the new number.
        Harness.await(() -> text(results, R.id.title_text).contains("2451/15/78/78"));
        assertEquals(2, list(shown(main, SearchResultFragment.class)).getAdapter().getItemCount());
    }
}
