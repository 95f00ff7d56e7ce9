/*
 * Gives Moxy AppealFragment's one presenter field, tagged mPresenter. providePresenter makes a new
 * AppealPresenter only when Moxy holds none under that tag. bind casts the presenter Moxy hands
 * over and writes it into the fragment's mPresenter.
 */
package ru.selbedex.fssp.ui.fragment.appeal

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.selbedex.fssp.presenter.AppealPresenter

/**
 * Moxy binder for AppealFragment that fills mPresenter with a new AppealPresenter.
 */
class `AppealFragment$$PresentersBinder` : PresenterBinder<AppealFragment>() {

    inner class AppealPresenterField : PresenterField<AppealFragment>("mPresenter", null, AppealPresenter::class.java) {

        override fun bind(target: AppealFragment, presenter: MvpPresenter<*>) {
            target.mPresenter = presenter as AppealPresenter
        }

        override fun providePresenter(delegated: AppealFragment): MvpPresenter<*> = AppealPresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in AppealFragment>> =
        ArrayList<PresenterField<AppealFragment>>(1).apply { add(AppealPresenterField()) }
}
