package w3;

/**
 * The app's static helpers: text checks, dialogs and intents used by the screens.
 */
public final class DateSettings {

    private DateSettings() {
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
}
