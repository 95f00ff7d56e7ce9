package androidx.activity

import ru.selbedex.fssp.ui.fragment.ip.IpFragment
import ru.selbedex.fssp.ui.fragment.subscribe.SubscriptionInfoFragment

/**
 * A screen action chosen by kind: 7 enables the IP number's second form only while the first is
 * empty; 8 deletes the subscription shown.
 */
class FragmentActionRunnable(private val target: Any, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            7 -> {
                val fragment = target as IpFragment
                // The parts are read first so the emptiness check below sees the current text.
                fragment.readIpParts()
                // Typing anything into any part of the first form disables the second.
                fragment.setIpTwoEnabled(
                    fragment.ipOnePart1.isEmpty() && fragment.ipOnePart2.isEmpty() && fragment.ipOnePart3.isEmpty()
                )
            }
            else -> {
                // Every kind other than 7 lands here, so the target must then be a
                // SubscriptionInfoFragment or the cast throws.
                val fragment = target as SubscriptionInfoFragment
                // Nothing happens when no item or no presenter is set.
                fragment.subscriptionItem?.let { fragment.mPresenter?.deleteSubscription(it) }
            }
        }
    }
}
