/*
 * Abstract token result whose concrete value class is AutoValue_InstallationTokenResult, exposing
 * the token and its two timestamps.
 */
package app.installations;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class InstallationTokenResult {
    public abstract String getToken();

    public abstract long getExpirationTimestamp();

    public abstract long getCreationTimestamp();
}
