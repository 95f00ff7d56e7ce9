/*
 * onSuccess checks in a fixed order: captcha, then success, then conversion, so a captcha response
 * never reaches the error path. The converted rows are stored in repository.items before grouping
 * starts. Grouping runs on the io scheduler, and its result is observed on the main thread by a
 * SearchHistoryObserver given this task, whose public fields stay readable there.
 */
package app.request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.data.model.SearchResult;
import app.error.ApiError;
import app.quanovio.view.CaptchaErrorCallback;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;
import ru.selbedex.fssp.data.remote.response.BaseResponse;
import ru.selbedex.fssp.data.remote.response.SearchPay;
import ru.selbedex.fssp.data.remote.response.SearchResponse;

/**
 * Receives one search response: a captcha demand goes to the callback's captcha path, a server
 * error to its error path, and a list of records becomes result rows, kept in the repository's
 * items and handed on grouped by pay status.
 */
public final class SearchTask extends DisposableSingleObserver<BaseResponse<SearchResponse>> {

    public final ApiRepository repository;
    public final int type;
    public final CaptchaErrorCallback callback;
    public final boolean saveHistory;
    /**
     * The search parameters as given. This task only stores them.
     */
    public final HashMap map;

    public SearchTask(ApiRepository repository, int type, CaptchaErrorCallback callback, boolean saveHistory, HashMap map) {
        this.repository = repository;
        this.type = type;
        this.callback = callback;
        this.saveHistory = saveHistory;
        this.map = map;
    }

    @Override
    public void onError(Throwable e) {
        timber.log.Timber.e(new Exception(a0.ErrorText.append(e, new StringBuilder("search() error: "))));
        // Every thrown error, whatever its kind, is shown as the connection error, code 2001.
        callback.onError(ApiError.NETWORK);
    }

    @Override
    public void onSuccess(BaseResponse<SearchResponse> response) {
        if (response.isErrorCaptcha()) {
            // The captcha passed on is null when the response carries no data.
            callback.onCaptchaError(response.data == null ? null : response.data.getCaptcha());
            return;
        }
        if (!response.isSuccess()) {
            callback.onError(ApiError.fromErrorName(response.getErrorName()));
            return;
        }
        ArrayList<SearchResult> results = new ArrayList<>();
        // A success with no data or no list gives an empty result list rather than a failure.
        List<ru.selbedex.fssp.data.remote.response.SearchResult> list = response.data == null ? null : response.data.getSearchResultList();
        if (list != null) {
            for (ru.selbedex.fssp.data.remote.response.SearchResult record : list) {
                results.add(toResult(record));
            }
        }
        // Stored before grouping, so repository.items holds the flat rows and not the grouped
        // ones.
        repository.items = results;
        // Equivalent to observeOn(AndroidSchedulers.mainThread()): the grouping map runs on io and
        // SearchHistoryObserver is called on the main thread.
        new io.reactivex.internal.operators.single.SingleObserveOn<>(
                Single.just(results).map(repository::groupByPayStatus).subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread()
        ).subscribe(new SearchHistoryObserver(this));
    }

    /**
     * viewType stays 0 and title stays null, so every converted row is a record and never a
     * header.
     */
    private static SearchResult toResult(ru.selbedex.fssp.data.remote.response.SearchResult record) {
        SearchResult result = new SearchResult();
        result.name = record.getName();
        result.exeProduction = record.getExeProduction();
        result.details = record.getDetails();
        result.ipEnd = record.getIpEnd();
        result.subject = record.getSubject();
        result.department = record.getDepartment();
        result.bailiff = record.getBailiff();
        // payItems is always a list, empty when the record has no pays, so hasPayments() is false
        // for such a row.
        result.payItems = new ArrayList<>();
        if (record.getSearchPayList() != null) {
            for (SearchPay pay : record.getSearchPayList()) {
                result.payItems.add(ApiRepository.toSearchItem(pay));
            }
        }
        return result;
    }
}
