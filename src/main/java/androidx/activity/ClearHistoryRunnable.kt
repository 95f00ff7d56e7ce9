/*
 * Clears the search history from the settings screen. The target must be a SettingsFragment, and
 * the work goes through its presenter.
 */
package androidx.activity

import app.presenter.callback.DeleteHistoryObserver
import app.request.ActionCallback
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.selbedex.fssp.ui.fragment.settings.SettingsFragment

/**
 * The settings screen's "clear the history" answer: every saved search is deleted.
 */
class ClearHistoryRunnable(private val target: Any, private val kind: Int) : Runnable {

    override fun run() {
        val presenter = (target as SettingsFragment).mPresenter
        // Loading is shown on the calling thread before anything is scheduled.
        presenter.viewState.showLoading()
        @Suppress("UNCHECKED_CAST")
        val cleared = Single.just("").subscribeOn(Schedulers.io()).map(ActionCallback(presenter, 1)) as Single<String>
        // The ActionCallback mapping runs on the io scheduler. DeleteHistoryObserver then gets the
        // outcome on the main thread, where it can drive the view state.
        cleared.observeOn(AndroidSchedulers.mainThread()).subscribe(DeleteHistoryObserver(presenter))
    }
}
