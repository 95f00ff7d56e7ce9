package ru.selbedex.fssp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.selbedex.fssp.Harness;
import ru.selbedex.fssp.R;
import ru.selbedex.fssp.data.remote.response.auth_esia.AuthEsiaStatusType;

/**
 * Where the app leads by the sign-in status: a device that is not signed in goes to sign-in, and
 * a push's subscription id goes along through it to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RoutingTest {

    @Test
    public void notSignedInLeadsToSignInAndThePushSubscriptionIdGoesAlong() {
        // No signIn call is made, so this device is not signed in.
        Harness.server();
        Intent push = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("EXTRA_SUBSCRIPTION_SUBSCRIBE_ID", 7L);
        // The default of -1 makes a missing status extra fail the check rather than match ordinal
        // 0.
        Activity auth = Harness.next(Robolectric.buildActivity(SplashActivity.class, push).setup().get());
        assertTrue(auth instanceof AuthActivity);
        assertEquals(AuthEsiaStatusType.LOGIN_NOT_CREATED.ordinal(), auth.getIntent().getIntExtra("auth_esia_status", -1));

        // The login button only works after the consent box is checked.
        auth.findViewById(R.id.consent_check).performClick();
        auth.findViewById(R.id.btn_login).performClick();
        Activity login = Harness.next(auth);
        WebView web = login.findViewById(R.id.web_view);
        // A page that finishes before the user has signed in keeps the sign-in page open.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // No start may follow a page that finishes before the server knows the user.
        Harness.await(() -> true);
        assertNull(shadowOf(login).getNextStartedActivity());

        // Once the server has the user, the same page finishing again leads on to the main screen.
        Harness.server().signIn(Harness.udid(), "Иванов", "Иван", "Петрович");
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        Activity main = Harness.next(login);
        assertTrue(main instanceof MainActivity);
        // The push's id 7 has passed through the splash, sign-in and login screens.
        assertEquals(7L, ((MainActivity) main).getSubscribeId());

        // The main screen opened without a verified status sends the user to sign in.
        Intent unverified = new Intent(main, MainActivity.class).putExtra("EXTRA_SUBSCRIPTION_SUBSCRIBE_ID", 7L)
                .putExtra("auth_esia_status", AuthEsiaStatusType.REQUEST_ERROR.ordinal());
        // A REQUEST_ERROR status sends the main screen to sign-in, and the id 7 goes along.
        Activity stale = Robolectric.buildActivity(MainActivity.class, unverified).setup().get();
        Intent next = shadowOf(stale).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7L, next.getLongExtra("EXTRA_SUBSCRIPTION_SUBSCRIBE_ID", 0));
    }
}
