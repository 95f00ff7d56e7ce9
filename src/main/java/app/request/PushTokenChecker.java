/*
 * Callable that reports whether a push token differs from the one saved under PREF_PUSH_TOKEN in
 * preferences.
 */
package app.request;

import java.util.concurrent.Callable;

public final class PushTokenChecker implements Callable {
    public final String token;
    public final ApiRepository repository;

    public PushTokenChecker(ApiRepository apiRepository, String token) {
        this.repository = apiRepository;
        this.token = token;
    }

    @Override
    public final Object call() {
        // When no token is saved the read gives null, which never equals the token, so the result
        // is then true.
        return !token.equals(repository.prefs.preferences.getString("PREF_PUSH_TOKEN", null));
    }
}
