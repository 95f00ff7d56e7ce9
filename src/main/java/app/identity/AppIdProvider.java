/*
 * Opens an AppInstance's private shared preferences and derives an id from its options once, at
 * construction. It also turns an RSA public key stored in those preferences into a short
 * fingerprint. getPublicKeyFingerprint reads the preferences while holding a lock on them.
 */
package app.identity;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import core.AppInstance;
import core.AppOptions;

public final class AppIdProvider {
    public final SharedPreferences prefs;
    public final String appId;
    public static final String[] SCOPES = {"*", "FCM", "GCM", ""};

    public AppIdProvider(AppInstance app) {
        app.ensureActive();
        this.prefs = app.context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
        app.ensureActive();
        AppOptions opts = app.options;
        String aid = opts.senderId;
        if (aid == null) {
            app.ensureActive();
            String appId = opts.applicationId;
            aid = appId;
            // Such an applicationId must split into exactly four parts with a non-empty second
            // part, which becomes the id: "1:42:android:x" gives "42". "1:42:android:" gives null,
            // because split drops trailing empty strings and leaves three parts. Any other
            // applicationId is kept whole.
            if (appId.startsWith("1:") || appId.startsWith("2:")) {
                String[] parts = appId.split(":");
                if (parts.length != 4) {
                    aid = null;
                } else {
                    String pid = parts[1];
                    if (pid.isEmpty()) {
                        aid = null;
                    } else {
                        aid = pid;
                    }
                }
            }
        }
        this.appId = aid;
    }

    public final String getPublicKeyFingerprint() {
        String base64KeyDigest = null;
        // Returns null when nothing is stored, when the string is not URL-safe Base64 or not an
        // X.509 RSA key, or when SHA1 is unavailable.
        synchronized (this.prefs) {
            String storedKey = this.prefs.getString("|S||P|", null);
            if (storedKey == null) {
                return null;
            }
            Key publicKey = null;
            try {
                byte[] keyBytes = Base64.decode(storedKey, Base64.URL_SAFE);
                publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            } catch (IllegalArgumentException | NoSuchAlgorithmException | InvalidKeySpecException e) {
                e.toString();
            }
            if (publicKey == null) {
                return null;
            }
            byte[] encoded = publicKey.getEncoded();
            try {
                byte[] digest = MessageDigest.getInstance("SHA1").digest(encoded);
                // Keeps the low four bits of the first digest byte and adds 112, so 0xAB becomes
                // 11 + 112 = 123. Only the first 8 bytes are encoded, which gives 11 characters
                // without padding.
                digest[0] = (byte) ((digest[0] & 15) + 112);
                base64KeyDigest = Base64.encodeToString(digest, 0, 8, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            } catch (NoSuchAlgorithmException ignored) {
            }
            return base64KeyDigest;
        }
    }
}
