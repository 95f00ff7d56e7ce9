package androidx.activity

import ru.selbedex.fssp.ui.fragment.settings.SettingsFragment

/**
 * The settings screen's "keep the history" answer: history saving stays on.
 */
class KeepHistoryRunnable(private val target: Any, private val kind: Int) : Runnable {

    /**
     * The target must be a SettingsFragment, or the cast throws.
     */
    override fun run() {
        (target as SettingsFragment).binding.switcherHistorySearch.isChecked = true
    }
}
