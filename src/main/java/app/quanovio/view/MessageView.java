/*
 * Declares a single callback that shows a text message.
 */
package app.quanovio.view;

public interface MessageView {

    void showMessage(String message);
}
