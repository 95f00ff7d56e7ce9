/*
 * Routes a click to one of several screen actions. The integer type picks the action, and the
 * stored target is cast to the class that action expects. Codes 0 to 7 each have a fixed action,
 * and any other code runs the target as a Runnable. A target of the wrong class throws
 * ClassCastException when the click happens, not when the listener is built.
 */
package app.ui

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import app.presenter.callback.SettingsEsiaUrlCallback
import ru.selbedex.fssp.R
import ru.selbedex.fssp.ui.activity.AuthActivity
import ru.selbedex.fssp.ui.activity.WebViewActivity
import ru.selbedex.fssp.ui.fragment.AbsFragment
import ru.selbedex.fssp.ui.fragment.ip.IpFragment
import ru.selbedex.fssp.ui.fragment.juridical.JuridicalFragment
import ru.selbedex.fssp.ui.fragment.physical.PhysicalFragment
import ru.selbedex.fssp.ui.fragment.settings.SettingsFragment
import ru.selbedex.fssp.ui.fragment.subscribe.AddSubscriptionFragment
import w3.Utils

/**
 * Click handler whose action on [target] is selected by [type].
 */
class ButtonClickListener(
  private val target: Any,
  private val type: Int
) : View.OnClickListener {

  override fun onClick(view: View) {
    when (type) {
      4 -> {
        val physicalFragment = target as PhysicalFragment
        // Checks that the fragment is attached first, because requireActivity throws otherwise.
        // The preferences property must be non-null here, or the !! throws.
        if (physicalFragment.activity != null && physicalFragment.isAdded) {
          Utils.showPreferencesDialog(physicalFragment.requireActivity(), physicalFragment.preferences!!)
        }
      }
      3 -> {
        val juridicalFragment = target as JuridicalFragment
        if (juridicalFragment.activity != null && juridicalFragment.isAdded) {
          Utils.showPreferencesDialog(juridicalFragment.requireActivity(), juridicalFragment.mPreferences)
        }
      }
      2 -> {
        (target as IpFragment).submitIp()
      }
      7 -> {
        (target as AlertDialog).dismiss()
      }
      1 -> {
        // A detached fragment has no activity, so the click then does nothing.
        val activity: ComponentActivity? = (target as AbsFragment).activity
        activity?.onBackPressed()
      }
      0 -> {
        val activity = target as AuthActivity
        val bundle = Bundle()
        // Hands the policy URL string to WebViewActivity in the intent extras, under the key
        // auth_rules_url.
        bundle.putString("auth_rules_url", activity.getString(R.string.policy_url))

        val webViewIntent = Intent(activity, WebViewActivity::class.java)
        webViewIntent.putExtras(bundle)
        activity.startActivity(webViewIntent)
      }
      6 -> {
        val addSubscriptionFragment = target as AddSubscriptionFragment
        if (addSubscriptionFragment.activity != null && addSubscriptionFragment.isAdded) {
          Utils.showPreferencesDialog(
              addSubscriptionFragment.requireActivity(), addSubscriptionFragment.preferences!!
          )
        }
      }
      5 -> {
        val presenter = (target as SettingsFragment).mPresenter
        // Starts fetching the logout URL; the callback is given the presenter to act on the
        // result.
        presenter.repository.fetchLogoutEsiaUrl(SettingsEsiaUrlCallback(presenter))
      }
      else -> {
        (target as Runnable).run()
      }
    }
  }
}
