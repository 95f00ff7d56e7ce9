/*
 * Wraps one UI action as a Runnable so it can be posted and run later. An integer kind chooses the
 * branch. Each branch casts the stored target and argument to the types it needs, so a mismatched
 * pairing fails with ClassCastException only when the runnable runs. Kinds 0 to 3 are named in the
 * companion object. Any other value loads an HTML string into an InformationFragment's web view.
 */
package app.ui.dispatch

import android.content.Intent
import android.graphics.Typeface
import androidx.room.q
import androidx.room.y_2
import androidx.core.content.res.ResourcesCompat
import ru.selbedex.fssp.ui.activity.SplashActivity
import ru.selbedex.fssp.ui.fragment.search.InformationFragment

class UiTaskRunnable(
    val target: Any,
    val kind: Int,
    val argument: Any
) : Runnable {

    override fun run() {
        when (kind) {
            LOAD_SUCCESS -> (target as ResourcesCompat.FontCallback).onFontRetrieved(argument as Typeface)
            INTERCEPT_QUERY -> {
                target as q
                argument as String
                throw NullPointerException()
            }
            RUN_THEN_RELEASE -> {
                val r = target as Runnable
                val executor = argument as y_2
                // The finally block makes executor.a() run even when r.run() throws, and the
                // exception still propagates afterwards.
                try {
                    r.run()
                } finally {
                    executor.a()
                }
            }
            START_LAUNCH_ACTIVITY -> {
                with(target as SplashActivity) {
                    // The splash screen finishes only after the next activity has been started, so
                    // the app is not left with no screen.
                    startActivity(argument as Intent)
                    supportFinishAfterTransition()
                }
            }
            else -> with(target as InformationFragment) {
                // With a null base URL and a null history URL, the string is rendered as
                // standalone HTML encoded as UTF-8.
                binding.webView.loadDataWithBaseURL(null, argument as String, "text/html; charset=UTF-8", "UTF-8", null)
            }
        }
    }

    companion object {
        const val LOAD_SUCCESS = 0
        const val INTERCEPT_QUERY = 1
        const val RUN_THEN_RELEASE = 2
        const val START_LAUNCH_ACTIVITY = 3
    }
}
