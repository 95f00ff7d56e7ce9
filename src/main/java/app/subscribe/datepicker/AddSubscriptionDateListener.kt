/*
 * Stores the picked year, month and day on the add-subscription fragment, writes the date as
 * dd.MM.yyyy into its birth date field and clears that field's error.
 */
package app.subscribe.datepicker

import android.app.DatePickerDialog
import android.text.format.DateFormat
import android.widget.DatePicker
import java.util.GregorianCalendar
import ru.selbedex.fssp.ui.fragment.AbsFragment
import ru.selbedex.fssp.ui.fragment.subscribe.AddSubscriptionFragment

class AddSubscriptionDateListener(private val fragment: AddSubscriptionFragment) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        fragment.year = year
        fragment.month = month
        fragment.day = day
        // The month is zero-based, as DatePicker delivers it, so GregorianCalendar(2000, 0, 5) is
        // formatted as 05.01.2000.
        val gregorianCalendar = GregorianCalendar(fragment.year!!, fragment.month!!, fragment.day!!)
        val birthday = DateFormat.format("dd.MM.yyyy", gregorianCalendar.time)
        fragment.binding.birthDateField.setText(birthday)
        AbsFragment.clearError(fragment.binding.dateInputLayout)
    }
}
