/*
 * Builds request parameter maps and runs server requests and local history and subscription reads
 * as RxJava Singles. The work is subscribed off the main thread, and each result is observed on
 * the Android main thread by an observer that forwards it to the caller's callback. The
 * constructor takes every dependency from App.appComponent. Search parameter maps start from udid
 * and the stored session id; search and addSubscription then merge in baseParams before sending.
 * groupByPayStatus turns a flat result list into a list with header rows, and getResultCount
 * reports the size of the shared items list.
 */
package app.request;

import android.content.Context;

import com.google.gson.Gson;

import components.AppComponent;
import app.error.ApiError;
import i6.RegionChangedEvent;
import h6.PartnerPoint;
import app.data.model.SearchResult;
import c6.AppPreferences;
import app.quanovio.view.CaptchaErrorCallback;
import app.quanovio.view.ErrorSuccessCallback;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.internal.operators.single.SingleZipArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import ru.selbedex.fssp.App;
import ru.selbedex.fssp.R;
import ru.selbedex.fssp.data.entity.HistoryHeader;
import ru.selbedex.fssp.data.entity.SubscriptionItem;
import ru.selbedex.fssp.data.remote.ApiService;
import ru.selbedex.fssp.data.remote.response.BaseResponse;
import ru.selbedex.fssp.data.remote.response.LocationResponse;
import ru.selbedex.fssp.data.remote.response.SearchPay;
import ru.selbedex.fssp.data.remote.response.SubscriptionsUpdateAmountResponse;
import ru.selbedex.fssp.data.remote.response.auth_esia.EsiaStatusResponse;
import ru.selbedex.fssp.data.remote.response.auth_esia.EsiaUrlResponse;

/**
 * Entry point for server requests and local history and subscription lookups; results are
 * delivered to callbacks after being observed on the main thread.
 */
public final class ApiRepository {

    // Scheduler on which the API requests are subscribed.
    public final io.reactivex.Scheduler scheduler = io.reactivex.plugins.RxJavaPlugins.initIoScheduler(io.reactivex.internal.schedulers.IoScheduler::new);

    public final Gson gson = new Gson();
    /**
     * These five fields are set once in the constructor and only read afterwards;
     * SearchHistoryObserver also reads prefs through the repository.
     */
    public HeaderCache historyRepository;
    public SubscriptionRepository subscriptionRepository;
    public AppPreferences prefs;
    public ApiService apiService;
    public Context context;
    public int counter;
    /**
     * items is read by getResultCount and handed to HistorySaver by SearchHistoryObserver; a null
     * list counts as zero results.
     */
    public ArrayList results, items;

    /**
     * Pulls every dependency from the component held in App.appComponent, so that component must
     * already be built before this repository is constructed.
     */
    public ApiRepository() {
        AppComponent component = App.appComponent;
        apiService = component.apiServiceProvider.get();
        prefs = component.preferencesProvider.get();
        historyRepository = component.historyRepositoryProvider.get();
        subscriptionRepository = component.subscriptionRepositoryProvider.get();
        context = component.contextProvider.get();
    }

    /**
     * Static copy of name, url and maxPay from a SearchPay into a new PartnerPoint; it uses no
     * repository state.
     */
    public static PartnerPoint toSearchItem(SearchPay pay) {
        final PartnerPoint item = new PartnerPoint();
        item.title = pay.getName();
        item.url = pay.getUrl();
        item.maxPay = pay.getMaxPay();
        return item;
    }

    public final void addSubscription(HashMap paramsMap, ErrorSuccessCallback callback) {
        // The caller's map is changed in place: udid and ver from baseParams overwrite any keys of
        // the same name, and the same merged map is then given to AddSubscriptionObserver.
        paramsMap.putAll(baseParams());

        io.reactivex.Single addSubscriptionWithParseError = this.apiService.addSubscriptionWithParseError(paramsMap);
        ResponseMapper addSubscriptionMapper = new ResponseMapper(this, 0);

        // The response is first run through ResponseMapper (mode 0), and only then handed to the
        // observer.
        io.reactivex.Single observable = new SingleFlatMap<>(addSubscriptionWithParseError, addSubscriptionMapper).subscribeOn(this.scheduler);
        new SingleObserveOn<>(observable, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new AddSubscriptionObserver(this, paramsMap, callback));
    }

