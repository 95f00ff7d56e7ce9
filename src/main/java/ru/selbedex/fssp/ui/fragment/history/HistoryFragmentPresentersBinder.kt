/*
 * Tells Moxy how to fill HistoryFragment's one presenter field under the tag mPresenter.
 * providePresenter makes a new HistoryPresenter only when Moxy holds none for that tag. bind casts
 * the presenter it is given and assigns it to mPresenter.
 */
package ru.selbedex.fssp.ui.fragment.history

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.selbedex.fssp.presenter.history.HistoryPresenter

/**
 * Moxy binder for HistoryFragment that fills mPresenter with a new HistoryPresenter.
 */
class `HistoryFragment$$PresentersBinder` : PresenterBinder<HistoryFragment>() {

    inner class HistoryPresenterField : PresenterField<HistoryFragment>("mPresenter", null, HistoryPresenter::class.java) {

        override fun bind(target: HistoryFragment, presenter: MvpPresenter<*>) {
            target.mPresenter = presenter as HistoryPresenter
        }

        override fun providePresenter(delegated: HistoryFragment): MvpPresenter<*> = HistoryPresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in HistoryFragment>> =
        ArrayList<PresenterField<HistoryFragment>>(1).apply { add(HistoryPresenterField()) }
}
