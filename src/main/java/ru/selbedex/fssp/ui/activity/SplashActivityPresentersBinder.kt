/*
 * Tells Moxy that SplashActivity has one presenter field, mPresenter, with no tag.
 * providePresenter builds a SplashPresenter when Moxy holds none for it, and bind writes the
 * presenter into the activity.
 */
package ru.selbedex.fssp.ui.activity

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.selbedex.fssp.presenter.SplashPresenter

/**
 * Moxy binder for SplashActivity that fills mPresenter with a new SplashPresenter.
 */
class `SplashActivity$$PresentersBinder` : PresenterBinder<SplashActivity>() {

    inner class SplashPresenterField : PresenterField<SplashActivity>("mPresenter", null, SplashPresenter::class.java) {

        override fun bind(activity: SplashActivity, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter makes only SplashPresenter.
            activity.mPresenter = presenter as SplashPresenter
        }

        override fun providePresenter(activity: SplashActivity): MvpPresenter<*> = SplashPresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in SplashActivity>> =
        ArrayList<PresenterField<SplashActivity>>(1).apply { add(SplashPresenterField()) }
}
