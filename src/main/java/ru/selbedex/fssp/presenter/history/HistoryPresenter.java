package ru.selbedex.fssp.presenter.history;

import android.content.Context;

import java.util.HashMap;

import app.request.HeaderCache;
import app.request.ApiRepository;
import app.request.TaskCallback;

import moxy.InjectViewState;

import app.quanovio.view.CaptchaView;
import app.ui.adapter.DeleteCallback;
import app.ui.adapter.UpdateCallback;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import history.DeleteHistoryObserver;
import history.DeleteHistoryTypeObserver;
import history.HeaderHolder;
import history.HistoryDeleteMapper;
import history.HistoryUpdateCallback;

import ru.selbedex.fssp.App;
import ru.selbedex.fssp.data.entity.HistoryHeader;
import ru.selbedex.fssp.presenter.AbsPresenter;

@InjectViewState
public class HistoryPresenter extends AbsPresenter<CaptchaView> {


    public Context context;
    public HeaderCache headerCache;
    public ApiRepository searchRepository;

    /**
     * Written and read across threads, hence volatile; no compound update here is atomic.
     */
    public volatile boolean loading;
    public volatile boolean deleteHeaderLoading;
    public volatile boolean refreshing;
    public volatile boolean deleteHistoryLoading;
    public volatile boolean endReached;

    /**
     * Busy flag of the captcha dialog, set by its listener and cleared by CaptchaSendObserver.
     */
    public volatile boolean isLoading;
    /** The repository again, under the name the captcha dialog's listener reads. */
    public ApiRepository repository;
    /** The history type on screen: 1 person, 2 organisation, 3 IP number. */
    public int historyType = 1;

    /**
     * The entry last searched again from the list, and the row callback that hears about it;
     * updateHeader sets them, and the date dialog's search (FragmentEventHandler) reuses them.
     */
    public HistoryHeader header;
    public HeaderHolder<HistoryHeader> headerHolder;

    /**
     * All dependencies come from the application-wide providers, so App.appComponent must be
     * initialised before this presenter is created.
     */
    public HistoryPresenter() {
        context = App.appComponent.contextProvider.get();

        headerCache = App.appComponent.headerCacheProvider.get();
        searchRepository = App.appComponent.apiRepositoryProvider.get();
        repository = searchRepository;
    }

    /**
     * Searches one entry again and saves the new results in its place; busy flag: loading.
     */
    public void updateHeader(HistoryHeader historyHeader, UpdateCallback callback) {
        if (!loading) {
            loading = true;
            header = historyHeader;
            headerHolder = (HeaderHolder) callback;
            getViewState().showLoading();
            HashMap params = buildSearchParams(historyHeader);
            int type = historyHeader.getTypeSearch();
            searchRepository.search(params, type, false, new HistoryUpdateCallback(this, historyHeader, params, type, callback));
        }
    }

    /**
     * Deletes one entry with its lines; busy flag: deleteHeaderLoading.
     */
    public void deleteHeader(long headerId, DeleteCallback callback) {
        if (!deleteHeaderLoading) {
            deleteHeaderLoading = true;
            getViewState().showLoading();
            Single.just("")
                    .subscribeOn(Schedulers.io())
                    .map(new HistoryDeleteMapper(this, headerId))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DeleteHistoryObserver(this, callback));
        }
    }

    /**
     * Deletes every entry of the type on screen; busy flag: deleteHistoryLoading, which
     * DeleteHistoryTypeObserver clears.
     */
    public void deleteHistory() {
        if (!deleteHistoryLoading) {
            deleteHistoryLoading = true;
            getViewState().showLoading();
            String type = headerCache.getSearchType(historyType);
            Single.just("")
                    .subscribeOn(Schedulers.io())
                    .map(new TaskCallback(this, 2, type))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DeleteHistoryTypeObserver(this, type));
        }
    }


    /**
     * Builds the query map for a stored history entry: type 1 is a person search, type 2 an
     * organisation search, and any other type falls through to the IP number search.
     */
    public final HashMap buildSearchParams(HistoryHeader historyHeader) {
        if (historyHeader.getTypeSearch() == 1) {
            return searchRepository.buildFormSearchParams(historyHeader.getRegionId(), historyHeader.getFirstName(),historyHeader.getLastName(),historyHeader.getPatronymic(),historyHeader.getDateBirth());
        } else if (historyHeader.getTypeSearch() == 2){
            return searchRepository.buildOrgSearchParams(historyHeader.getJuridicalName(), historyHeader.getRegionId(), historyHeader.getJuridicalAddress());
        }else {
            return searchRepository.buildIpSearchParams(historyHeader.getIpNumber());
        }
    }
}
