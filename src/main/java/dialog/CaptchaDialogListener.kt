package dialog

import app.presenter.callback.IpSearchRetryCallback
import app.quanovio.view.DateChangeListener
import ru.selbedex.fssp.ui.fragment.ip.IpFragment

/**
 * The captcha dialog's "new picture" button on the IP number search: the search runs again, and
 * a new captcha replaces the picture in the open dialog.
 */
class CaptchaDialogListener(private val target: Any, private val kind: Int) : DateChangeListener {

    override fun startSearch() {
        // target must be an IpFragment. Any other object fails this cast with a
        // ClassCastException. kind is not read here.
        val fragment = target as IpFragment
        // Without a presenter the tap does nothing.
        val presenter = fragment.mPresenter ?: return
        val params = fragment.buildSearchParams()
        // The flag stops a second tap from starting another search while one is running.
        if (!presenter.captchaRetryLoading) {
            presenter.captchaRetryLoading = true
            presenter.viewState.showSearchProgress()
            presenter.interactor.search(params, 3, true, IpSearchRetryCallback(presenter, params))
        }
    }
}
