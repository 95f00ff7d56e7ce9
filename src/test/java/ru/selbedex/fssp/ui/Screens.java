package ru.selbedex.fssp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import ru.selbedex.fssp.App;
import ru.selbedex.fssp.Harness;
import ru.selbedex.fssp.R;
import ru.selbedex.fssp.data.remote.ApiService;
import ru.selbedex.fssp.ui.activity.MainActivity;
import ru.selbedex.fssp.ui.activity.SplashActivity;

/**
 * The steps of the job tests: a launch, a signed-in start, the screen now shown, and the views on it;
 * typing, pressing, picking a toolbar menu item or a region, searching a person, answering a dialog
 * or the captcha, pulling a list down, finding a list's rows; and the app losing its connection.
 */
public final class Screens {

    private Screens() {
    }

    /** Launches the app from its splash screen and returns the screen that it leads to. */
    public static Activity launch() {
        return Harness.next(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    /** Signs the device in, starts the app and returns its main screen. */
    public static MainActivity start(String lastName, String firstName, String middleName) {
        // The server is told first that this device is signed in, before the app starts.
        Harness.server().signIn(Harness.udid(), lastName, firstName, middleName);
        return (MainActivity) launch();
    }

    /** Waits until the one screen shown is of the given class, and returns it. */
    public static <T extends Fragment> T shown(MainActivity main, Class<T> type) {
        // Refilled on each try, so the list from the last try is the one returned.
        List<Fragment> visible = new ArrayList<>();
        Harness.await(() -> {
            visible.clear();
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (!fragment.isHidden()) {
                    visible.add(fragment);
                }
            }
            // Hidden fragments are left out. While two screens are visible, or the one shown is of
            // another type, the wait goes on.
            return visible.size() == 1 && type.isInstance(visible.get(0));
        });
        return type.cast(visible.get(0));
    }

    /** Waits for the captcha dialog to show, and returns it. */
    public static AlertDialog captcha() {
        // The latest dialog must be showing and hold the code field, so an earlier dialog or one
        // of another kind is not taken.
        Harness.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.code_captcha) != null);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Waits for the captcha dialog to show, types the code (read once the dialog shows, as the
     * server makes a new one for each round) and sends it; returns the dialog.
     */
    public static AlertDialog captcha(Supplier<String> code) {
        AlertDialog captcha = captcha();
        ((EditText) captcha.findViewById(R.id.code_captcha)).setText(code.get());
        captcha.findViewById(R.id.btn_captcha_send).performClick();
        return captcha;
    }

    public static View view(Fragment screen, int id) {
        // requireView throws if the fragment has no view yet.
        return screen.requireView().findViewById(id);
    }

    public static void type(Fragment screen, int id, String text) {
        ((EditText) view(screen, id)).setText(text);
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static String text(Fragment screen, int id) {
        return text(screen.requireView(), id);
    }

    public static void click(Fragment screen, int id) {
        view(screen, id).performClick();
    }

    /** Starts the app signed in as Иванов Иван Иванович. */
    public static MainActivity start() {
        return start("Иванов", "Иван", "Иванович");
    }

    /** The screen of the given class that the main activity holds (the first, for history). */
    public static <T extends Fragment> T screen(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    public static void press(Fragment screen, int id) {
        click(screen, id);
        // Runs what the click posted to the main looper before returning.
        Harness.await(() -> true);
    }

    /** Types the last and first name into the person search form and presses search. */
    public static void searchPerson(Fragment physical, String lastName, String firstName) {
        type(physical, R.id.last_name_input, lastName);
        type(physical, R.id.first_name_input, firstName);
        press(physical, R.id.btn_search);
    }

    /** Picks the region of the given name in the form's list of regions. */
    public static void pickRegion(Fragment form, String name) {
        press(form, R.id.region_text);
        ListView regions = ShadowAlertDialog.getLatestAlertDialog().getListView();
        int position = 0;
        // The name must match the list's item exactly.
        while (!name.equals(regions.getItemAtPosition(position))) {
            position++;
        }
        regions.performItemClick(null, position, position);
        Harness.await(() -> true);
        // The form's field shows the picked name once the dialog's choice has run.
        assertEquals(name, text(form, R.id.region_text));
    }

    /** Picks an item of the screen's toolbar menu. */
    public static void menu(Fragment screen, int itemId) {
        Toolbar toolbar = (Toolbar) view(screen, R.id.toolbar);
        // performIdentifierAction returns false when no handled item has the id, which fails here.
        assertTrue(toolbar.getMenu().performIdentifierAction(itemId, 0));
        Harness.await(() -> true);
    }

    /** Presses the given button (AlertDialog.BUTTON_POSITIVE, ...) of the dialog shown last. */
    public static void answer(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Fails if the dialog shown last has already closed.
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        Harness.await(() -> true);
    }

    /** Cuts the app off from the server: its requests go to a port where nothing listens. */
    public static void offline() {
        int closedPort;
        // Port 0 lets the system pick a free port. The socket closes at once, leaving a port where
        // nothing listens, so requests are refused on connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // Only the API service is replaced. The server keeps running, so Harness.server() still
        // reaches it.
        App.appComponent.apiRepository.get().apiService = new Retrofit.Builder()
                .baseUrl("http://127.0.0.1:" + closedPort + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(ApiService.class);
    }

    /**
     * Pulls the list down to load it again. Robolectric draws no frames, so the spinner's animation,
     * at whose end SwipeRefreshLayout calls its listener, never ends: the listener is called here.
     */
    public static void pullDown(Fragment screen, int id) {
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) view(screen, id);
        try {
            // mListener is a private field of SwipeRefreshLayout. If it is renamed, this fails
            // with the error below.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            // Set spinning first, so the screen's code that stops the spinner has something to
            // stop.
            refresh.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The rows of the screen's list as laid out now. */
    public static RecyclerView list(Fragment screen) {
        RecyclerView list = (RecyclerView) view(screen, R.id.list);
        // Laid out at 1080×5000 so RecyclerView binds its rows. Rows beyond that height are not
        // laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    /** The row of the list at the position, laid out. */
    public static View row(Fragment screen, int position) {
        // findViewHolderForAdapterPosition is null for a position that is not laid out, and then
        // this throws a NullPointerException.
        return list(screen).findViewHolderForAdapterPosition(position).itemView;
    }
}
