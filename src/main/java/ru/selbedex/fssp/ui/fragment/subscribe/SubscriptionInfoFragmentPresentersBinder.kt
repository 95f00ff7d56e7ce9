/*
 * Moxy reads one field from here, "mPresenter" with no tag. providePresenter creates a
 * SubscriptionInfoPresenter, and bind stores it in the fragment's @JvmField.
 */
package ru.selbedex.fssp.ui.fragment.subscribe

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.selbedex.fssp.presenter.SubscriptionInfoPresenter

/**
 * Moxy binder for SubscriptionInfoFragment that fills mPresenter with a new SubscriptionInfoPresenter.
 */
class `SubscriptionInfoFragment$$PresentersBinder` : PresenterBinder<SubscriptionInfoFragment>() {

    inner class SubscriptionInfoPresenterField : PresenterField<SubscriptionInfoFragment>("mPresenter", null, SubscriptionInfoPresenter::class.java) {

        override fun bind(target: SubscriptionInfoFragment, presenter: MvpPresenter<*>) {
            // Throws ClassCastException if Moxy hands over another presenter class.
            target.mPresenter = presenter as SubscriptionInfoPresenter
        }

        /**
         * Builds a new presenter each time; the fragment passed in plays no part.
         */
        override fun providePresenter(delegated: SubscriptionInfoFragment): MvpPresenter<*> = SubscriptionInfoPresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in SubscriptionInfoFragment>> =
        ArrayList<PresenterField<SubscriptionInfoFragment>>(1).apply { add(SubscriptionInfoPresenterField()) }
}
