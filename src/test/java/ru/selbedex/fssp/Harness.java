package ru.selbedex.fssp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

import app.error.ApiError;
import app.quanovio.view.ErrorSuccessCallback;
import stubs.server.ApiServer;

/**
 * What the tests share: the API stand-in on the port the app's base URL names, waiting for the
 * app's background work, following the activities it starts, and adding a subscription.
 */
public final class Harness {

    /**
     * Started once and shared by every test in the run.
     */
    private static ApiServer server;

    private Harness() {
    }

    public static synchronized ApiServer server() {
        if (server == null) {
            try {
                // The port must match the app's base URL, or the app's requests reach nothing.
                server = ApiServer.start(8080, 77);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }
        // Set on every call, not only the first, so a test that turned captchas on leaves none for
        // the next one.
        server.setCaptchaEvery(0);
        return server;
    }

    /**
     * Runs the main looper until the condition holds; fails after ten seconds.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idles first, so callbacks posted to the main thread have run before the condition is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // Gives background threads time to progress between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static String udid() {
        return App.appComponent.preferencesProvider.get().getUdid();
    }

    /**
     * Adds a subscription to the person of the search parameters through the app's repository, and
     * waits until the server has taken it.
     */
    public static void addSubscription(HashMap<String, String> person) {
        // An array, so the anonymous callback can set it.
        boolean[] added = {false};
        App.appComponent.apiRepository.get().addSubscription(person, new ErrorSuccessCallback<Object>() {
            @Override public void onSuccess(Object result) { added[0] = true; }
            @Override public void onError(ApiError error) { throw new AssertionError(error.getMessage()); }
        });
        await(() -> added[0]);
    }

    /**
     * Waits for the activity to start another one and brings that one up.
     */
    public static Activity next(Activity from) {
        Intent[] started = new Intent[1];
        // Assigns inside the condition, so the intent that ended the wait is kept for the lines
        // below.
        await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(started[0].getComponent().getClassName());
            // setup() takes the activity through create, start and resume before it is returned.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, started[0]).setup();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
