/*
 * Checks that the person, organisation and subscription forms share one region. Setting it on any
 * form, by the location button or by picking from the list, shows the same name on all three. The
 * three fragments are all taken from the main activity after the person form opens, so they exist
 * side by side while the other two are hidden. Once the app cannot reach the server, the location
 * button shows a toast and the region stays as it was.
 */
package ru.selbedex.fssp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static ru.selbedex.fssp.ui.Screens.*;

import android.widget.ListView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import ru.selbedex.fssp.Harness;
import ru.selbedex.fssp.R;
import ru.selbedex.fssp.ui.activity.MainActivity;
import ru.selbedex.fssp.ui.fragment.juridical.JuridicalFragment;
import ru.selbedex.fssp.ui.fragment.physical.PhysicalFragment;
import ru.selbedex.fssp.ui.fragment.subscribe.AddSubscriptionFragment;

@RunWith(RobolectricTestRunner.class)
public class RegionJobTest {

    @Test
    public void theDetectedOrPickedRegionShowsOnEveryForm() {
        MainActivity main = start();
        main.findViewById(R.id.main_menu_physical).performClick();
        // screen() also finds hidden fragments, unlike shown(), which waits for exactly one
        // visible fragment.
        PhysicalFragment physical = screen(main, PhysicalFragment.class);
        JuridicalFragment juridical = screen(main, JuridicalFragment.class);
        AddSubscriptionFragment add = screen(main, AddSubscriptionFragment.class);
        assertRegion("Все регионы", physical, juridical, add);

        press(physical, R.id.btn_location);
        Harness.await(() -> "Москва".equals(text(physical, R.id.region_text)));
        assertRegion("Москва", physical, juridical, add);

        press(juridical, R.id.region_text);
        ListView regions = ShadowAlertDialog.getLatestAlertDialog().getListView();
        // The first item is picked, and the wait accepts any name other than Москва, so the test
        // does not rely on which region comes first.
        regions.performItemClick(null, 0, 0);
        Harness.await(() -> !"Москва".equals(text(juridical, R.id.region_text)));
        String picked = text(juridical, R.id.region_text);
        assertRegion(picked, physical, juridical, add);

        press(add, R.id.btn_location);
        Harness.await(() -> "Москва".equals(text(add, R.id.region_text)));
        assertRegion("Москва", physical, juridical, add);

        // offline() points the app's API service at a local port with nothing listening, so the
        // location request fails.
        offline();
        press(physical, R.id.btn_location);
        Harness.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertRegion("Москва", physical, juridical, add);
    }

    /**
     * The fragment's class name is the assertion message, so a failure tells which form shows a
     * different region.
     */
    private static void assertRegion(String name, Fragment... forms) {
        for (Fragment form : forms) {
            assertEquals(form.getClass().getSimpleName(), name, text(form, R.id.region_text));
        }
    }
}
