package ru.selbedex.fssp.presenter;

import android.content.Context;

import app.request.HeaderCache;
import app.request.ApiRepository;

import moxy.InjectViewState;

import app.quanovio.view.EsiaExitView;

import ru.selbedex.fssp.App;

@InjectViewState
public class SettingsPresenter extends AbsPresenter<EsiaExitView> {
    public ApiRepository settingsRepository;
    public volatile boolean isLoaded;
    public HeaderCache preferenceStore;
    public volatile boolean isSaving;
    public Context context;
    /** The same objects under the names the screen's listeners read. */
    public ApiRepository repository;
    public HeaderCache settings;
    /**
     * Busy flags: the history switch (set by its listener), clearing the history (cleared by
     * DeleteHistoryObserver).
     */
    public volatile boolean isLoading;
    public volatile boolean deleteHistoryLoading;

    /**
     * Pulls the repository, header cache and context from App.appComponent at construction; the context
     * is held for the presenter's lifetime.
     */
    public SettingsPresenter(){
        settingsRepository = App.appComponent.apiRepository.get();
        preferenceStore = App.appComponent.headerCache.get();
        context = App.appComponent.context.get();
        repository = settingsRepository;
        settings = preferenceStore;
    }
}
