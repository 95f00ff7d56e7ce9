// Stand-in for AndroidX core's font callback (a library internal the first commit names): told
// when a requested typeface has loaded.
package app.dispatch2;

import android.graphics.Typeface;

public abstract class FontLoadCallback {
    public abstract void onTypefaceLoaded(Typeface typeface);
}
