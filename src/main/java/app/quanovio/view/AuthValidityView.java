/*
 * Callbacks for checking auth validity: a trigger, success with a code, and failure.
 */
package app.quanovio.view;

public interface AuthValidityView extends ProgressView {
    void runAuthValidityCheck();
    void onCheckIsAuthValidSuccess(int code);
    void onCheckIsAuthValidError();
}
