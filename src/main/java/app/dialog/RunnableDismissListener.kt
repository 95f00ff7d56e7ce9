package app.dialog

import android.content.DialogInterface
import androidx.activity.KeepHistoryRunnable

/**
 * Слушатель нажатия кнопки. Может быть использована для связывания runnable с кнопкой диалога или list item диалога.
 * Runnable может быть null, в этом случае данный слушатель просто закрывает диалог как DismissDialogClickListener
 */
class RunnableDismissListener(runnable: KeepHistoryRunnable?) : DialogInterface.OnClickListener {

    val runnable: Runnable? = runnable

    /**
     * Dismisses first, then runs the runnable, so the runnable sees the dialog already closed; a
     * null runnable only dismisses.
     */
    override fun onClick(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
        runnable?.run()
    }
}
