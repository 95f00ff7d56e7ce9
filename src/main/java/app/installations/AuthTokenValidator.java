/*
 * Decides whether a persisted installation's auth token must be refreshed by comparing its expiry
 * time with the current clock plus a one-hour margin; an entry with no token always needs one.
 */
package app.installations;

import android.text.TextUtils;

import com.google.firebase.installations.local.PersistedInstallationEntry;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import time.DateSettings;

public final class AuthTokenValidator {
    public static final long ONE_HOUR_IN_SECONDS = TimeUnit.HOURS.toSeconds(1);
    public final DateSettings dateSettings;
    public static final Pattern API_KEY_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");
    public static AuthTokenValidator instance;

    public AuthTokenValidator(DateSettings dateSettings) {
        this.dateSettings = dateSettings;
    }

    public final boolean needsRefresh(PersistedInstallationEntry persistedInstallationEntry) {
        if (TextUtils.isEmpty(persistedInstallationEntry.getAuthToken())) {
            return true;
        }
        long expiresAt = persistedInstallationEntry.getExpiresInSecs() + persistedInstallationEntry.getTokenCreationEpochInSecs();
        this.dateSettings.getClass();
        // Refreshes when expiry falls within the next hour: a token created at 1000 that lives
        // 3600 seconds expires at 4600, which at now 1000 is not below 4600, but at now 1001 is
        // below 4601.
        return expiresAt < TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + ONE_HOUR_IN_SECONDS;
    }
}
