package app.dialog

import android.app.DatePickerDialog
import android.text.format.DateFormat
import android.widget.DatePicker
import android.widget.EditText
import w3.Utils
import com.google.android.material.textfield.TextInputLayout
import java.util.GregorianCalendar

/**
 * Слушатель выбора даты. Выбранную дату устанавливает как значение указанного в конструкторе поля и сохраняет для
 * использования при последующем открытии DatePicker
 */
class DateFieldListener(private val editText: EditText,
    private val layout: TextInputLayout) : DatePickerDialog.OnDateSetListener {

    /**
     * Stores the choice as the date kept in Utils, so the next picker opens on it.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        Utils.year = year
        Utils.month = month
        Utils.day = dayOfMonth
        val gregorianCalendar = GregorianCalendar(Utils.year, Utils.month, Utils.day)
        // For example, year 2001, month 0, day 9 gives "09.01.2001", since month is zero-based.
        editText.setText(DateFormat.format("dd.MM.yyyy", gregorianCalendar.time))
        // Turning off error display and clearing the text removes any earlier validation message.
        layout.isErrorEnabled = false
        layout.error = null
    }
}
