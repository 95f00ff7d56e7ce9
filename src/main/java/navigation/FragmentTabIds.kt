/*
 * The menu ids of the main activity's fifteen screens, in a fixed order, as one read-only
 * Iterable.
 */
package navigation

import ru.selbedex.fssp.R

/**
 * The ids of the main activity's screens, one fragment each.
 */
object FragmentTabIds {
    @JvmStatic
    val ids: Iterable<Int> = listOf(
        R.id.nav_action_physical,
        R.id.nav_action_juridical,
        R.id.nav_action_ip,
        R.id.nav_action_search_result,
        R.id.nav_action_appeal,
        R.id.nav_action_appeal_detail,
        R.id.nav_action_history_physical,
        R.id.nav_action_history_juridical,
        R.id.nav_action_history_ip,
        R.id.nav_action_information,
        R.id.nav_action_payment,
        R.id.nav_action_subscribe,
        R.id.nav_action_settings,
        R.id.nav_action_subscription_add,
        R.id.nav_action_subscription_info
    )
}
