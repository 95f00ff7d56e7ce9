package app.ui.adapter

import app.error.ApiError
import history.HeaderHolder
import ru.selbedex.fssp.R
import ru.selbedex.fssp.data.remote.response.CaptchaResponse

internal class DeleteCallback(
    private val adapter: HistoryAdapter,
    private val headerId: Long
) : HeaderHolder<Any?> {
    override fun onResult(result: Any?) {
        // A null result or a false result both count as failure.
        val deleted = result as Boolean? == true
        if (deleted) {
            // The entry is looked up by its id where it stands now, as rows above it may have gone
            // since the delete was asked for; it is removed first, and then the removal is reported.
            val position = adapter.headers!!.indexOfFirst { it.id == headerId }
            if (position != -1) {
                adapter.headers!!.removeAt(position)
                adapter.notifyItemRemoved(position)
            }
            // Once the last header is gone, the view switches to its empty state; this requires
            // view to be non-null.
            if (adapter.headers!!.isEmpty())
                adapter.view!!.showEmptyView()
        } else {
            val error = ApiError(adapter.context!!.getString(R.string.error_delete_history))
            adapter.view?.onDeleteError(error)
        }
    }

    override fun onFailure(error: ApiError) {
        adapter.view?.onDeleteError(error)
    }

    override fun onUpdateFailure(error: ApiError) {
        adapter.view?.onUpdateError(error)
    }

    override fun onCaptchaSuccess(captchaResponse: CaptchaResponse) {
        adapter.view!!.updateCaptchaCode(captchaResponse.url)
    }

    override fun onCaptchaRetry(captchaResponse: CaptchaResponse) {
        // On a delete, a captcha retry is reported as an error and not retried.
        adapter.view?.onDeleteError(ApiError.CAPTCHA_ERROR)
    }
}
