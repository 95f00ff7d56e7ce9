package app.request;

import android.content.Context;

import com.google.gson.Gson;

import di.AppComponent;
import app.error.ApiError;
import i6.RegionChangedEvent;
import model.SearchItem;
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
 * delivered to callbacks after being observed on the w4.a_2.a() scheduler.
 */
public final class ApiRepository {

    // Scheduler on which the API requests are subscribed.
    public final v4.p_2 scheduler = b5.a_2.a(io.reactivex.internal.schedulers.g_2::new);

    public final Gson gson = new Gson();
    public HeaderCache historyRepository;
    public SubscriptionRepository subscriptionRepository;
    public AppPreferences prefs;
    public ApiService apiService;
    public Context context;
    public int counter;
    public ArrayList results, items;

    /**
     * Pulls every dependency from the component held in App.logTree, so that component must
     * already be built before this repository is constructed.
     */
    public ApiRepository() {
        AppComponent component = App.logTree;
        apiService = component.apiServiceProvider.get();
        prefs = component.preferencesProvider.get();
        historyRepository = component.historyRepositoryProvider.get();
        subscriptionRepository = component.subscriptionRepositoryProvider.get();
        context = component.contextProvider.get();
    }

    public static SearchItem toSearchItem(SearchPay pay) {
        final SearchItem item = new SearchItem();
        item.name = pay.getName();
        item.url = pay.getUrl();
        item.maxPay = pay.getMaxPay();
        return item;
    }

    /**
     * Adds udid and ver to the caller's map in place, so the same map passed to the observer
     * already carries them.
     */
    public final void addSubscription(HashMap paramsMap, ErrorSuccessCallback callback) {
        paramsMap.putAll(baseParams());

        v4.q addSubscriptionWithParseError = this.apiService.addSubscriptionWithParseError(paramsMap);
        AddSubscriptionMapper addSubscriptionMapper = new AddSubscriptionMapper(this, 0);

        // The response is first run through AddSubscriptionMapper, and only then handed to the
        // observer.
        v4.q observable = new SingleFlatMap<>(addSubscriptionWithParseError, addSubscriptionMapper).e(this.scheduler);
        new SingleObserveOn<>(observable, w4.a_2.a())
                .a(new AddSubscriptionObserver(this, paramsMap, callback));
    }

    /**
     * Loads local subscriptions and server update amounts in parallel and zips them; if either
     * source fails, the whole zip fails and only a log entry results.
     */
    public final void checkSubscriptionNotifications() {
        final v4.p_2 backgroundScheduler = c5.a_2.a;
        v4.q<List<SubscriptionItem>> subscriptions = this.subscriptionRepository.loadSubscriptions().e(backgroundScheduler);


        HashMap params = baseParams();

        v4.q<BaseResponse<List<SubscriptionsUpdateAmountResponse>>> updateAmount = this.apiService.getSubscriptionsUpdateAmount(params).e(backgroundScheduler);


        SingleZipArray zipped = new SingleZipArray<>(new Functions.a_2<>(new SubscriptionsZipper(this)),
                new v4.u_2[]{subscriptions, updateAmount});
        new SingleObserveOn<>(zipped, w4.a_2.a())
                .a(new SubscriptionNotificationObserver());
    }


    /**
     * Empty middle name or birth date is sent as "" rather than omitted, so the server always
     * receives both keys. No type or session_id is added here.
     */
    public final HashMap buildPersonSearchParams(int i, String firstName, String lastName, String middleName, String dateOfBirth) {
        HashMap params = new HashMap();
        params.put("udid", this.prefs.getUdid());
        params.put("first_name", firstName);
        params.put("last_name", lastName);
        params.put("patronymic", w3.a_2.U(middleName) ? "" : middleName);
        String str2 = "";
        params.put("date", w3.a_2.U(dateOfBirth) ? str2 : dateOfBirth);
        params.put("region_id", String.valueOf(i));
        return params;
    }

    /**
     * Every request that uses these params carries the device udid and a fixed version value of
     * "53".
     */
    public final HashMap baseParams() {
        final HashMap paramsMap = new HashMap();
        final String udid = this.prefs.getUdid();
        paramsMap.put("udid", udid);
        final String valueOf = Integer.toString(53);
        paramsMap.put("ver", valueOf);
        return paramsMap;
    }

    /**
     * Only udid is sent, without the ver value that baseParams would add.
     */
    public final void fetchEsiaStatus(ErrorSuccessCallback<EsiaStatusResponse> callback) {
        final HashMap udidParams = udidParams();

        final EsiaStatusObserver observer = new EsiaStatusObserver(callback);
        v4.q statusSingle = this.apiService.getEsiaStatus(udidParams).e(this.scheduler);
        new SingleObserveOn<>(statusSingle, w4.a_2.a())
                .a(observer);
    }

