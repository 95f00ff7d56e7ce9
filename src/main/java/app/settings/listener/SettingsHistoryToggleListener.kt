package app.settings.listener

import android.widget.CompoundButton
import app.menu.MenuActionHandler
import app.presenter.callback.HistoryHeaderCountObserver
import app.reactive.ReactiveSource
import app.rx.BackgroundScheduler
import app.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.internal.operators.single.e_2
import ru.selbedex.fssp.ui.fragment.settings.SettingsFragment

class SettingsHistoryToggleListener(private val fragment: SettingsFragment) : CompoundButton.OnCheckedChangeListener {

    /**
     * Unchecking clears the stored history; checking only re-enables saving, it never restores
     * anything already cleared.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (!isChecked) {
            val presenter = fragment.mPresenter
            // The isLoading flag guards against a second clear starting while one is running; it
            // is set before the async chain so repeated toggles are ignored.
            if (!presenter.isLoading) {
                presenter.isLoading = true
                presenter.viewState.showLoading()
                // the history is cleared in the background, the result is delivered on the main thread
                val source = ReactiveSource.just("").subscribeOn(BackgroundScheduler.scheduler)
                // The empty string only triggers the mapper; type 2 falls to the branch of apply
                // that clears history.
                val mapped = e_2(source, MenuActionHandler(presenter, 2))
                SingleObserveOn(mapped, AndroidSchedulers.mainThread()).a(HistoryHeaderCountObserver(presenter))
            }
        } else {
            val prefs = fragment.preferences!!
            prefs.putBoolean("PREF_IS_SAVE_HISTORY_SEARCH", true)
        }
    }
}
