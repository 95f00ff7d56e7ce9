/*
 * Moxy presenter binder for IpFragment: it lists the single presenter field mPresenter, creates a
 * new IpPresenter for it and assigns it to the fragment.
 */
package ru.selbedex.fssp.ui.fragment.ip

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import ru.selbedex.fssp.presenter.IpPresenter

class `IpFragment$$PresentersBinder` : PresenterBinder<IpFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in IpFragment>> {
        // A capacity of 1 matches the one presenter field listed.
        val list = ArrayList<PresenterField<in IpFragment>>(1)
        list.add(MvpPresenterFieldBinder())
        return list
    }
    inner class MvpPresenterFieldBinder: PresenterField<IpFragment>(
        "mPresenter",
        null,
        IpPresenter::class.java) {

        override fun bind(target: IpFragment, presenter: MvpPresenter<*>) {
            // The cast expects the IpPresenter that providePresenter creates.
            target.mPresenter = presenter as IpPresenter
        }

        override fun providePresenter(delegated: IpFragment): MvpPresenter<*> {
            return IpPresenter()
        }
    }
}
