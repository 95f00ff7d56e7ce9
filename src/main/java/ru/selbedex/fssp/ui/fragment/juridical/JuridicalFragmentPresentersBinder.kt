/*
 * Tells Moxy how to fill JuridicalFragment's one presenter field, tagged mPresenter.
 * providePresenter makes a new JuridicalPresenter only when Moxy holds none under that tag. bind
 * casts the presenter Moxy hands over and stores it in the fragment's mPresenter field.
 */
package ru.selbedex.fssp.ui.fragment.juridical

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.selbedex.fssp.presenter.JuridicalPresenter

/**
 * Moxy binder for JuridicalFragment that fills mPresenter with a new JuridicalPresenter.
 */
class `JuridicalFragment$$PresentersBinder` : PresenterBinder<JuridicalFragment>() {

    inner class JuridicalPresenterField : PresenterField<JuridicalFragment>("mPresenter", null, JuridicalPresenter::class.java) {

        override fun bind(target: JuridicalFragment, presenter: MvpPresenter<*>) {
            target.mPresenter = presenter as JuridicalPresenter
        }

        override fun providePresenter(delegated: JuridicalFragment): MvpPresenter<*> = JuridicalPresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in JuridicalFragment>> =
        ArrayList<PresenterField<JuridicalFragment>>(1).apply { add(JuridicalPresenterField()) }
}
