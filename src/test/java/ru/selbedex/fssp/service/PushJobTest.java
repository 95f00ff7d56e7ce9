/*
 * Follows push messages through the app's messaging service while the main activity is open. A
 * subscription is added by filling in the add form. An update message, backed by updates on the
 * server, then sets the menu badge and posts a notification that opens the subscription. A news
 * message posts nothing, and a new token is sent to the server. An update received offline still
 * posts a notification and raises the shown count. The screen helpers come from the static import
 * of Screens.
 */
package ru.selbedex.fssp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.selbedex.fssp.ui.Screens.*;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ru.selbedex.fssp.Harness;
import ru.selbedex.fssp.R;
import ru.selbedex.fssp.ui.activity.MainActivity;
import ru.selbedex.fssp.ui.fragment.subscribe.AddSubscriptionFragment;
import ru.selbedex.fssp.ui.fragment.subscribe.SubscriptionFragment;

@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

    @Test
    public void updateMessagesCountAndNotifyAndNewTokensAreRegistered() {
        MainActivity main = start();
        // Opening the subscriptions menu brings up both fragments used below.
        main.findViewById(R.id.main_menu_subscribe).performClick();
        SubscriptionFragment subscriptions = screen(main, SubscriptionFragment.class);
        AddSubscriptionFragment add = screen(main, AddSubscriptionFragment.class);
        press(subscriptions, R.id.btn_add);
        type(add, R.id.last_name_field, "Сидоров");
        type(add, R.id.first_name_field, "Пётр");
        type(add, R.id.birth_date_field, "05.05.1968");
        press(add, R.id.btn_submit);
        // Submitting runs in the background, and waiting until the server holds the subscription
        // yields the id that the pushes below name.
        Harness.await(() -> Harness.server().subscriptionIds(Harness.udid()).size() == 1);
        long id = Harness.server().subscriptionIds(Harness.udid()).get(0);
        main.onBackPressed();

        Harness.server().addUpdates(id, 3);
        push("update_db", id);
        // The badge shows the 3 updates the server holds for this subscription.
        Harness.await(() -> "3".equals(badge(main)));
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        // The notification's intent must reopen MainActivity on this subscription and carry its
        // id.
        Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("EXTRA_SUBSCRIPTION_SHOW", false));
        assertEquals(id, open.getLongExtra("EXTRA_SUBSCRIPTION_SUBSCRIBE_ID", 0));

        push("news", id);
        // A news message adds no notification.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());

        // Starting the service with the token action passes in a new token, which must reach the
        // server for this device.
        Robolectric.buildService(FsspFirebaseMessagingService.class,
                new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-2")).create().startCommand(0, 1);
        Harness.await(() -> "token-2".equals(Harness.server().fcmToken(Harness.udid())));

        offline();
        // Besides the app's offline setting, the system now reports no active network.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        push("update_db", id);
        // Even offline, an update message posts a notification.
        assertEquals(2, shadowOf(notifications).getAllNotifications().size());
        // Delivering the saved intent to the running activity opens the subscriptions list. Its
        // single row must end in 4, one more than the earlier 3, although the server could not be
        // asked.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, open);
        Harness.await(() -> subscriptions.isVisible() && list(subscriptions).getChildCount() == 1
                && text(list(subscriptions).getChildAt(0), R.id.subtitle_text).endsWith(": 4"));
    }

    /**
     * The subscription id travels as a string, as message data does.
     */
    private static void push(String type, long subscriptionId) {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("type", type).putExtra("subscribe_id", String.valueOf(subscriptionId));
        Robolectric.buildService(FsspFirebaseMessagingService.class, message).create().startCommand(0, 1);
        // Running the main looper once lets the service's posted work finish before the caller
        // checks anything.
        Harness.await(() -> true);
    }

    /**
     * Reads the count text straight from the activity's binding.
     */
    private static String badge(MainActivity main) {
        return main.binding.mainMenuLayout.notificationCount.getText().toString();
    }
}
