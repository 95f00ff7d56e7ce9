/*
 * Dispatches a click to an action chosen by the integer type, casting the held target to the class
 * that code expects. The actions are date picking, the consent toggle, opening a list row, showing
 * a payment, dismissing a dialog, and opening a website in a browser. Code 9 runs the target as a
 * Runnable, and any unmatched code treats it as an AlertDialog. A target of another class throws
 * ClassCastException on click.
 */
package app.ui

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.view.View
import androidx.core.view.ScreenUtils
import app.ui.adapter.AppealAdapter
import app.ui.adapter.SubscriptionAdapter
import app.ui.binding.ConsentBinding
import app.listeners.physical.PhysicalDateSetListener
import ru.selbedex.fssp.R
import ru.selbedex.fssp.ui.fragment.physical.PhysicalFragment
import ru.selbedex.fssp.ui.fragment.search.InformationFragment
import ru.selbedex.fssp.ui.fragment.search.MaxPayDialogFragment
import ru.selbedex.fssp.ui.fragment.settings.SettingsFragment
import ru.selbedex.fssp.ui.fragment.subscribe.AddSubscriptionFragment
import ru.selbedex.fssp.ui.fragment.subscribe.SubscriptionInfoFragment
import w3.Utils

/**
 * Click handler whose action on [target] is selected by [type].
 */
class FragmentClickListener(
  private val target: Any,
  val type: Int
) : View.OnClickListener {

  override fun onClick(v: View) {
    when (type) {
      3 -> {
        val physicalFragment = target as PhysicalFragment
        // Seeds the picker with the date typed in the input when it parses. Otherwise the
        // fragment's stored year, month and day are used; they must then be non-null, or the !!
        // below throws.
        val birthday = ScreenUtils.parseDate(physicalFragment.binding.dateInput)
        if (birthday.isValid) {
          physicalFragment.year = birthday.year
          physicalFragment.month = birthday.month
          physicalFragment.day = birthday.day
        }
        if (physicalFragment.activity != null) {
          val dialog = DatePickerDialog(
              physicalFragment.requireActivity(),
              PhysicalDateSetListener(physicalFragment),
              physicalFragment.year!!,
              physicalFragment.month!!,
              physicalFragment.day!!
          )
          dialog.setTitle(physicalFragment.resources.getString(R.string.birthday_title))
          // The latest selectable date is capped at ScreenUtils.getMaxDate().
          dialog.datePicker.maxDate = ScreenUtils.getMaxDate()
          dialog.show()
        }
      }
      0 -> {
        val checked = (target as ConsentBinding).checkBox.isChecked
        // Keeps the consent button enabled exactly while the checkbox is checked.
        target.button.isEnabled = checked
      }
      1 -> {
        // adapterPosition is -1 when the holder is no longer bound, so that case is skipped, as is
        // an empty list.
        val position = (target as AppealAdapter.AppealViewHolder).adapterPosition
        if (target.outer.items.isNotEmpty() && position != -1) {
          val appeal = target.outer.items[position]
          val listener = target.outer.listener
          listener?.showAppealDetail(appeal)
        }
      }
      2 -> {
        val position = (target as SubscriptionAdapter.SubscriptionViewHolder).adapterPosition
        val items = target.outer.subscriptions
        // The subscription list can be null, unlike the appeal list, so it is null-checked before
        // the size and position checks.
        if (items != null && items.isNotEmpty() && position >= 0) {
          val sub = items[position]
          val listener = target.outer.listener
          listener?.showSubscribeInfo(sub)
        }
      }
      8 -> {
        (target as SubscriptionInfoFragment).onActionClick()
      }
      7 -> {
        (target as AddSubscriptionFragment).showDatePicker()
      }
      4 -> {
        val informationFragment = target as InformationFragment
        val payment = informationFragment.payment
        // Only a non-null payment that reports isValid reaches the listener; a missing listener
        // makes the click do nothing.
        if (payment != null && payment.isValid()) {
          val listener = informationFragment.listener
          listener?.showPayment(informationFragment.payment!!)
        }
      }
      5 -> {
        (target as MaxPayDialogFragment).dismiss()
      }
      6 -> {
        val settingsFragment = target as SettingsFragment
        if (settingsFragment.activity != null) {
          // The browser is opened only while the fragment still has an activity.
          settingsFragment.requireActivity()
              .startActivity(Utils.browserIntent("https://fssp.gov.ru/"))
        }
      }
      9 -> {
        (target as Runnable).run()
      }
      else -> {
        (target as AlertDialog).dismiss()
      }
    }
  }
}
