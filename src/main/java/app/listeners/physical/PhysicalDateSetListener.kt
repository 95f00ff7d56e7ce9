/*
 * Stores a date picked in the physical-person screen on the fragment, shows it in the date field
 * and clears any error on the date layout.
 */
package app.listeners.physical

import android.app.DatePickerDialog
import android.text.format.DateFormat
import android.widget.DatePicker
import java.util.GregorianCalendar
import ru.selbedex.fssp.ui.fragment.AbsFragment
import ru.selbedex.fssp.ui.fragment.physical.PhysicalFragment

class PhysicalDateSetListener(private val fragment: PhysicalFragment) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        fragment.year = year
        fragment.month = month
        fragment.dayOfMonth = day

        // The month stays zero-based as the picker passes it, which matches GregorianCalendar. For
        // example, year 1990, month 0 and day 5 display as 05.01.1990.
        val gregorianCalendar = GregorianCalendar(fragment.year!!, fragment.month!!, fragment.dayOfMonth!!)
        fragment.binding.dateInput.setText(DateFormat.format("dd.MM.yyyy", gregorianCalendar.time))

        AbsFragment.clearError(fragment.binding.dateLayout)
    }
}
