package a0;

/**
 * Builds a log message: the given prefix followed by the failure's message.
 */
public final class c {

    private c() {
    }

    public static String a(Throwable throwable, StringBuilder prefix) {
        return prefix.append(throwable.getLocalizedMessage()).toString();
    }
}
