package ru.selbedex.fssp.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import ru.selbedex.fssp.Harness;
import ru.selbedex.fssp.R;
import ru.selbedex.fssp.ui.activity.MainActivity;
import ru.selbedex.fssp.ui.activity.SplashActivity;

/**
 * The steps of the job tests: a signed-in start, the screen now shown, and the views on it.
 */
public final class Screens {

    private Screens() {
    }

    /** Signs the device in, starts the app and returns its main screen. */
    public static MainActivity start(String lastName, String firstName, String middleName) {
        Harness.server().signIn(Harness.udid(), lastName, firstName, middleName);
        return (MainActivity) Harness.next(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    /** Waits until the one screen shown is of the given class, and returns it. */
    public static <T extends Fragment> T shown(MainActivity main, Class<T> type) {
        List<Fragment> visible = new ArrayList<>();
        Harness.await(() -> {
            visible.clear();
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (!fragment.isHidden()) {
                    visible.add(fragment);
                }
            }
            return visible.size() == 1 && type.isInstance(visible.get(0));
        });
        return type.cast(visible.get(0));
    }

    /** Waits for the captcha dialog to show, and returns it. */
    public static AlertDialog captcha() {
        Harness.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.code_captcha) != null);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    public static View view(Fragment screen, int id) {
        return screen.requireView().findViewById(id);
    }

    public static void type(Fragment screen, int id, String text) {
        ((EditText) view(screen, id)).setText(text);
    }

    public static String text(Fragment screen, int id) {
        return ((TextView) view(screen, id)).getText().toString();
    }

    public static void click(Fragment screen, int id) {
        view(screen, id).performClick();
    }
}
