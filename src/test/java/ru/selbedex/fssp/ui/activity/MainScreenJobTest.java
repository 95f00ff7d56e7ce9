/*
 * Checks the main menu of a signed-in user over five launches. The rate dialog must show only on
 * the fifth launch, and its rate button must start a view intent. A subscription with three new
 * records must show as a count badge. The test then walks from the menu tiles to the person and
 * organisation forms and the settings screen and back, checking that the menu hides while a form
 * is shown and comes back after one back press. The server, sign-in and subscription are set up
 * before the first launch, so every launch sees the same device.
 */
package ru.selbedex.fssp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static ru.selbedex.fssp.ui.Screens.shown;
import static ru.selbedex.fssp.ui.Screens.text;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import app.request.ApiRepository;
import ru.selbedex.fssp.App;
import ru.selbedex.fssp.Harness;
import ru.selbedex.fssp.R;
import ru.selbedex.fssp.ui.Screens;
import ru.selbedex.fssp.ui.fragment.juridical.JuridicalFragment;
import ru.selbedex.fssp.ui.fragment.physical.PhysicalFragment;
import ru.selbedex.fssp.ui.fragment.settings.SettingsFragment;

@RunWith(RobolectricTestRunner.class)
public class MainScreenJobTest {

    @Test
    public void tilesTabsBackBadgeAndTheRateDialogOnTheFifthLaunch() {
        // Signing in on the server first is what makes Screens.launch end on the main screen, so
        // the cast below holds.
        Harness.server().signIn(Harness.udid(), "Кузнецова", "Мария", "Викторовна");
        // A subscription with three new records: the badge shows them on each launch.
        ApiRepository repository = App.appComponent.apiRepository.get();
        HashMap<String, String> person = repository.buildPersonSearchParams(66, "Мария", "Кузнецова", "Викторовна", "28.02.2000");
        Harness.addSubscription(person);
        // The updates go to the first subscription id of this device, so the subscription must
        // already be added on the line above.
        Harness.server().addUpdates(Harness.server().subscriptionIds(Harness.udid()).get(0), 3);
        MainActivity main = null;
        // The previous main screen is finished before each new launch, so only the latest one is
        // alive when the dialog is read.
        for (int launch = 1; launch <= 5; launch++) {
            if (main != null) {
                main.finish();
            }
            main = (MainActivity) Screens.launch();
            Dialog rate = ShadowDialog.getLatestDialog();
            // The message names the launch so a failure shows which one it was. Launches 1 to 4
            // need no dialog or a hidden one, and launch 5 needs it showing.
            assertEquals("launch " + launch, launch == 5, rate != null && rate.isShowing());
        }
        // The latest dialog here is still the rate dialog of the fifth launch, checked just above.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_rate).performClick();
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("Мария Викторовна", ((TextView) main.findViewById(R.id.main_menu_name)).getText().toString());

        View menu = main.findViewById(R.id.main_menu_layout);
        // The badge text is awaited rather than read once, because it may be filled after the
        // launch has returned.
        Harness.await(() -> text(menu, R.id.notification_count).equals("3"));
        assertEquals(View.VISIBLE, menu.findViewById(R.id.layout_notification_count).getVisibility());
        main.findViewById(R.id.main_menu_physical).performClick();
        assertEquals(View.GONE, menu.getVisibility());
        shown(main, PhysicalFragment.class);
        main.findViewById(R.id.nav_action_juridical).performClick();
        shown(main, JuridicalFragment.class);
        // A single back press from the organisation screen must bring back the menu, even though
        // it was reached through the person screen.
        main.onBackPressed();
        assertEquals(View.VISIBLE, menu.getVisibility());
        main.findViewById(R.id.main_menu_settings).performClick();
        shown(main, SettingsFragment.class);
        main.onBackPressed();
        assertEquals(View.VISIBLE, menu.getVisibility());
    }
}
