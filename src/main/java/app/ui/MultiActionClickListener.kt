/*
 * Dispatches clicks from several screens by kind, casting target to the screen that kind expects.
 * Kinds 0 to 5 each make one short call on that screen: open the auth disclaimer in
 * WebViewActivity, show the subscribe tab, show settings, clear the juridical or physical form, or
 * open the fragment's url in a browser and close the dialog. Kind 6 opens a birth-date picker for
 * a new subscription. Any other kind asks the main activity manager to show the add-subscription
 * screen.
 */
package app.ui

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.ScreenUtils
import w3.Utils
import app.subscribe.datepicker.AddSubscriptionDateListener
import ru.selbedex.fssp.R
import ru.selbedex.fssp.ui.activity.AuthActivity
import ru.selbedex.fssp.ui.activity.MainActivity
import ru.selbedex.fssp.ui.activity.WebViewActivity
import ru.selbedex.fssp.ui.fragment.history.HistoryFragment
import ru.selbedex.fssp.ui.fragment.juridical.JuridicalFragment
import ru.selbedex.fssp.ui.fragment.physical.PhysicalFragment
import ru.selbedex.fssp.ui.fragment.search.MaxPayDialogFragment
import ru.selbedex.fssp.ui.fragment.subscribe.AddSubscriptionFragment
import ru.selbedex.fssp.ui.fragment.subscribe.SubscriptionFragment

class MultiActionClickListener(val target: Any?, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> { val obj = target as AuthActivity;
                val bundle = Bundle()
                // The disclaimer address reaches WebViewActivity in the intent extras under the
                // key auth_rules_url.
                bundle.putString("auth_rules_url", obj.getString(R.string.auth_disclaimer_url))
                val intent = Intent(obj, WebViewActivity::class.java)
                intent.putExtras(bundle)
                obj.startActivity(intent)
            }
            1 -> { val obj = target as MainActivity;
                obj.hideMainMenu()
                obj.showSubscribeTab()
            }
            2 -> { val obj = target as HistoryFragment;
                obj.router?.showSettings()
            }
            3 -> { val obj = target as JuridicalFragment;
                obj.clearForm()
            }
            4 -> { val obj = target as PhysicalFragment;
                obj.clearForm()
            }
            5 -> { val obj = target as MaxPayDialogFragment;
                obj.startActivity(Utils.browserIntent(obj.url))
                // dismiss runs after startActivity, so the dialog closes once the browser intent
                // has been sent.
                obj.dismiss()
            }
            6 -> { val obj = target as AddSubscriptionFragment;
                // Start the picker from the date already entered, when it is valid
                val currentDate = ScreenUtils.parseDate(obj.binding.birthDateField)
                // When the field does not hold a valid date, the fragment keeps its stored day,
                // month and year. Those values must be non-null, or the !! calls below throw.
                if (currentDate.isValid) {
                    obj.day = currentDate.day
                    obj.month = currentDate.month
                    obj.year = currentDate.year
                }
                // A fragment that is no longer attached to an activity has no context for the
                // dialog, so nothing is shown.
                if (obj.activity != null) {
                    DatePickerDialog(
                        obj.requireActivity(),
                        AddSubscriptionDateListener(obj),
                        obj.year!!,
                        obj.month!!,
                        obj.day!!,
                    ).also {
                        it.setTitle(obj.resources.getString(R.string.birthday_title))
                        // The picker is capped at the value from ScreenUtils.getMaxDate(), so no date after it can
                        // be chosen.
                        it.datePicker.maxDate = ScreenUtils.getMaxDate()
                    }.show()
                }
            }
            else -> { val obj = target as SubscriptionFragment;
                obj.mMainActivityManager.showAddSubscription()
            }
        }
    }

}
