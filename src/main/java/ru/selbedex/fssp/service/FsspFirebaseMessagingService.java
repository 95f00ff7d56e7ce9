/*
 * Handles Firebase Cloud Messaging data pushes and token refreshes. A message whose type is
 * update_db and whose subscribe_id parses to a positive number refreshes that subscription's data,
 * then posts a notification that opens MainActivity on the subscription. Each notification takes a
 * new id from a counter kept in shared preferences. That id is both the notification id and the
 * PendingIntent request code. New tokens are passed on to the repository.
 */
package ru.selbedex.fssp.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;

import c6.AppPreferences;
import io.reactivex.schedulers.Schedulers;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.internal.operators.single.SingleMap;

import app.request.ApiRepository;
import app.request.SubscriptionObserver;
import app.request.UpdateTask;

import logging.Logger;

import java.util.Map;

import ru.selbedex.fssp.App;
import ru.selbedex.fssp.R;
import ru.selbedex.fssp.ui.activity.MainActivity;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import io.reactivex.Single;

import w3.Utils;
import io.reactivex.android.schedulers.AndroidSchedulers;


public class FsspFirebaseMessagingService extends FirebaseMessagingService {


    public AppPreferences preferences;
    public ApiRepository searchRepository;

    /**
     * Dependencies come from App.appComponent, so the component must exist before the system
     * creates this service.
     */
    public FsspFirebaseMessagingService() {
        preferences = App.appComponent.preferencesProvider.get();
        searchRepository = App.appComponent.apiRepositoryProvider.get();
    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        String type;
        String subscribeId;
        // -1 survives a failed parse, so the idSubscription > 0 test drops ids that are not
        // numbers as well as zero and negative ones.
        long idSubscription = -1;
        Logger.tree.d("FsspFirebaseMessagingService onMessageReceived()");
        // The string payload, without the reserved keys
        Map<String, String> data = remoteMessage.getData();
        if (!data.isEmpty()) {
            type = data.getOrDefault("type", null);
            subscribeId = data.getOrDefault("subscribe_id", null);
            // Only update_db messages that carry a subscribe_id go further; anything else returns
            // here with no refresh and no notification.
            if (!Utils.isNotEmpty(type) || !type.equals("update_db") || !Utils.isNotEmpty(subscribeId))
                return;
            try {
                // For example, "42" gives 42, while "abc" or a value too large for a long throws
                // NumberFormatException, which is logged and leaves -1.
                idSubscription = Long.parseLong(subscribeId);
            } catch (Exception ex) {
                Logger.error(ex);
            }
            if (idSubscription > 0) {
                Logger.tree.d("FsspFirebaseMessagingService onMessageReceived() type = update_db, subscribe_id = %s", idSubscription);
                // A missing ConnectivityManager, no active network, or a network that is not
                // connected all count as offline.
                ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                boolean networkAvailable = false;
                if (connectivityManager != null) {
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isConnected()) {
                        networkAvailable = true;
                    }
                }
                // With a connection the repository checks notifications directly; otherwise an
                // UpdateTask for this subscription runs on the io scheduler and is observed
                // on the main thread.
                if (networkAvailable) {
                    searchRepository.checkSubscriptionNotifications();
                } else {
                    Single updateSource = new SingleMap<>(Single.just(""), new UpdateTask(searchRepository, idSubscription)).subscribeOn(Schedulers.io());
                    new SingleObserveOn<>(updateSource, AndroidSchedulers.mainThread()).subscribe(new SubscriptionObserver());
                }
                int pushIntentId;
                // Locking on preferences keeps two messages handled at once in this process from
                // reading the same value. For example, a stored 4 gives this notification id 5 and
                // stores 5. On first use the default 0 gives 1.
                synchronized (preferences) {
                    pushIntentId = preferences.sharedPreferences.getInt("PREF_NOTIFICATION_ID", 0) + 1;
                    preferences.putInt(pushIntentId, "PREF_NOTIFICATION_ID");
                }
                // The extras carry a show flag and the subscription id for MainActivity to read.
                Bundle extras = new Bundle();
                extras.putBoolean("EXTRA_SUBSCRIPTION_SHOW", true);
                extras.putLong("EXTRA_SUBSCRIPTION_SUBSCRIBE_ID", idSubscription);
                Intent intent = new Intent(this, MainActivity.class);
                int immutableFlag;
                // From Android 12 on, a PendingIntent must state whether it is mutable. Earlier
                // versions get no extra flag.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    immutableFlag = PendingIntent.FLAG_IMMUTABLE;
                } else {
                    immutableFlag = 0;
                }
                // With CLEAR_TOP and SINGLE_TOP, a MainActivity already on top receives the intent
                // through onNewIntent instead of a second copy being started.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtras(extras);
                // A distinct request code per notification keeps an older PendingIntent from being
                // reused with this one's extras. FLAG_ONE_SHOT lets each one fire once.
                PendingIntent pendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getActivity(this, pushIntentId, intent, immutableFlag | PendingIntent.FLAG_ONE_SHOT) : PendingIntent.getActivity(this, pushIntentId, intent, PendingIntent.FLAG_ONE_SHOT);
                NotificationManager notificationManager = ((NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE));

                String channelId = getApplicationContext().getString(R.string.default_notification_channel_id);
                // Notification channels exist only from Android 8. Creating an already existing
                // channel again does nothing, so repeating this on every message is harmless.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId, getApplicationContext().getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
                if (notificationManager != null) notificationManager.createNotificationChannel(notificationChannel);
                }

                // Before Android 8 the channel id is ignored.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
                builder.setContentTitle("Уведомление");
                builder.setContentText("По данным Вашей подписки появились новые записи в банке данных исполнительных производств.");
                builder.setAutoCancel(true);
                builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);

                // From Android 8 on, the channel's settings decide the sound, so this matters only
                // on older versions.
                builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                builder.setContentIntent(pendingIntent);

                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                bigTextStyle.bigText("По данным Вашей подписки появились новые записи в банке данных исполнительных производств.");
                builder.setStyle(bigTextStyle);
                builder.setSmallIcon(R.drawable.ic_notification_small);
                builder.setColor(ContextCompat.getColor(this, R.color.colorAccent));
                // Because each message uses a new id, it adds its own notification instead of
                // replacing the last one.
                if (null != notificationManager)
                    notificationManager.notify(pushIntentId, builder.build());
            }
        }
    }

    /**
     * Called when Firebase issues a new registration token. The token is logged and sent through
     * the repository.
     */
    @Override
    public final void onNewToken(String token) {
        Logger.tree.d("FsspFirebaseMessagingService onNewToken() new token = %s", token);
        searchRepository.sendPushToken(token);
    }
}