    // Splits the results into "need pay", "no need pay" and "in process" groups, each preceded by a header item.
    public final ArrayList groupByPayStatus(ArrayList list) {
        if (list.isEmpty()) {
            return new ArrayList();
        }

        ArrayList needPay = new ArrayList<>();
        ArrayList noNeedPay = new ArrayList<>();
        ArrayList inProcess = new ArrayList<>();

        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            SearchResult result = (SearchResult) iterator.next();
            if (result.isPayRequired()) {
                needPay.add(result);
            } else {
                String paymentDate = result.paymentDate;
                if (paymentDate != null && !paymentDate.isEmpty()) {
                    noNeedPay.add(result);
                } else {
                    inProcess.add(result);
                }
            }
        }
        // Group order is fixed as need pay, no need pay, in process. A header (viewType 1) is
        // added only for groups that are non-empty.
        ArrayList arrayList3 = new ArrayList();
        if (!needPay.isEmpty()) {
            SearchResult res = new SearchResult();
            res.viewType = 1;
            Context context2 = this.context;
            res.title = context2.getString(R.string.need_pay_group_header);
            arrayList3.add(res);
            arrayList3.addAll(needPay);
        }
        if (!noNeedPay.isEmpty()) {
            final SearchResult result2 = new SearchResult();
            result2.viewType = 1;
            Context context3 = this.context;
            result2.title = context3.getString(R.string.no_need_pay_group_header);
            arrayList3.add(result2);
            arrayList3.addAll(noNeedPay);
        }
        if (!inProcess.isEmpty()) {
            final SearchResult result3 = new SearchResult();
            result3.viewType = 1;
            Context context4 = this.context;
            result3.title = context4.getString(R.string.in_process_group_header);
            arrayList3.add(result3);
            arrayList3.addAll(inProcess);
        }
        return arrayList3;
    }

    /**
     * Read from the local header cache with no scheduler applied, so the subscribe thread is
     * whatever getHeaders provides.
     */
    public final void getHistoryHeaders(int type, ErrorSuccessCallback<List<HistoryHeader>> callback) {
        HeaderCache dbRepository = this.historyRepository;
        v4.q singleHeaderObservable = dbRepository.getHeaders(type);

        HistoryHeadersObserver res = new HistoryHeadersObserver(callback);
        new SingleObserveOn<>(singleHeaderObservable, w4.a_2.a())
                .a(res);
    }

    /**
     * On success the region code is saved to preferences before the callback runs, and
     * RegionChangedEvent is posted afterwards, so listeners see the stored value.
     */
    public final void fetchRegionCode(ErrorSuccessCallback<Integer> callback) {
        final HashMap baseParams = baseParams();

        v4.q locationSingle = this.apiService.getLocation(baseParams).e(this.scheduler);
        new SingleObserveOn<>(locationSingle, w4.a_2.a())
                .a(new io.reactivex.observers.c() {
                    @Override
                    public final void onError(Throwable e1) {
                        e7.a_2.a(new Exception(a0.c.a(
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
                            ApiRepository.this.prefs.putInt(regionCode, "PREF_REGION_CODE_SELECTED");
                            callback.onSuccess(regionCode);
                            v5.c.b().e(new RegionChangedEvent());
                            return;
                        }

                        ApiError apiError = ApiError.fromErrorName(response.getErrorName());

                        callback.onError(apiError);
                    }
                });
    }

    public final void fetchLogoutEsiaUrl(ErrorSuccessCallback<EsiaUrlResponse> callback) {
        final HashMap udidParams = udidParams();

        v4.q logoutUrlSingle = this.apiService.getLogoutEsiaUrl(udidParams).e(this.scheduler);
        new SingleObserveOn<>(logoutUrlSingle, w4.a_2.a()).a(new LogoutEsiaUrlObserver(callback));
    }


    /**
     * session_id is sent only when a non-empty session id is stored.
     */
    public final HashMap buildIpSearchParams(String ipNumber) {
        HashMap params = new HashMap();
        params.put("udid", this.prefs.getUdid());
        params.put("type", "num");

        params.put("ip_number", ipNumber);
        AppPreferences prefs = this.prefs;

        final String sessionId = prefs.preferences.getString("PREF_SESSION_ID", "");

        boolean equals = sessionId.equals("");
        if (!equals) {
            params.put("session_id", sessionId);
        }
        return params;
    }

    /**
     * address is added only when w3.a_2.V accepts it; region_id is always sent.
     */
    public final HashMap buildOrgSearchParams(String name, int i, String address) {
        HashMap params = new HashMap();
        params.put("udid", this.prefs.getUdid());

        String YUR = "yur";
        params.put("type", YUR);
        params.put("drtr_name", name);
        if (w3.a_2.V(address)) {
            params.put("address", address);
        }
        params.put("region_id", String.valueOf(i));
        AppPreferences prefs = this.prefs;
        String sessionId = prefs.preferences.getString("PREF_SESSION_ID", "");
        boolean equals = sessionId.equals("");
        if (!equals) {
            params.put("session_id", sessionId);
        }
        return params;
    }

    public final HashMap buildFormSearchParams(int i, String firstName, String lastName, String middleName, String dateOfBirth) {
        HashMap params = new HashMap();
        params.put("udid", this.prefs.getUdid());

        String FROM = "form";
        params.put("type", FROM);

        params.put("first_name", firstName);
        params.put("last_name", lastName);
        params.put("patronymic", w3.a_2.U(middleName) ? "" : middleName);
        String str2 = "";
        params.put("date", w3.a_2.U(dateOfBirth) ? str2 : dateOfBirth);
        params.put("region_id", String.valueOf(i));
        AppPreferences prefs = this.prefs;
        String sessionId = prefs.preferences.getString("PREF_SESSION_ID", "");
        boolean equals = sessionId.equals("");
        if (!equals) {
            params.put("session_id", sessionId);
        }
        return params;
    }

    /**
     * Returns 0 when items is null or empty.
     */
    public final int getSubscriptionCount() {
        final ArrayList items = this.items;
        if (items != null && !items.isEmpty()) {
            return this.items.size();
        }
        return 0;
    }

    public final HashMap udidParams() {
        HashMap params = new HashMap();
        final String udidKey = "udid";
        params.put(udidKey, this.prefs.getUdid());
        return params;
    }

    /**
     * Adds udid and ver to params in place; SearchTask receives the merged map, which the history
     * save then uses.
     */
    public final void search(HashMap params, int type, boolean saveInHistory, CaptchaErrorCallback callback) {
        params.putAll(baseParams());

        v4.q searchSingle = this.apiService.search(params).e(this.scheduler);
        new SingleObserveOn<>(searchSingle, w4.a_2.a())
                .a(new SearchTask(this, type, callback, saveInHistory, params));
    }

    /**
     * reset_updates_amount carries the server subscription id. The search is run with type 1 and
     * always saved in history.
     */
    public final void searchBySubscription(SubscriptionItem item, CaptchaErrorCallback callback) {
        HashMap mapStub = new HashMap();
        mapStub.put("type", "form");
        mapStub.put("first_name", item.getFirstName());
        mapStub.put("last_name", item.getLastName());
        mapStub.put("patronymic", (w3.a_2.U(item.getPatronymic()) ? "" : item.getPatronymic()));
        mapStub.put("date", (w3.a_2.U(item.getDateBirth()) ? "" : item.getDateBirth()));
        mapStub.put("region_id", String.valueOf(item.getRegionId()));
        mapStub.put("reset_updates_amount", String.valueOf(item.getServerSubscriptionId()));
        final String sessionId = this.prefs.preferences.getString("PREF_SESSION_ID", "");
        if (!sessionId.equals("")) {
            mapStub.put("session_id", sessionId);
        }
        this.search(mapStub, 1, true, callback);
    }

    /**
     * Unlike other requests, this one subscribes on c5.a_2.a rather than this.scheduler.
     */
    public final void submitCaptcha(String code, int i, ErrorSuccessCallback<Integer> callback) {
        HashMap params = new HashMap();
        params.put("code", code);
        params.putAll(this.baseParams());

        v4.q captchaSingle = this.apiService.sendCaptchaCode(params).e(c5.a_2.a);
        final CaptchaCodeObserver observer = new CaptchaCodeObserver(callback, i);
        new SingleObserveOn<>(captchaSingle, w4.a_2.a())
                .a(observer);
    }

    /**
     * The token passes through TokenCallable, TokenFlatMapper, and then TokenMapper. Failures are
     * only logged with the udid and never reach a caller.
     */
    public final void sendPushToken(String token) {
        Object[] args = {token};
        e7.a_2.a.a("new token = %s", args);
        TokenCallable callable = new TokenCallable(this, token);

        final v4.q single = new io.reactivex.internal.operators.single.c<>(callable).e(this.scheduler);
        TokenFlatMapper tokenFlatMapper = new TokenFlatMapper(this, 0, token);

        final SingleFlatMap stringSingle = new SingleFlatMap<>(single, tokenFlatMapper);
        TokenMapper tokenMapper = new TokenMapper(this, token, 0);

        final io.reactivex.internal.operators.single.e_2 resultSingle = new io.reactivex.internal.operators.single.e_2<>(stringSingle, tokenMapper);
        new SingleObserveOn<>(resultSingle, w4.a_2.a())
                .a(new io.reactivex.observers.c<Object>() {
                    @Override
                    public final void onError(Throwable e1) {
                        String udid = prefs.getUdid();
                        String msg = a0.c.a(e1, new StringBuilder("sendPushToken() error: "));
                        Exception exception = new Exception(msg);
                        Object[] os = new Object[0];
                        e7.a_2.a.d(exception, udid, os);

                    }

                    @Override
                    public final void onSuccess(Object o) {
                        Object[] os = new Object[0];
                        e7.a_2.a.a("send push success", os);
                    }
                });
    }

    /**
     * Starts from a single "" value so that UpdateCountCallable runs on c5.a_2.a when subscribed.
     */
    public final void updateNotificationCount(long count, ErrorSuccessCallback callback) {
        final v4.q just = v4.q.b("");
        final UpdateCountCallable updateCountCallable = new UpdateCountCallable(this, count);


        final v4.q updateCountSingle = new io.reactivex.internal.operators.single.e_2<>(just, updateCountCallable).e(c5.a_2.a);

        new SingleObserveOn<>(updateCountSingle, w4.a_2.a())
                .a(new UpdateNotificationCountObserver(callback));
    }

}
