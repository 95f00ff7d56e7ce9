/*
 * Handles the result of updating the history header at a fixed position. A non-null HistoryHeader
 * replaces the entry. The row is redrawn and view is told even when the result is null. Both
 * failure kinds go to onUpdateError, and a captcha retry resubmits the same update through a mode
 * 1 HistoryActionTask.
 */
package app.ui.adapter

import app.error.ApiError
import history.HeaderHolder
import ru.selbedex.fssp.data.entity.HistoryHeader
import ru.selbedex.fssp.data.remote.response.CaptchaResponse

internal class UpdateCallback(
    private val adapter: HistoryAdapter,
    private val position: Int
) : HeaderHolder<Any?> {
    override fun onResult(result: Any?) {
        val updated: HistoryHeader? = result as HistoryHeader?
        if (updated != null)
            adapter.headers!![position] = updated

        adapter.notifyItemChanged(position)
        adapter.view?.onUpdateSuccess()
    }

    override fun onFailure(error: ApiError) {
        adapter.view?.onUpdateError(error)
    }

    override fun onUpdateFailure(error: ApiError) {
        adapter.view?.onUpdateError(error)
    }

    override fun onCaptchaSuccess(captchaResponse: CaptchaResponse) {
        adapter.view!!.updateCaptchaCode(captchaResponse.url)
    }

    override fun onCaptchaRetry(captchaResponse: CaptchaResponse) {
        adapter.view!!.sendCaptchaCode(HistoryActionTask(adapter, position, 1), captchaResponse.url)
    }
}
