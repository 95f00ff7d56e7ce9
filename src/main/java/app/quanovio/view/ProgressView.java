/*
 * Base view interface that adds a pair of show and hide loading methods to MvpView.
 */
package app.quanovio.view;

import moxy.MvpView;

public interface ProgressView extends MvpView {
    void showLoading();
    void hideLoading();
}
