/*
 * Checks the settings screen: the signed-in user's name, the version, the history-saving switch,
 * the site link and sign-out. Turning saving on asks nothing. Turning it off with entries stored
 * asks for confirmation: declining keeps the switch and the entries, and accepting clears storage
 * and turns saving off. Stored history is read through the app component's HeaderCache.
 */
package ru.selbedex.fssp.ui.fragment.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.selbedex.fssp.ui.Screens.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.CompoundButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.request.HeaderCache;
import ru.selbedex.fssp.App;
import ru.selbedex.fssp.Harness;
import ru.selbedex.fssp.R;
import ru.selbedex.fssp.ui.activity.AuthActivity;
import ru.selbedex.fssp.ui.activity.MainActivity;
import ru.selbedex.fssp.ui.fragment.physical.PhysicalFragment;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    @Test
    public void settingsShowTheUserKeepOrClearHistoryOpenTheSiteAndSignOut() {
        MainActivity main = start();
        main.findViewById(R.id.main_menu_settings).performClick();
        SettingsFragment settings = screen(main, SettingsFragment.class);
        assertEquals("Иванов", text(settings, R.id.surname));
        assertEquals("Иван Иванович", text(settings, R.id.full_name));
        // trim allows whitespace around the version label.
        assertEquals("Версия 2.1.2", text(settings, R.id.version).trim());
        CompoundButton saving = settings.requireView().findViewById(R.id.switcher_history_search);
        assertFalse(saving.isChecked());
        press(settings, R.id.switcher_history_search);
        press(settings, R.id.switcher_history_search);
        assertFalse(saving.isChecked());
        // Turning saving off while nothing is stored shows no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Saving is left on so that the search below is stored.
        press(settings, R.id.switcher_history_search);

        main.onBackPressed();
        main.findViewById(R.id.main_menu_physical).performClick();
        PhysicalFragment physical = screen(main, PhysicalFragment.class);
        searchPerson(physical, "Кузнецова", "Мария");
        HeaderCache history = App.appComponent.headerCache.get();
        Harness.await(() -> history.getHistory(1).blockingGet().size() == 1);
        main.onBackPressed();
        // The two back presses leave the results and the physical form so the main menu can open
        // settings again.
        main.onBackPressed();
        main.findViewById(R.id.main_menu_settings).performClick();

        press(settings, R.id.switcher_history_search);
        // Declining keeps the switch on and the stored entry.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(saving.isChecked());
        assertEquals(1, history.getHistory(1).blockingGet().size());
        press(settings, R.id.switcher_history_search);
        answer(AlertDialog.BUTTON_POSITIVE);
        // Accepting clears storage in the background, hence the wait.
        Harness.await(() -> history.getHistory(1).blockingGet().size() == 0);
        assertFalse(saving.isChecked());

        press(settings, R.id.link);
        // The link opens the site through an ACTION_VIEW intent.
        Intent site = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("https://fssp.gov.ru/", site.getDataString());

        press(settings, R.id.exit);
        assertTrue(Harness.next(main) instanceof AuthActivity);
        // A fresh launch also goes to the auth screen, so sign-out cleared the signed-in state
        // rather than only changing screens.
        assertTrue(launch() instanceof AuthActivity);
    }
}
