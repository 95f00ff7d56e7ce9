/*
 * Button listener that only dismisses the dialog it belongs to.
 */
package app.dialog

import android.content.DialogInterface

class DismissDialogClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
    }
}
