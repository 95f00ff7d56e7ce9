package ru.selbedex.fssp.ui;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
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
 * The steps of the job tests: a signed-in start, the screen now shown, and the views on it; typing,
 * pressing, picking a toolbar menu item, answering a dialog, pulling a list down, finding a list's
 * rows; and the app losing its connection.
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
        screen.requireView().findViewById(id).performClick();
        Harness.await(() -> true);
    }

    /** Picks an item of the screen's toolbar menu. */
    public static void menu(Fragment screen, int itemId) {
        Toolbar toolbar = screen.requireView().findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(itemId, 0));
        Harness.await(() -> true);
    }

    /** Presses the given button (AlertDialog.BUTTON_POSITIVE, ...) of the dialog shown last. */
    public static void answer(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        Harness.await(() -> true);
    }

    /** Cuts the app off from the server: its requests go to a port where nothing listens. */
    public static void offline() {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        App.logTree.apiRepository.get().apiService = new Retrofit.Builder()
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
        SwipeRefreshLayout refresh = screen.requireView().findViewById(id);
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            refresh.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The rows of the screen's list as laid out now. */
    public static RecyclerView list(Fragment screen) {
        RecyclerView list = screen.requireView().findViewById(R.id.list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    /** The row of the list at the position, laid out. */
    public static View row(Fragment screen, int position) {
        return list(screen).findViewHolderForAdapterPosition(position).itemView;
    }
}
