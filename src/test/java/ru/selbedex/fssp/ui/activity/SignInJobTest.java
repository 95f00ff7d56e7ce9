/*
 * Drives sign-in the way a user would. The login button stays off until consent is ticked, and the
 * policy and disclaimer links each lead to their page. The login page's form is posted straight to
 * the test server, as a browser would post it. Once the web view is told it finished at the
 * redirect target, the app must open the main screen with the typed names. A second test checks
 * that the progress dialog shown after pressing login is closed when its activity is destroyed.
 */
package ru.selbedex.fssp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.selbedex.fssp.ui.Screens.launch;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import ru.selbedex.fssp.Harness;
import ru.selbedex.fssp.R;

@RunWith(RobolectricTestRunner.class)
public class SignInJobTest {

    @Test
    public void consentThenEsiaLoginPageLeadsToTheMainMenuWithTheTypedNames() throws Exception {
        Harness.server();
        Activity auth = launch();
        assertTrue(auth instanceof AuthActivity);
        // Without consent the login button is disabled, so a click on it would do nothing.
        assertFalse(auth.findViewById(R.id.btn_login).isEnabled());

        auth.findViewById(R.id.policy_link).performClick();
        // The policy link hands its address to the next screen as an extra, rather than loading it
        // in this screen.
        assertEquals(auth.getString(R.string.policy_url), shadowOf(auth).getNextStartedActivity().getStringExtra("auth_rules_url"));
        auth.findViewById(R.id.disclaimer_link).performClick();
        Activity page = Harness.next(auth);
        // The disclaimer link opens a screen whose web view loads the disclaimer address itself.
        assertEquals(auth.getString(R.string.auth_disclaimer_url), shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        auth.findViewById(R.id.consent_check).performClick();
        assertTrue(auth.findViewById(R.id.btn_login).isEnabled());
        auth.findViewById(R.id.btn_login).performClick();
        Activity login = Harness.next(auth);
        WebView web = login.findViewById(R.id.web_view);
        String loginUrl = shadowOf(web).getLastLoadedUrl();
        // The login address carries the device's udid as a query parameter, which is read below to
        // fill the form.
        assertTrue(loginUrl, loginUrl.contains("esia/login"));

        // The browser's part: the login page's form is sent, then the page has finished loading.
        String udid = Uri.parse(loginUrl).getQueryParameter("udid");
        // The form path is resolved against the login address, so the post goes to the same host
        // and port as the login page.
        HttpURLConnection form = (HttpURLConnection) new URL(new URL(loginUrl), "/esia/login/done").openConnection();
        form.setDoOutput(true);
        // Redirects are not followed, so the 302 and its Location header stay readable.
        form.setInstanceFollowRedirects(false);
        try (OutputStream out = form.getOutputStream()) {
            // Only the udid is URL-encoded; the names are written as they are and sent as UTF-8
            // bytes of form data.
            out.write(("udid=" + URLEncoder.encode(udid, "UTF-8") + "&last_name=Сидоров&first_name=Пётр&middle_name=Алексеевич")
                    .getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(302, form.getResponseCode());
        // The web view is told it finished at the redirect target, the page the browser would land
        // on after the post.
        shadowOf(web).getWebViewClient().onPageFinished(web, form.getHeaderField("Location"));

        Activity main = Harness.next(login);
        assertTrue(main instanceof MainActivity);
        assertEquals("Сидоров", ((TextView) main.findViewById(R.id.main_menu_surname)).getText().toString());
        // The menu shows the first and middle names together on one line, and the surname on its
        // own line.
        assertEquals("Пётр Алексеевич", ((TextView) main.findViewById(R.id.main_menu_name)).getText().toString());
    }

    @Test
    public void theProgressDialogGoesWithItsScreen() {
        Harness.server();
        // setup() takes the activity through create, start and resume, so its views can be clicked
        // at once.
        ActivityController<AuthActivity> auth = Robolectric.buildActivity(AuthActivity.class).setup();
        auth.get().findViewById(R.id.consent_check).performClick();
        auth.get().findViewById(R.id.btn_login).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Taking the activity down through pause, stop and destroy must also close the dialog it
        // showed.
        auth.pause().stop().destroy();
        assertFalse(progress.isShowing());
    }
}
