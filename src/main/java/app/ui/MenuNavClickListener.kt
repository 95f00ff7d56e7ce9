/*
 * Kind 0 closes the main menu and shows the settings screen. Any other kind asks the presenter's
 * repository to fetch the logout URL and passes the result to a MainEsiaUrlCallback bound to that
 * presenter.
 */
package app.ui

import android.view.View
import app.presenter.callback.MainEsiaUrlCallback
import ru.selbedex.fssp.R
import ru.selbedex.fssp.ui.activity.MainActivity

class MenuNavClickListener(val activity: MainActivity, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                activity.hideMainMenu()
                activity.showFragment(R.id.nav_action_settings)
            }
            else -> {
                val presenter = activity.mPresenter
                presenter.esiaRepository.fetchLogoutEsiaUrl(MainEsiaUrlCallback(presenter))
            }
        }
    }

}
