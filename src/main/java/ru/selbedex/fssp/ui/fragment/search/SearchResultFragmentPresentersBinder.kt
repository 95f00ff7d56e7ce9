package ru.selbedex.fssp.ui.fragment.search

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.selbedex.fssp.presenter.SearchResultPresenter

/**
 * Moxy binder for SearchResultFragment that fills mPresenter with a new SearchResultPresenter.
 */
class `SearchResultFragment$$PresentersBinder` : PresenterBinder<SearchResultFragment>() {

    /**
     * "mPresenter" names the fragment field that bind fills. The cast in bind holds because
     * providePresenter only ever makes a SearchResultPresenter.
     */
    inner class SearchResultPresenterField : PresenterField<SearchResultFragment>("mPresenter", null, SearchResultPresenter::class.java) {

        override fun bind(target: SearchResultFragment, presenter: MvpPresenter<*>) {
            target.mPresenter = presenter as SearchResultPresenter
        }

        /**
         * Each call builds a fresh presenter with no arguments.
         */
        override fun providePresenter(delegated: SearchResultFragment): MvpPresenter<*> = SearchResultPresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in SearchResultFragment>> =
        ArrayList<PresenterField<SearchResultFragment>>(1).apply { add(SearchResultPresenterField()) }
}
