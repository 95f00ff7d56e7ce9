/*
 * Gives Moxy one presenter field, named "mPresenter" with no tag. providePresenter builds a
 * SubscriptionAddPresenter, and bind writes it into the fragment.
 */
package ru.selbedex.fssp.ui.fragment.subscribe

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.selbedex.fssp.presenter.SubscriptionAddPresenter

/**
 * Moxy binder for AddSubscriptionFragment that fills mPresenter with a new SubscriptionAddPresenter.
 */
class `AddSubscriptionFragment$$PresentersBinder` : PresenterBinder<AddSubscriptionFragment>() {

    inner class SubscriptionAddPresenterField : PresenterField<AddSubscriptionFragment>("mPresenter", null, SubscriptionAddPresenter::class.java) {

        override fun bind(target: AddSubscriptionFragment, presenter: MvpPresenter<*>) {
            // Throws ClassCastException for a presenter of any other class.
            target.mPresenter = presenter as SubscriptionAddPresenter
        }

        /**
         * Each call makes a fresh presenter; the fragment argument is ignored.
         */
        override fun providePresenter(delegated: AddSubscriptionFragment): MvpPresenter<*> = SubscriptionAddPresenter()
    }

    /**
     * A one-element list sized for that single field.
     */
    override fun getPresenterFields(): List<PresenterField<in AddSubscriptionFragment>> =
        ArrayList<PresenterField<AddSubscriptionFragment>>(1).apply { add(SubscriptionAddPresenterField()) }
}
