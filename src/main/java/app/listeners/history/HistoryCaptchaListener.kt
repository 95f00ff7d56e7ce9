package app.listeners.history

import app.quanovio.view.MessageView
import app.presenter.observer.CaptchaCodeObserver
import w3.DateSettings
import io.reactivex.internal.operators.single.SingleObserveOn
import ru.selbedex.fssp.ui.fragment.history.HistoryFragment

/**
 * Receives the captcha text typed into the fragment's dialog; the dialog must be open when this is
 * called, since it is dismissed unconditionally.
 */
class HistoryCaptchaListener(private val fragment: HistoryFragment, private val runnable: Runnable) : MessageView {
    override fun showMessage(message: String?) {
        fragment.dialog!!.dismiss()
        fragment.dialog = null

        val presenter = fragment.mPresenter!!
        // Ignored while a request is in flight or when the code is blank, so a double submit never
        // sends twice.
        if (!presenter.isLoading && !DateSettings.isBlank(message)) {
            presenter.isLoading = true
            presenter.viewState.showProgress()
            val params = HashMap<String, String?>()
            params["code"] = message
            val repository = presenter.repository
            // Base params are added after the code, so a "code" key among them would overwrite the
            // typed value.
            params.putAll(repository.baseParams())
            val request = repository.api.sendCaptchaCode(params).e(c5.a_2.a)
            SingleObserveOn(request, w4.a_2.a()).a(CaptchaCodeObserver(presenter, runnable))
        }
    }
}
