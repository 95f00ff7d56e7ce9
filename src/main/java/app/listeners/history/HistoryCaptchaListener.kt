/*
 * Takes the captcha code from the history screen's dialog and closes the dialog. Unless a request
 * is already loading or the code is blank, it marks the presenter as loading and shows progress.
 * It then sends the code with the repository's base parameters on the IO scheduler and delivers
 * the result on the main thread to a CaptchaSendObserver that receives the runnable.
 */
package app.listeners.history

import app.quanovio.view.MessageView
import history.CaptchaSendObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import w3.Utils
import io.reactivex.internal.operators.single.SingleObserveOn
import ru.selbedex.fssp.ui.fragment.history.HistoryFragment

class HistoryCaptchaListener(private val fragment: HistoryFragment, private val runnable: Runnable) : MessageView {
    override fun showMessage(message: String?) {
        // The dialog and mPresenter must both be set when this is called, or the !! operators
        // throw. The dialog is dismissed even when the code is blank.
        fragment.dialog!!.dismiss()
        fragment.dialog = null

        val presenter = fragment.mPresenter!!
        if (!presenter.isLoading && !Utils.isBlank(message)) {
            presenter.isLoading = true
            presenter.viewState.showLoading()
            val params = HashMap<String, String?>()
            params["code"] = message
            val repository = presenter.repository
            // The base parameters are added after "code", so a "code" key among them would replace
            // the entered code.
            params.putAll(repository.baseParams() as Map<String, String>)
            val request = repository.apiService.sendCaptchaCode(params).subscribeOn(Schedulers.io())
            SingleObserveOn(request, AndroidSchedulers.mainThread()).subscribe(CaptchaSendObserver(presenter, runnable))
        }
    }
}
