/*
 * Tells Moxy that AuthActivity has one presenter field, mPresenter, with no tag. providePresenter
 * builds an AuthPresenter when Moxy holds none for it, and bind writes the presenter into the
 * activity.
 */
package ru.selbedex.fssp.ui.activity

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.selbedex.fssp.presenter.AuthPresenter

/**
 * Moxy binder for AuthActivity that fills mPresenter with a new AuthPresenter.
 */
class `AuthActivity$$PresentersBinder` : PresenterBinder<AuthActivity>() {

    inner class AuthPresenterField : PresenterField<AuthActivity>("mPresenter", null, AuthPresenter::class.java) {

        override fun bind(activity: AuthActivity, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter makes only AuthPresenter.
            activity.mPresenter = presenter as AuthPresenter
        }

        override fun providePresenter(activity: AuthActivity): MvpPresenter<*> = AuthPresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in AuthActivity>> =
        ArrayList<PresenterField<AuthActivity>>(1).apply { add(AuthPresenterField()) }
}
