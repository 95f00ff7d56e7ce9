package app.dialog

import android.app.Activity
import android.app.DatePickerDialog
import android.widget.EditText
import androidx.core.view.ScreenUtils
import androidx.fragment.app.FragmentActivity
import w3.Utils
import com.google.android.material.textfield.TextInputLayout
import ru.selbedex.fssp.R

class BirthdayPickerRunnable(private val editText: EditText, activity: FragmentActivity,
    private val layout: TextInputLayout) : Runnable {

    private val activity: Activity = activity

    /**
     * A valid date already in the field becomes the picker's starting date; otherwise the last
     * date kept in Utils is reused.
     */
    override fun run() {
        val baseDate = ScreenUtils.parseDate(editText)
        if (baseDate.isValid) {
            Utils.year = baseDate.year
            Utils.month = baseDate.month
            Utils.day = baseDate.day
        }
        val datePickerDialog = DatePickerDialog(activity,
            DateFieldListener(editText, layout),
            Utils.year,
            Utils.month,
            Utils.day)
        datePickerDialog.setTitle(activity.getString(R.string.birthday_title))
        // The latest selectable date is capped by the value ScreenUtils.getMaxDate returns.
        datePickerDialog.datePicker.maxDate = ScreenUtils.getMaxDate()
        datePickerDialog.show()
    }
}
