/*
 * Tells Moxy how to fill PhysicalFragment's one presenter field, tagged mPresenter.
 * providePresenter makes a new PhysicalPresenter only when Moxy holds none under that tag. bind
 * casts the presenter Moxy hands over and stores it in the fragment's mPresenter field.
 */
package ru.selbedex.fssp.ui.fragment.physical

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.selbedex.fssp.presenter.PhysicalPresenter

/**
 * Moxy binder for PhysicalFragment that fills mPresenter with a new PhysicalPresenter.
 */
class `PhysicalFragment$$PresentersBinder` : PresenterBinder<PhysicalFragment>() {

    inner class PhysicalPresenterField : PresenterField<PhysicalFragment>("mPresenter", null, PhysicalPresenter::class.java) {

        override fun bind(target: PhysicalFragment, presenter: MvpPresenter<*>) {
            target.mPresenter = presenter as PhysicalPresenter
        }

        override fun providePresenter(delegated: PhysicalFragment): MvpPresenter<*> = PhysicalPresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in PhysicalFragment>> =
        ArrayList<PresenterField<PhysicalFragment>>(1).apply { add(PhysicalPresenterField()) }
}
