/*
 * Connects MainActivity to Moxy: its one presenter field writes the MainPresenter into mPresenter,
 * providePresenter builds a plain MainPresenter when a new one is needed, and getPresenterFields
 * hands that single field to Moxy.
 */
package ru.selbedex.fssp.ui.activity

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.selbedex.fssp.presenter.MainPresenter

class `MainActivity$$PresentersBinder` : PresenterBinder<MainActivity>() {

    inner class MainPresenterField : PresenterField<MainActivity>("mPresenter", null, MainPresenter::class.java) {

        override fun bind(activity: MainActivity, presenter: MvpPresenter<*>) {
            activity.mPresenter = presenter as MainPresenter
        }

        override fun providePresenter(activity: MainActivity): MvpPresenter<*> {
            return MainPresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<in MainActivity>> {
        return ArrayList<PresenterField<MainActivity>>(1).apply {
            add(MainPresenterField())
        }
    }
}
