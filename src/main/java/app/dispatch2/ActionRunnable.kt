/*
 * Runs one action chosen by kind and casts target to the type that action needs, so a null or
 * wrongly typed target throws when run; only the default branch accepts null. Kind 1 recreates an
 * activity. Below API 28 it first tries a reflective relaunch through RecreateHelper, and it falls
 * back to Activity.recreate whenever that path gives up or throws.
 */
package app.dispatch2

import android.app.Activity
import android.os.Build
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.quanovio.view.DateChangeListener
import app.ui.callbacks.RecreateHelper
import app.ui.callbacks.RecreateTokenRunnable
import app.ui.callbacks.UnregisterCallbacksRunnable
import w3.Utils
import java.util.Arrays
import ru.selbedex.fssp.ui.activity.MainActivity
import ru.selbedex.fssp.ui.fragment.ip.IpFragment
import ru.selbedex.fssp.ui.fragment.search.InformationFragment

class ActionRunnable(
    val target: Any?,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val toolbar = target as Toolbar
                toolbar.collapseActionView()
            }
            1 -> {
                val activity = target as Activity
                // A finishing activity is left alone and is not recreated.
                if (!activity.isFinishing) {
                    val sdkInt = Build.VERSION.SDK_INT
                    // Below API 28 the activity is relaunched through ActivityThread; a plain recreate is the fallback.
                    val recreated = if (sdkInt >= 28) {
                        activity.recreate()
                        true
                    } else run relaunch@{
                        val isApi26Or27 = sdkInt == 26 || sdkInt == 27
                        val relaunchMethod = RecreateHelper.requestRelaunchActivityMethod
                        // The reflective path gives up when API 26 or 27 lacks the relaunch
                        // method, or when neither performStop variant was found; for example, API
                        // 24 with both performStop methods null returns false.
                        if (isApi26Or27 && relaunchMethod == null ||
                            RecreateHelper.performStopActivity2ParamsMethod == null && RecreateHelper.performStopActivity3ParamsMethod == null
                        ) {
                            return@relaunch false
                        }
                        try {
                            val token = RecreateHelper.tokenField.get(activity) ?: return@relaunch false
                            val activityThread = RecreateHelper.mainThreadField.get(activity) ?: return@relaunch false
                            val application = activity.application
                            val callbacks = RecreateHelper.LifecycleCheckCallbacks(activity)
                            // The callbacks are registered before the relaunch so they are in
                            // place during it. Both runnables are posted to the same main handler,
                            // so the token runnable runs before the unregister one.
                            application.registerActivityLifecycleCallbacks(callbacks)
                            val mainHandler = RecreateHelper.mainHandler
                            mainHandler.post(RecreateTokenRunnable(callbacks, token))
                            try {
                                // Only API 26 and 27 relaunch reflectively; lower levels call
                                // recreate while the callbacks are registered.
                                if (isApi26Or27) {
                                    relaunchMethod!!.invoke(activityThread, token, null, null, 0, false, null, null, false, false)
                                } else {
                                    activity.recreate()
                                }
                            } finally {
                                // The unregister runnable is posted in finally so the callbacks
                                // are removed even if the relaunch throws.
                                mainHandler.post(UnregisterCallbacksRunnable(application, callbacks))
                            }
                            true
                        } catch (e: Throwable) {
                            false
                        }
                    }
                    if (!recreated) {
                        activity.recreate()
                    }
                }
            }
            2 -> {
                val db = target as androidx.room.k_2
                val lock = db.l
                // Under l's monitor this clears g. Then, under i's monitor, it sets every entry of
                // b to false and sets d, and it closes h if that is not null; the monitors are
                // taken l before i.
                synchronized(lock) {
                    db.g = false
                    val footprint = db.i
                    synchronized(footprint) {
                        Arrays.fill(footprint.b, false)
                        footprint.d = true
                    }
                    db.h?.close()
                }
            }
            3 -> {
                val supportSQLiteDatabase = target as androidx.room.s
                throw NullPointerException()
            }
            4 -> {
                val activity = target as MainActivity
                // A subscribeId of zero or below leaves the activity unchanged.
                if (activity.subscribeId > 0L) {
                    activity.showSubscribeTab()
                }
            }
            5 -> {
                val fragment = target as IpFragment
                // The part-two fields are read first. IP one is enabled only if all four are
                // empty, so ipTwoPart3 = "5" disables it.
                fragment.readIpParts()
                if (Utils.isEmpty(fragment.ipTwoPart1) && Utils.isEmpty(fragment.ipTwoPart2) &&
                    Utils.isEmpty(fragment.ipTwoPart3) && Utils.isEmpty(fragment.ipTwoPart4)
                ) {
                    fragment.setIpOneEnabled(true)
                } else {
                    fragment.setIpOneEnabled(false)
                }
            }
            6 -> {
                val fragment = target as InformationFragment
                fragment.binding.buttonRow.visibility = View.VISIBLE
            }
            else -> {
                // Any kind outside 0 to 6 ends up here; a null target does nothing.
                val listener = target as DateChangeListener?
                listener?.startSearch()
            }
        }
    }
}
