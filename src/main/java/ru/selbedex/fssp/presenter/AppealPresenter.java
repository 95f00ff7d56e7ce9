package ru.selbedex.fssp.presenter;

import app.quanovio.view.AppealsView;
import app.request.ApiRepository;
import app.request.AppealsDbObserver;
import app.request.AppealsMapper;
import app.request.AppealsObserver;
import app.request.ResponseMapper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import moxy.InjectViewState;

import ru.selbedex.fssp.App;

/**
 * Appeals: the pages of `multimedia`, kept in the database by the load, and read back from it when
 * the server cannot be reached.
 */
@InjectViewState
public class AppealPresenter extends AbsPresenter<AppealsView> {
    public ApiRepository repository;
    /**
     * The field is volatile so that a flag cleared by a callback is seen here. It only guards
     * against a second load.
     */
    public volatile boolean isLoading;

    public AppealPresenter() {
        repository = App.appComponent.apiRepository.get();
    }

    public void loadAppeals() {
        // A load that is already running is not started again. AppealPresenterCallback or
        // AppealPresenterDbCallback clears the flag.
        if (!isLoading) {
            isLoading = true;
            getViewState().showLoadAppealsProgress();
            // The request runs on repository.scheduler and the result arrives on the main thread.
            repository.apiService.getAppeals(repository.baseParams())
                    .subscribeOn(repository.scheduler)
                    .flatMap(new ResponseMapper(repository, 1))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AppealsObserver(new AppealPresenterCallback(this)));
        }
    }

    /**
     * The pages stored by the last load that reached the server.
     */
    public void loadAppealsFromDb() {
        // There is no isLoading check here. This runs inside a load already flagged, from
        // AppealPresenterCallback's error path.
        repository.historyRepository.getAppealCategories()
                .subscribeOn(Schedulers.io())
                .map(new AppealsMapper(repository))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppealsDbObserver(new AppealPresenterDbCallback(this)));
    }
}
