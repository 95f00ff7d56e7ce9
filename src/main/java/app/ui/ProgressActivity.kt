/*
 * Base activity that gives subclasses two loading indicators and maps API error codes to messages.
 * One indicator is a non-cancelable, transparent progress dialog; the other is an indeterminate
 * spinner laid over the content root. setContentView records the root view group the overlay is
 * added to, so showLoading shows nothing until a content view is set. onDestroy clears the
 * handler's pending messages and any dialog still showing.
 */
package app.ui

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import app.common.ActivityHelper
import app.error.ApiError
import app.quanovio.view.ProgressView
import moxy.MvpAppCompatActivity
import ru.selbedex.fssp.R

/**
 * Представление, отображающее простую анимацию загрузки\ошибки
 */
abstract class ProgressActivity : MvpAppCompatActivity(), ProgressView {

  /**
   * Bound to the main looper; its queue is emptied in onDestroy.
   */
  private lateinit var mHandler: Handler
  /**
   * Host of the progress overlay; it stays null until setContentView runs, and the view overload
   * leaves it null when the view passed is not a ViewGroup.
   */
  private var contentGroup: ViewGroup? = null
  /**
   * Holds only the latest overlay, so hideLoading removes just that one and then clears the
   * reference.
   */
  private var progressOverlay: ViewGroup? = null
  private lateinit var mAlertProgressDialog: AlertDialog

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Keeps the soft keyboard hidden when the activity opens.
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    val view = LayoutInflater.from(this).inflate(R.layout.view_progress, null)
    mAlertProgressDialog = AlertDialog.Builder(
        this
    )
        .setCancelable(false)
        .setView(view)
        .create()
    if (mAlertProgressDialog.window != null) {
      // With a transparent background and wrap-content size, only the inflated progress view
      // shows, not a full-width dialog frame.
      mAlertProgressDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
      val layoutParams = WindowManager.LayoutParams()
      layoutParams.copyFrom(mAlertProgressDialog.window!!.attributes)
      layoutParams.width = WRAP_CONTENT
      layoutParams.height = WRAP_CONTENT
      mAlertProgressDialog.window!!.attributes = layoutParams
    }
    ActivityHelper()
    mHandler = Handler(mainLooper)
  }

  final override fun onDestroy() {
    mHandler.removeCallbacksAndMessages(null)
    // A progress dialog still showing goes with the activity, so its window is not leaked.
    hideProgressDialog()
    super.onDestroy()
  }

  final override fun setContentView(layoutResID: Int) {
    super.setContentView(layoutResID)
    val contentViewGroup = findViewById<ViewGroup>(android.R.id.content)
    if (contentViewGroup.childCount > 0) {
      // The first child of android.R.id.content is the inflated layout root; a root that is not a
      // ViewGroup throws ClassCastException here.
      contentGroup = contentViewGroup.getChildAt(0) as ViewGroup
    }
  }

  /**
   * Records the given layout root as the host for the progress overlay.
   */
  final override fun setContentView(view: android.view.View) {
    super.setContentView(view)
    contentGroup = view as? ViewGroup
  }

  final fun hideProgressDialog() {
    // Both show and hide check isShowing, so calling either twice is harmless.
    if (mAlertProgressDialog.isShowing) {
      mAlertProgressDialog.dismiss()
    }
  }

  final fun showProgressDialog() {
    if (!mAlertProgressDialog.isShowing) {
      mAlertProgressDialog.show()
    }
  }

  open fun getErrorMessage(errorEvent: ApiError): String {
    // Codes 2000 to 2003 map to fixed string resources; any other code falls back to the error's
    // own message.
    return when (errorEvent.code) {
      2002 -> getText(R.string.error_location).toString()
      2003 -> getText(R.string.error_sync).toString()
      2000 -> getText(R.string.error_data).toString()
      2001 -> {
        // For 2001, a connected active network means a connection error, while no network means no
        // internet. A missing ConnectivityManager counts as no network.
        val connectivityManager = applicationContext.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager?
        val networkInfo = if (connectivityManager == null) null else connectivityManager.activeNetworkInfo
        val connectedNetwork = networkInfo != null && networkInfo.isConnected
        if (connectedNetwork)
          getText(R.string.error_connection).toString()
        else
          getText(R.string.error_internet).toString()
      }
      else -> errorEvent.message
    }
  }

  final override fun showLoading() {
    showProgressOverlay(contentGroup)
  }

  final override fun hideLoading() {
    if (contentGroup != null) {
      contentGroup!!.removeView(progressOverlay)
    }
    progressOverlay = null
  }

  fun showProgressOverlay(parentView: ViewGroup?) {
    // Builds a new full-size FrameLayout with a centered indeterminate spinner on each call. With
    // a null parent, the overlay is built and tracked but never shown.
    val progressBar = ProgressBar(this)
    progressBar.isIndeterminate = true

    progressOverlay = FrameLayout(this)
    progressOverlay!!.layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)

    val progressLayoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
    progressLayoutParams.gravity = Gravity.CENTER

    progressOverlay!!.addView(progressBar, progressLayoutParams)

    parentView?.addView(progressOverlay)
  }

}