    /**
     * Reads the local subscriptions and the server's update amounts in parallel on
     * Schedulers.io(). The zip emits only after both succeed, and a failure in either goes to
     * SubscriptionNotificationObserver.onError.
     */
    public final void checkSubscriptionNotifications() {
        final io.reactivex.Scheduler backgroundScheduler = io.reactivex.schedulers.Schedulers.io();
        io.reactivex.Single<List<SubscriptionItem>> subscriptions = this.subscriptionRepository.loadSubscriptions().subscribeOn(backgroundScheduler);


        HashMap params = baseParams();

        io.reactivex.Single<BaseResponse<List<SubscriptionsUpdateAmountResponse>>> updateAmount = this.apiService.getSubscriptionsUpdateAmount(params).subscribeOn(backgroundScheduler);


        // Functions.toFunction passes the array elements in order, so AppealsMapper receives the
        // subscription list first and the update-amount response second; swapping the array would
        // swap its arguments.
        SingleZipArray zipped = new SingleZipArray<>(new io.reactivex.SingleSource[]{subscriptions, updateAmount},
                Functions.toFunction(new AppealsMapper(this)));
        new SingleObserveOn<>(zipped, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SubscriptionNotificationObserver());
    }


    /**
     * Unlike buildFormSearchParams, this map has no type key and no session_id. The region is sent
     * as text, so regionId 77 becomes "77".
     */
    public final HashMap buildPersonSearchParams(int regionId, String firstName, String lastName, String middleName, String dateOfBirth) {
        HashMap params = new HashMap();
        params.put("udid", this.prefs.getUdid());
        params.put("first_name", firstName);
        params.put("last_name", lastName);
        // patronymic and date are always present, sent as an empty string when the input is empty,
        // so the server never sees a missing key.
        params.put("patronymic", w3.Utils.isEmpty(middleName) ? "" : middleName);
        params.put("date", w3.Utils.isEmpty(dateOfBirth) ? "" : dateOfBirth);
        params.put("region_id", String.valueOf(regionId));
        return params;
    }

    /**
     * Returns a new map on each call with udid and the fixed version "53". Callers merge it with
     * putAll, so these two keys win over the same keys in the caller's map.
     */
    public final HashMap baseParams() {
        final HashMap paramsMap = new HashMap();
        final String udid = this.prefs.getUdid();
        paramsMap.put("udid", udid);
        paramsMap.put("ver", Integer.toString(53));
        return paramsMap;
    }

