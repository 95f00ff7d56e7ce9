/*
 * Closes the main menu and switches the bottom navigation to the IP tab, using the activity and
 * binding given at construction.
 */
package app.ui

import android.view.View
import app.ui.binding.ActivityMainBinding
import ru.selbedex.fssp.R
import ru.selbedex.fssp.ui.activity.MainActivity

class IpNavClickListener(val activity: MainActivity, val binding: ActivityMainBinding) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.hideMainMenu()
        binding.bottomNavigation.selectedItemId = R.id.nav_action_ip
    }

}
