/*
 * Supplies Moxy with one field, "mPresenter" with no tag. Its providePresenter builds a
 * SubscriptionPresenter, and its bind assigns it to the fragment.
 */
package ru.selbedex.fssp.ui.fragment.subscribe

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.selbedex.fssp.presenter.SubscriptionPresenter

/**
 * Moxy binder for SubscriptionFragment that fills mPresenter with a new SubscriptionPresenter.
 */
class `SubscriptionFragment$$PresentersBinder` : PresenterBinder<SubscriptionFragment>() {

    inner class SubscriptionPresenterField : PresenterField<SubscriptionFragment>("mPresenter", null, SubscriptionPresenter::class.java) {

        override fun bind(target: SubscriptionFragment, presenter: MvpPresenter<*>) {
            // A presenter of another class makes this cast throw.
            target.mPresenter = presenter as SubscriptionPresenter
        }

        /**
         * A new presenter per call; the fragment argument is unused.
         */
        override fun providePresenter(delegated: SubscriptionFragment): MvpPresenter<*> = SubscriptionPresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in SubscriptionFragment>> =
        ArrayList<PresenterField<SubscriptionFragment>>(1).apply { add(SubscriptionPresenterField()) }
}
