package ru.selbedex.fssp.presenter.history;

import android.content.Context;

import java.util.HashMap;

import app.request.HeaderCache;
import app.request.ApiRepository;

import moxy.InjectViewState;

import app.quanovio.view.CaptchaView;

import r6.HeaderHolder;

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
    public volatile boolean searching;
    public volatile boolean refreshing;
    public volatile boolean failed;
    public volatile boolean endReached;

    public HistoryHeader header;
    public HeaderHolder<HistoryHeader> headerHolder;

    /**
     * All dependencies come from the application-wide providers, so App.logTree must be
     * initialised before this presenter is created.
     */
    public HistoryPresenter() {
        context = App.logTree.contextProvider.get();

        headerCache = App.logTree.headerCacheProvider.get();
        searchRepository = App.logTree.apiRepositoryProvider.get();
    }


    /**
     * Builds the query map for a stored history entry: type 1 is a person search, type 2 an
     * organisation search, and any other type falls through to the IP number search.
     */
    public final HashMap search(HistoryHeader historyHeader) {
        if (historyHeader.getTypeSearch() == 1) {
            return searchRepository.buildFormSearchParams(historyHeader.getRegionId(), historyHeader.getFirstName(),historyHeader.getLastName(),historyHeader.getPatronymic(),historyHeader.getDateBirth());
        } else if (historyHeader.getTypeSearch() == 2){
            return searchRepository.buildOrgSearchParams(historyHeader.getJuridicalName(), historyHeader.getRegionId(), historyHeader.getJuridicalAddress());
        }else {
            return searchRepository.buildIpSearchParams(historyHeader.getIpNumber());
        }
    }
}