    public final void fetchEsiaStatus(ErrorSuccessCallback<EsiaStatusResponse> callback) {
        // Only udid is sent here, with no ver key.
        final HashMap udidParams = udidParams();

        final EsiaStatusObserver observer = new EsiaStatusObserver(callback);
        io.reactivex.Single statusSingle = this.apiService.getEsiaStatus(udidParams).subscribeOn(this.scheduler);
        new SingleObserveOn<>(statusSingle, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // Splits the results into "need pay", "no need pay" and "in process" groups, each preceded by a header item.
    public final ArrayList groupByPayStatus(ArrayList list) {
        // Empty input gives an empty list with no header rows at all.
        if (list.isEmpty()) {
            return new ArrayList();
        }

        ArrayList needPay = new ArrayList<>();
        ArrayList noNeedPay = new ArrayList<>();
        ArrayList inProcess = new ArrayList<>();

        // Each result goes into exactly one group. Pay required is checked first; otherwise a
        // non-null, non-empty ipEnd means no pay is needed; anything else is in process. Input
        // order is kept within each group.
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            SearchResult result = (SearchResult) iterator.next();
            if (result.isPayRequired()) {
                needPay.add(result);
            } else {
                String ipEnd = result.ipEnd;
                if (ipEnd != null && !ipEnd.isEmpty()) {
                    noNeedPay.add(result);
                } else {
                    inProcess.add(result);
                }
            }
        }
        // A header row with viewType 1 comes before each non-empty group. For example, [A pay
        // required, B with ipEnd "x", C with null ipEnd] becomes [need-pay header, A, no-need-pay
        // header, B, in-process header, C], and a list of only C becomes [in-process header, C].
        ArrayList grouped = new ArrayList();
        if (!needPay.isEmpty()) {
            SearchResult header = new SearchResult();
            header.viewType = 1;
            header.title = context.getString(R.string.need_pay_group_header);
            grouped.add(header);
            grouped.addAll(needPay);
        }
        if (!noNeedPay.isEmpty()) {
            final SearchResult header = new SearchResult();
            header.viewType = 1;
            header.title = context.getString(R.string.no_need_pay_group_header);
            grouped.add(header);
            grouped.addAll(noNeedPay);
        }
        if (!inProcess.isEmpty()) {
            final SearchResult header = new SearchResult();
            header.viewType = 1;
            header.title = context.getString(R.string.in_process_group_header);
            grouped.add(header);
            grouped.addAll(inProcess);
        }
        return grouped;
    }

    /**
     * Read from the local header cache with no scheduler applied, so the subscribe thread is
     * whatever getHistory provides.
     */
    public final void getHistoryHeaders(int type, ErrorSuccessCallback callback) {
        io.reactivex.Single singleHeaderObservable = historyRepository.getHistory(type);

        HistoryHeadersObserver res = new HistoryHeadersObserver(callback);
        new SingleObserveOn<>(singleHeaderObservable, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(res);
    }

    public final void fetchRegionCode(ErrorSuccessCallback<Integer> callback) {
        final HashMap baseParams = baseParams();

        // The request sends udid and ver; the region code in a successful response is what gets
        // stored and returned.
        io.reactivex.Single locationSingle = this.apiService.getLocation(baseParams).subscribeOn(this.scheduler);
        new SingleObserveOn<>(locationSingle, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.observers.DisposableSingleObserver() {
                    @Override
                    public final void onError(Throwable e1) {
                        // Any transport or parsing failure is logged and reported as GENERIC,
                        // whatever its cause.
                        timber.log.Timber.e(new Exception(a0.ErrorText.append(
                                e1, new StringBuilder("getLocation() error: ")
                        )));
                        final ApiError error = ApiError.GENERIC;
                        callback.onError(error);
                    }

                    @Override
                    public final void onSuccess(Object o) {
                        final BaseResponse response = (BaseResponse) o;
                        if (response.isSuccess()) {
                            int regionCode = ((LocationResponse) response.data).getRegionCode();
                            // The preference is written before the callback and the event, so
                            // anything they trigger that reads PREF_REGION_CODE_SELECTED sees the
                            // new code.
                            ApiRepository.this.prefs.putInt(regionCode, "PREF_REGION_CODE_SELECTED");
                            callback.onSuccess(regionCode);
                            v5.EventBus.getDefault().post(new RegionChangedEvent());
                            return;
                        }

                        // A response that arrives but reports failure is mapped from its error
                        // name, and nothing is stored.
                        ApiError apiError = ApiError.fromErrorName(response.getErrorName());

                        callback.onError(apiError);
                    }
                });
    }

    public final void fetchLogoutEsiaUrl(ErrorSuccessCallback<EsiaUrlResponse> callback) {
        // Like fetchEsiaStatus, this sends only udid.
        final HashMap udidParams = udidParams();

        io.reactivex.Single logoutUrlSingle = this.apiService.getLogoutEsiaUrl(udidParams).subscribeOn(this.scheduler);
        new SingleObserveOn<>(logoutUrlSingle, io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new LogoutEsiaUrlObserver(callback));
    }


    public final HashMap buildIpSearchParams(String ipNumber) {
        HashMap params = new HashMap();
        params.put("udid", this.prefs.getUdid());
        // type "num" marks a search by proceeding number, as opposed to "form" and "yur" in the
        // other builders.
        params.put("type", "num");

        params.put("ip_number", ipNumber);

        final String sessionId = prefs.preferences.getString("PREF_SESSION_ID", "");

        // A missing preference reads as "", so session_id is sent only when a non-empty id has
        // been stored; the two other search builders and searchBySubscription apply the same rule.
        if (!sessionId.equals("")) {
            params.put("session_id", sessionId);
        }
        return params;
    }

    /**
     * address is added only when it is not empty; region_id is always sent.
     */
    public final HashMap buildOrgSearchParams(String name, int regionId, String address) {
        HashMap params = new HashMap();
        params.put("udid", this.prefs.getUdid());

        params.put("type", "yur");
        params.put("drtr_name", name);
        if (w3.Utils.isNotEmpty(address)) {
            params.put("address", address);
        }
        params.put("region_id", String.valueOf(regionId));
        String sessionId = prefs.preferences.getString("PREF_SESSION_ID", "");
        if (!sessionId.equals("")) {
            params.put("session_id", sessionId);
        }
        return params;
    }

    /**
     * Same name, date and region keys as buildPersonSearchParams, plus type "form" and an optional
     * session_id; searchBySubscription builds the same shape from a SubscriptionItem.
     */
    public final HashMap buildFormSearchParams(int regionId, String firstName, String lastName, String middleName, String dateOfBirth) {
        HashMap params = new HashMap();
        params.put("udid", this.prefs.getUdid());

        params.put("type", "form");

        params.put("first_name", firstName);
        params.put("last_name", lastName);
        params.put("patronymic", w3.Utils.isEmpty(middleName) ? "" : middleName);
        params.put("date", w3.Utils.isEmpty(dateOfBirth) ? "" : dateOfBirth);
        params.put("region_id", String.valueOf(regionId));
        String sessionId = prefs.preferences.getString("PREF_SESSION_ID", "");
        if (!sessionId.equals("")) {
            params.put("session_id", sessionId);
        }
        return params;
    }

    public final int getResultCount() {
        // A null or empty items list gives 0.
        if (items != null && !items.isEmpty()) {
            return this.items.size();
        }
        return 0;
    }

    /**
     * Holds udid only; the ESIA requests use it instead of baseParams, so they carry no ver.
     */
    public final HashMap udidParams() {
        HashMap params = new HashMap();
        params.put("udid", this.prefs.getUdid());
        return params;
    }

    public final void search(HashMap params, int type, boolean saveInHistory, CaptchaErrorCallback callback) {
        // The caller's map is merged with baseParams in place, so the SearchTask receives the map
        // with udid and ver already added.
        params.putAll(baseParams());

        io.reactivex.Single searchSingle = this.apiService.search(params).subscribeOn(this.scheduler);
        new SingleObserveOn<>(searchSingle, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SearchTask(this, type, callback, saveInHistory, params));
    }

    /**
     * Rebuilds the form search for a saved subscription. reset_updates_amount carries the
     * server-side subscription id, and the search is always run as type 1 with saving to history
     * requested.
     */
    public final void searchBySubscription(SubscriptionItem item, CaptchaErrorCallback callback) {
        HashMap params = new HashMap();
        params.put("type", "form");
        params.put("first_name", item.getFirstName());
        params.put("last_name", item.getLastName());
        params.put("patronymic", (w3.Utils.isEmpty(item.getPatronymic()) ? "" : item.getPatronymic()));
        params.put("date", (w3.Utils.isEmpty(item.getDateBirth()) ? "" : item.getDateBirth()));
        params.put("region_id", String.valueOf(item.getRegionId()));
        params.put("reset_updates_amount", String.valueOf(item.getServerSubscriptionId()));
        final String sessionId = this.prefs.preferences.getString("PREF_SESSION_ID", "");
        if (!sessionId.equals("")) {
            params.put("session_id", sessionId);
        }
        // udid and ver are not set here because search adds them.
        this.search(params, 1, true, callback);
    }

    /**
     * Unlike other requests, this one subscribes on Schedulers.io() rather than this.scheduler.
     */
    public final void submitCaptcha(String code, int typeSearch, ErrorSuccessCallback callback) {
        HashMap params = new HashMap();
        // Only the code and base params are sent; typeSearch never reaches the server and is only
        // handed back by CaptchaCodeObserver.
        params.put("code", code);
        params.putAll(this.baseParams());

        io.reactivex.Single captchaSingle = this.apiService.sendCaptchaCode(params).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        final CaptchaCodeObserver observer = new CaptchaCodeObserver(callback, typeSearch);
        new SingleObserveOn<>(captchaSingle, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The token passes through PushTokenChecker, TaskCallback and then ResultMapper. Failures are
     * only logged with the udid and never reach a caller.
     */
    public final void sendPushToken(String token) {
        timber.log.Timber.d("new token = %s", token);
        PushTokenChecker callable = new PushTokenChecker(this, token);

        // SingleFromCallable runs PushTokenChecker only when the chain is subscribed, and
        // subscribeOn moves that call onto this.scheduler.
        final io.reactivex.Single single = new io.reactivex.internal.operators.single.SingleFromCallable<>(callable).subscribeOn(this.scheduler);
        TaskCallback tokenFlatMapper = new TaskCallback(this, 0, token);

        final SingleFlatMap stringSingle = new SingleFlatMap(single, tokenFlatMapper);
        ResultMapper tokenMapper = new ResultMapper(this, token, 0);

        final io.reactivex.internal.operators.single.SingleMap resultSingle = new io.reactivex.internal.operators.single.SingleMap<>(stringSingle, tokenMapper);
        new SingleObserveOn<>(resultSingle, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.observers.DisposableSingleObserver<Object>() {
                    @Override
                    public final void onError(Throwable e1) {
                        String udid = prefs.getUdid();
                        String msg = a0.ErrorText.append(e1, new StringBuilder("sendPushToken() error: "));
                        Exception exception = new Exception(msg);
                        // The udid is logged as the message next to the exception, so failures can
                        // be traced to a device; the error is not passed on.
                        timber.log.Timber.e(exception, udid);

                    }

                    @Override
                    public final void onSuccess(Object o) {
                        timber.log.Timber.d("send push success");
                    }
                });
    }

    /**
     * Starts from a single "" value so that NotificationCountSetter runs on Schedulers.io() when
     * subscribed; it sets the subscription's count of new records to 0.
     */
    public final void updateNotificationCount(long subscriptionId, ErrorSuccessCallback callback) {
        final io.reactivex.Single just = io.reactivex.Single.just("");
        final NotificationCountSetter countSetter = new NotificationCountSetter(this, subscriptionId);


        final io.reactivex.Single updateCountSingle = new io.reactivex.internal.operators.single.SingleMap<>(just, countSetter).subscribeOn(io.reactivex.schedulers.Schedulers.io());

        new SingleObserveOn<>(updateCountSingle, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new UpdateNotificationCountObserver(callback));
    }

}
