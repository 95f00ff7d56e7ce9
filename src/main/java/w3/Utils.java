package w3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.view.ScreenUtils;

import app.data.model.Region;
import app.dialog.NullableRunnableDismissListener;
import app.dialog.RegionSelectListener;
import app.dialog.RunnableClickListener;
import app.quanovio.view.DateChangeListener;
import app.quanovio.view.MessageView;
import c6.AppPreferences;
import ru.selbedex.fssp.R;

/**
 * The app's static helpers: text checks, dialogs and intents used by the screens.
 */
public final class Utils {

    private Utils() {
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /**
     * Only a CharSequence is checked for length. Any other non-null object, such as an empty list,
     * counts as not empty.
     */
    public static boolean isEmpty(Object value) {
        return value == null || (value instanceof CharSequence && ((CharSequence) value).length() == 0);
    }

    /** The date last picked in a date dialog, 01.01.1980 before any; the month counts from 0. */
    public static int year = 1980, month, day = 1;

    public static View findChildViewById(View root, int id) {
        return root.findViewById(id);
    }

    /**
     * A part of an IP number, or the whole number, is usable when it is not empty.
     */
    public static boolean validateIP(String value) {
        return isNotEmpty(value);
    }

    public static Intent browserIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    public static AlertDialog createConfirmDialog(Context context, String title, String message, boolean cancelable,
                                                  Runnable positive, Runnable negative) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.yes, new NullableRunnableDismissListener(positive))
                .setNegativeButton(R.string.no, new NullableRunnableDismissListener(negative))
                .create();
    }

    public static AlertDialog createDialog(Context context, String title, String message, boolean cancelable,
                                           Runnable positive, Runnable negative) {
        // This builds exactly the dialog that createConfirmDialog builds.
        return createConfirmDialog(context, title, message, cancelable, positive, negative);
    }

    /**
     * The captcha dialog: the picture, the field for its code, a button that sends the code to
     * onCode and one that asks for a new picture through onRefresh.
     */
    public static AlertDialog createCaptchaDialog(Activity activity, String url, MessageView onCode,
                                                  DateChangeListener onRefresh) {
        // The view is inflated without a parent; it reaches the dialog only through setView below.
        View view = LayoutInflater.from(activity).inflate(R.layout.view_captcha, null, false);
        ImageView image = view.findViewById(R.id.image_captcha);
        EditText code = view.findViewById(R.id.code_captcha);
        ScreenUtils.loadImage(image, url, 4.0f, 24.0f);
        // The dialog is only built, not shown; showing it is left to the caller.
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).setCancelable(true).create();
        view.findViewById(R.id.btn_captcha_send).setOnClickListener(
                new RunnableClickListener(0, () -> onCode.showMessage(code.getText().toString())));
        view.findViewById(R.id.btn_captcha_refresh).setOnClickListener(
                new RunnableClickListener(0, onRefresh::startSearch));
        return dialog;
    }

    /**
     * The list of regions; the one picked is stored and announced by RegionSelectListener.
     */
    public static void showPreferencesDialog(Activity activity, AppPreferences preferences) {
        // The names keep the order of Region's list, so a row's position is that region's index
        // there.
        String[] names = new String[Region.Companion.getRegions().size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = Region.Companion.getRegions().get(i).getName();
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.region_title)
                .setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names), null)
                .create();
        dialog.getListView().setOnItemClickListener(new RegionSelectListener(preferences, dialog));
        dialog.show();
    }
}
