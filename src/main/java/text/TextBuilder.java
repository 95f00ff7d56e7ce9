package text;

/**
 * Starts a StringBuilder with the given text.
 */
public final class TextBuilder {

    private TextBuilder() {
    }

    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }
}
