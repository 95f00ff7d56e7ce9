/*
 * Handles a finished search. It hands the results to the search task's callback, and then, when
 * the user preference and the task's own flag both allow it, saves the search to history in the
 * background. The save uses the task's params, type and the repository's items list. A failure
 * reports GENERIC and saves nothing.
 */
package app.request;

import io.reactivex.internal.operators.single.SingleObserveOn;

import java.util.ArrayList;
import java.util.List;

import app.error.ApiError;

public final class SearchHistoryObserver extends io.reactivex.observers.DisposableSingleObserver {

    public final SearchTask task;

    public SearchHistoryObserver(SearchTask task) {
        super();
        this.task = task;
    }

    @Override
    public void onError(Throwable e1) {

        timber.log.Timber.e(e1);
        task.callback.onError(ApiError.GENERIC);

    }

    @Override
    public void onSuccess(Object obj) {

        final List results = (List) obj;
        // The callback runs before the save is started, so the caller gets the results even if
        // saving later fails.
        task.callback.onSuccess(results);
        ApiRepository repository = task.repository;

        // A missing preference reads as false, so nothing is saved until the user turns the
        // setting on, even when saveHistory was requested.
        final boolean saveAllowed = repository.prefs.preferences.getBoolean("PREF_IS_SAVE_HISTORY_SEARCH", false);
        if (saveAllowed && task.saveHistory) {
            ArrayList items = repository.items;

            // The save runs on Schedulers.io(), SaveHistoryObserver on the main thread. The save
            // receives the task's merged params, its type, and the repository's current items.
            final io.reactivex.Single emptyString = io.reactivex.Single.just("").subscribeOn(io.reactivex.schedulers.Schedulers.io());

            HistorySaver saveHistoryFunction = new HistorySaver(repository, task.map, task.type, items);
            io.reactivex.internal.operators.single.SingleMap saveSingle = new io.reactivex.internal.operators.single.SingleMap<>(emptyString, saveHistoryFunction);


            new SingleObserveOn<>(saveSingle, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new SaveHistoryObserver());
        }

    }
}
