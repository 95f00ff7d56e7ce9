package app.dialog

import android.content.DialogInterface

/**
 * Слушатель нажатия кнопки. Может быть использована для связывания runnable с кнопкой диалога или list item диалога.
 * Runnable может быть null, в этом случае данный слушатель просто закрывает диалог как DismissDialogClickListener
 */
class NullableRunnableDismissListener(val runnable: Runnable?) : DialogInterface.OnClickListener {

    /**
     * Same order as RunnableDismissListener: dismiss, then run if non-null.
     */
    override fun onClick(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
        runnable?.run()
    }
}
