package app.request;

import io.reactivex.internal.operators.single.SingleObserveOn;

import java.util.ArrayList;
import java.util.List;

import app.error.ApiError;
import c6.AppPreferences;

public final class SearchHistoryObserver extends io.reactivex.observers.DisposableSingleObserver {

    public final SearchTask presenter;

    public SearchHistoryObserver(SearchTask presenter) {
        super();
        this.presenter = presenter;
    }

    /**
     * Search results reach the callback before any history save. The save runs only when the user
     * preference is on and the task allows saving.
     */
    @Override
    public void onError(Throwable e1) {

        timber.log.Timber.e(e1);
        presenter.callback.onError(ApiError.GENERIC);

    }

    @Override
    public void onSuccess(Object obj) {

        final List results = (List) obj;
        SearchTask task = this.presenter;
        task.callback.onSuccess(results);
        ApiRepository repository = task.repository;

        AppPreferences prefs = repository.prefs;
        final boolean value = prefs.preferences.getBoolean("PREF_IS_SAVE_HISTORY_SEARCH", false);
        if (value && task.saveHistory) {
            ArrayList items = repository.items;

            // The save runs on c5.a_2.a, and SaveHistoryObserver is notified on w4.a_2.a(). It
            // receives the task's merged params, its type, and the repository's current items.
            final io.reactivex.Single emptyString = io.reactivex.Single.just("").subscribeOn(io.reactivex.schedulers.Schedulers.io());

            HistorySaver saveHistoryFunction = new HistorySaver(repository, task.map, task.type, items);
            io.reactivex.internal.operators.single.SingleMap saveSingle = new io.reactivex.internal.operators.single.SingleMap<>(emptyString, saveHistoryFunction);


            new SingleObserveOn<>(saveSingle, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new SaveHistoryObserver());
        }

    }
}
