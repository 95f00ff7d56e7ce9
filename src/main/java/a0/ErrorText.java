package a0;

/**
 * Builds a log message: the given prefix followed by the failure's message.
 */
public final class ErrorText {

    private ErrorText() {
    }

    public static String append(Throwable throwable, StringBuilder prefix) {
        // The prefix builder is changed in place. A null message appends the text "null".
        return prefix.append(throwable.getLocalizedMessage()).toString();
    }
}
