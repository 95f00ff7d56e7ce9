package ru.selbedex.fssp;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import ru.selbedex.fssp.data.remote.ApiService;
import ru.selbedex.fssp.ui.activity.MainActivity;
import ru.selbedex.fssp.ui.activity.SplashActivity;

/**
 * What a user does on the main activity's screens: start signed in, find a screen, type, press,
 * pick a toolbar menu item, answer a dialog, pull a list down, find a list's rows; and the app
 * losing its connection.
 */
public final class Screens {

    private Screens() {
    }

    /** Signs the device in on the API stand-in and starts the app up to its main activity. */
    public static MainActivity start() {
        Harness.server().signIn(Harness.udid(), "Иванов", "Иван", "Иванович");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity main = Harness.next(splash);
        assertTrue(main instanceof MainActivity);
        return (MainActivity) main;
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

    public static void type(Fragment screen, int id, String text) {
        ((EditText) screen.requireView().findViewById(id)).setText(text);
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
