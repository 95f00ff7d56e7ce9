/*
 * Saves the region tapped in a dialog list under PREF_REGION_CODE_SELECTED, closes the dialog and
 * posts a RegionChangedEvent on the default EventBus.
 */
package app.dialog

import android.app.AlertDialog
import android.view.View
import android.widget.AdapterView
import app.data.model.Region
import v5.EventBus
import i6.RegionChangedEvent
import c6.AppPreferences

class RegionSelectListener(private val preferences: AppPreferences, private val dialog: AlertDialog) :
    AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The tapped position indexes Region.regions directly, so the list must show regions in
        // that same order.
        val region = Region.regions[position]
        preferences.save(region.code, "PREF_REGION_CODE_SELECTED")
        dialog.dismiss()
        EventBus.getDefault().post(RegionChangedEvent())
    }
}
