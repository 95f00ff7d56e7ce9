/*
 * Tells Moxy how to fill WebViewActivity's one presenter field, tagged mPresenter. Moxy calls
 * providePresenter for a new EsiaWebViewPresenter only when it holds none under that tag, so a
 * kept presenter is reused. bind casts the presenter Moxy hands over and stores it in mPresenter,
 * and getPresenterFields lists that single field.
 */
package ru.selbedex.fssp.ui.activity

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.selbedex.fssp.presenter.EsiaWebViewPresenter

/**
 * Moxy binder for WebViewActivity that fills mPresenter with a new EsiaWebViewPresenter.
 */
class `WebViewActivity$$PresentersBinder` : PresenterBinder<WebViewActivity>() {

    inner class EsiaWebViewPresenterField :
        PresenterField<WebViewActivity>("mPresenter", null, EsiaWebViewPresenter::class.java) {

        override fun bind(activity: WebViewActivity, presenter: MvpPresenter<*>) {
            activity.mPresenter = presenter as EsiaWebViewPresenter
        }

        override fun providePresenter(activity: WebViewActivity): MvpPresenter<*> = EsiaWebViewPresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in WebViewActivity>> =
        ArrayList<PresenterField<WebViewActivity>>(1).apply { add(EsiaWebViewPresenterField()) }
}
