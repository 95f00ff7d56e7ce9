/*
 * Checks that a device already signed in on the server skips sign-in: launching from the splash
 * screen reaches the main screen, whose menu shows the surname on its own and the first and middle
 * name together on one line.
 */
package ru.selbedex.fssp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.selbedex.fssp.ui.Screens.launch;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.selbedex.fssp.Harness;
import ru.selbedex.fssp.R;

@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @Test
    public void signedInDeviceReachesTheMainMenuWithTheUserNames() {
        Harness.server().signIn(Harness.udid(), "Петрова", "Анна", "Сергеевна");
        Activity main = launch();
        assertTrue(main instanceof MainActivity);
        assertEquals("Петрова", ((TextView) main.findViewById(R.id.main_menu_surname)).getText().toString());
        assertEquals("Анна Сергеевна", ((TextView) main.findViewById(R.id.main_menu_name)).getText().toString());
    }
}
