package ru.selbedex.fssp.ui.fragment

import android.app.AlertDialog
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ScreenUtils
import app.error.ApiError
import app.quanovio.view.DateChangeListener
import app.quanovio.view.MainRouter
import app.quanovio.view.MessageView
import app.quanovio.view.ProgressView
import app.ui.ButtonClickListener
import app.ui.ProgressActivity
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import moxy.MvpAppCompatFragment
import ru.selbedex.fssp.R
import w3.Utils

/**
 * Base of the main activity's screens: the router to the other screens, the toolbar's back
 * button, messages, errors and the progress shown over the activity.
 */
abstract class AbsFragment : MvpAppCompatFragment(), ProgressView {

    /**
     * Null until whoever shows the fragment sets it; every call through host is then skipped, so
     * results, history and rows lead nowhere.
     */
    @JvmField
    var host: MainRouter? = null

    /**
     * Null when the fragment has no activity or the activity is not a ProgressActivity; every
     * progress and error call then does nothing.
     */
    private val progressActivity: ProgressActivity?
        get() = activity as? ProgressActivity

    fun setupToolbar(toolbar: Toolbar) {
        toolbar.setNavigationIcon(R.drawable.ic_back)
        toolbar.setNavigationOnClickListener(ButtonClickListener(this, 1))
    }

    fun showMessage(message: String) {
        // requireContext throws when the fragment is not attached.
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    fun showError(error: ApiError) {
        // The error text comes from the activity, so without one the error is dropped and no
        // message is shown.
        val activity = progressActivity ?: return
        showMessage(activity.getErrorMessage(error))
    }

    /** Opens the captcha dialog while the fragment has its activity; null when it has none. */
    fun openCaptcha(url: String?, onCode: MessageView, onRefresh: DateChangeListener): AlertDialog? {
        val activity = activity ?: return null
        return Utils.createCaptchaDialog(activity, url, onCode, onRefresh).also { it.show() }
    }

    /** Shows the new captcha image in the captcha dialog, if one is open, and empties its code field. */
    fun showNewCaptcha(dialog: AlertDialog?, url: String?) {
        // Null when openCaptcha found no activity; there is then no dialog to refresh.
        val shown = dialog ?: return
        ScreenUtils.loadImage(shown.findViewById<View>(R.id.image_captcha) as ImageView, url, 4.0f, 24.0f)
        // The field is emptied so a code typed for the old image is not sent with the new one.
        shown.findViewById<AppCompatEditText>(R.id.code_captcha).setText("")
    }

    fun showInfoSnackBar(message: String) {
        // A snackbar needs a view: before onCreateView or after the view is gone the message is
        // dropped.
        val view = view ?: return
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
    }

    fun showProgress() {
        progressActivity?.showProgressDialog()
    }

    fun hideProgress() {
        progressActivity?.hideProgressDialog()
    }

    override fun showLoading() {
        progressActivity?.showLoading()
    }

    override fun hideLoading() {
        progressActivity?.hideLoading()
    }

    companion object {
        @JvmStatic
        fun clearError(layout: TextInputLayout) {
            // Both are reset, so the layout neither shows the old text nor keeps room for an error
            // line.
            layout.isErrorEnabled = false
            layout.error = null
        }
    }
}
