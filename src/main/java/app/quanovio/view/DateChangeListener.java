package app.quanovio.view;

/**
 * Runs a screen's search again, after a new captcha or a pull to refresh.
 */
public interface DateChangeListener {
    /**
     * Called with no arguments, so the screen must already hold everything the search needs.
     */
    void startSearch();
}
