/*
 * Tells moxy how to supply SettingsFragment's presenter. getPresenterFields returns a single field
 * descriptor: its providePresenter builds a new SettingsPresenter, and its bind stores that
 * presenter into mPresenter.
 */
package ru.selbedex.fssp.ui.fragment.settings

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.selbedex.fssp.presenter.SettingsPresenter

class `SettingsFragment$$PresentersBinder` : moxy.PresenterBinder<SettingsFragment>() {

    inner class MPresenterField : moxy.presenter.PresenterField<SettingsFragment>("mPresenter", null, SettingsPresenter::class.java) {

        override fun bind(delegated: SettingsFragment, presenter: moxy.MvpPresenter<*>) {
            // The cast requires the presenter that moxy passes in to be a SettingsPresenter, as
            // providePresenter creates.
            delegated.mPresenter = presenter as SettingsPresenter
        }

        override fun providePresenter(delegated: SettingsFragment): moxy.MvpPresenter<*> {
            return SettingsPresenter()
        }

    }

    override fun getPresenterFields(): MutableList<moxy.presenter.PresenterField<in SettingsFragment>> {
        val presenters = ArrayList<moxy.presenter.PresenterField<in SettingsFragment>>(1)

        presenters.add(MPresenterField())

        return presenters
    }

}
