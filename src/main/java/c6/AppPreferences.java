/*
 * Wraps the private SharedPreferences file "fssp_preferences" with writers for ints, booleans and
 * strings, and keeps the device id and the Firebase token in it. Every write uses apply(), so it
 * reaches memory at once and is saved to disk in the background.
 */
package c6;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The app's settings and stored values, over one SharedPreferences file.
 */
public class AppPreferences {

    public final SharedPreferences preferences;
    /**
     * The same object as preferences, under a second name.
     */
    public final SharedPreferences sharedPreferences;

    public AppPreferences(Context context) {
        preferences = context.getSharedPreferences("fssp_preferences", Context.MODE_PRIVATE);
        sharedPreferences = preferences;
    }

    /**
     * The device's id for the server, made once on first use.
     */
    public String getUdid() {
        String udid = preferences.getString("PREF_UDID", null);
        // On the first call nothing is stored yet, so a random UUID is made and saved. Later calls
        // read it back, so every caller gets the same id.
        if (udid == null) {
            udid = UUID.randomUUID().toString();
            putString("PREF_UDID", udid);
        }
        return udid;
    }

    public String getDeviceId() {
        return getUdid();
    }

    /**
     * The value comes before the key here, unlike putBoolean and putString.
     */
    public void putInt(int value, String key) {
        preferences.edit().putInt(key, value).apply();
    }

    public void save(int value, String key) {
        putInt(value, key);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void setTokenFirebase(String token) {
        putString("PREF_TOKEN_FIREBASE", token);
    }
}
