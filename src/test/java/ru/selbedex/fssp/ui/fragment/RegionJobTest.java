package ru.selbedex.fssp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static ru.selbedex.fssp.ui.Screens.*;

import android.widget.ListView;
import android.widget.TextView;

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
        PhysicalFragment physical = screen(main, PhysicalFragment.class);
        JuridicalFragment juridical = screen(main, JuridicalFragment.class);
        AddSubscriptionFragment add = screen(main, AddSubscriptionFragment.class);
        assertRegion("Все регионы", physical, juridical, add);

        press(physical, R.id.btn_location);
        Harness.await(() -> "Москва".equals(region(physical)));
        assertRegion("Москва", physical, juridical, add);

        press(juridical, R.id.region_text);
        ListView regions = ShadowAlertDialog.getLatestAlertDialog().getListView();
        regions.performItemClick(null, 0, 0);
        Harness.await(() -> !"Москва".equals(region(juridical)));
        String picked = region(juridical);
        assertRegion(picked, physical, juridical, add);

        press(add, R.id.btn_location);
        Harness.await(() -> "Москва".equals(region(add)));
        assertRegion("Москва", physical, juridical, add);

        offline();
        press(physical, R.id.btn_location);
        Harness.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertRegion("Москва", physical, juridical, add);
    }

    private static String region(Fragment form) {
        return ((TextView) form.requireView().findViewById(R.id.region_text)).getText().toString();
    }

    private static void assertRegion(String name, Fragment... forms) {
        for (Fragment form : forms) {
            assertEquals(form.getClass().getSimpleName(), name, region(form));
        }
    }
}
