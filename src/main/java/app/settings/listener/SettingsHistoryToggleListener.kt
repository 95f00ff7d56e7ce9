package app.settings.listener

import android.widget.CompoundButton
import app.menu.MenuActionHandler
import app.presenter.callback.HistoryHeaderCountObserver
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.internal.operators.single.SingleMap
import ru.selbedex.fssp.ui.fragment.settings.SettingsFragment

class SettingsHistoryToggleListener(private val fragment: SettingsFragment) : CompoundButton.OnCheckedChangeListener {

    /**
     * Unchecking counts the stored history, and the screen asks before clearing it; checking only
     * re-enables saving, it never restores anything already cleared.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (!isChecked) {
            val presenter = fragment.mPresenter
            // The isLoading flag guards against a second count starting while one is running; it
            // is set before the async chain so repeated toggles are ignored.
            if (!presenter.isLoading) {
                presenter.isLoading = true
                presenter.viewState.showLoading()
                // the history is counted in the background, the result is delivered on the main thread
                val source = Single.just("").subscribeOn(Schedulers.io())
                // The empty string only triggers the mapper; type 2 falls to the branch of apply
                // that counts the history headers.
                val mapped = SingleMap(source, MenuActionHandler(presenter, 2)) as Single<Int>
                SingleObserveOn(mapped, AndroidSchedulers.mainThread()).subscribe(HistoryHeaderCountObserver(presenter))
            }
        } else {
            val prefs = fragment.preferences!!
            prefs.putBoolean("PREF_IS_SAVE_HISTORY_SEARCH", true)
        }
    }
}
