/*
 * Static helpers shared by screens. A title comes from inflating the navigation_titles menu into a
 * popup that is only used for its menu. An image is fetched over HttpURLConnection on one shared
 * worker thread and handed to the view on the main thread. A typed birth date is parsed strictly
 * and checked against getMaxDate, and ParsedDate carries either the date parts or an error text.
 */
package androidx.core.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ru.selbedex.fssp.R;

/**
 * The app's screen helpers: a screen's title, an image from the network, and the birth date typed
 * in a field.
 */
public final class ScreenUtils {

    /**
     * One worker thread for every loadImage call, so fetches run one at a time in the order they
     * were requested.
     */
    private static final ExecutorService IMAGE_LOADER = Executors.newSingleThreadExecutor();

    private ScreenUtils() {
    }

    /**
     * The title of a screen, as the menu of all screens names it.
     */
    public static CharSequence getScreenTitle(Context context, int screenId) {
        // The popup serves only to supply a MenuInflater and a Menu. It is not shown here, and its
        // anchor view is never attached.
        PopupMenu popup = new PopupMenu(context, new View(context));
        Menu menu = popup.getMenu();
        popup.getMenuInflater().inflate(R.menu.navigation_titles, menu);
        MenuItem item = menu.findItem(screenId);
        // An id that is not in the menu gives an empty title, not null.
        return item == null ? "" : item.getTitle();
    }

    /**
     * Loads the image at the url into the view, off the main thread.
     */
    public static void loadImage(ImageView view, String url, float cornerRadius, float size) {
        // The Handler is built on the calling thread but bound to the main looper, so posts from
        // the worker reach the UI thread.
        Handler main = new Handler(Looper.getMainLooper());
        IMAGE_LOADER.execute(() -> {
            Bitmap bitmap = null;
            // Any exception while connecting, reading or decoding is logged and leaves bitmap
            // null, so the view keeps its current image.
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                timber.log.Timber.e(e);
            }
            final Bitmap loaded = bitmap;
            // decodeStream returns null for bytes it cannot decode, and then nothing is posted.
            if (loaded != null) {
                main.post(() -> view.setImageBitmap(loaded));
            }
        });
    }

    /**
     * Reads a birth date typed as dd.MM.yyyy; the month is counted from 0, as DatePicker does.
     */
    public static ParsedDate parseDate(View field) {
        ParsedDate result = new ParsedDate();
        CharSequence text = field instanceof TextView ? ((TextView) field).getText() : null;
        // A field that is not a TextView counts the same as an empty one.
        if (text == null || text.length() == 0) {
            result.error = field.getContext().getString(R.string.error_empty_date);
            return result;
        }
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        // Strict parsing rejects parts out of range. For example, 31.02.2000 throws ParseException
        // instead of rolling over to 2 March.
        format.setLenient(false);
        try {
            Date date = format.parse(text.toString());
            // A date after the current moment is refused. A typed date of tomorrow parses but
            // exceeds getMaxDate().
            if (date == null || date.getTime() > getMaxDate()) {
                result.error = field.getContext().getString(R.string.error_wrong_date);
                return result;
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            result.year = calendar.get(Calendar.YEAR);
            // For example, 15.03.1990 gives year 1990, month 2 and day 15.
            result.month = calendar.get(Calendar.MONTH);
            result.day = calendar.get(Calendar.DAY_OF_MONTH);
            // valid is set only here. Every other path returns with valid false and error filled
            // in.
            result.valid = true;
        } catch (ParseException e) {
            result.error = field.getContext().getString(R.string.error_wrong_date);
        }
        return result;
    }

    /**
     * The latest birth date that can be picked: now.
     */
    public static long getMaxDate() {
        return System.currentTimeMillis();
    }

    /**
     * The result of parseDate. When isValid() is true, year, month and day hold the date;
     * otherwise error holds the message to show.
     */
    public static final class ParsedDate {
        private boolean valid;
        public int year, month, day;
        public String error;

        public boolean isValid() {
            return valid;
        }
    }
}
