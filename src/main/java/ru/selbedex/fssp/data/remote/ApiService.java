/*
 * Declares the Retrofit HTTP endpoints of the backend. Each returns an RxJava Single that sends
 * the request when subscribed and emits one parsed reply or an error. Every call takes its
 * parameters as a string map sent as URL query parameters, POST calls included, and sends the
 * header User-Agent: android. All but one reply are read into the BaseResponse envelope, so
 * callers check isSuccess or the error code before using data.
 */
package ru.selbedex.fssp.data.remote;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import retrofit2.Response;

import ru.selbedex.fssp.data.remote.response.BaseResponse;
import ru.selbedex.fssp.data.remote.response.LocationResponse;
import ru.selbedex.fssp.data.remote.response.MultimediaResponse;
import ru.selbedex.fssp.data.remote.response.SearchResponse;
import ru.selbedex.fssp.data.remote.response.SubscriptionAddResponse;
import ru.selbedex.fssp.data.remote.response.SubscriptionCountResponse;
import ru.selbedex.fssp.data.remote.response.SubscriptionsUpdateAmountResponse;
import ru.selbedex.fssp.data.remote.response.auth_esia.EsiaStatusResponse;
import ru.selbedex.fssp.data.remote.response.auth_esia.EsiaUrlResponse;

import io.reactivex.Single;

public interface ApiService {

    /**
     * Paths are relative, so they resolve against the base URL given when the Retrofit instance is
     * built.
     */
    @GET("location")
    @Headers("User-Agent: android")
    Single<BaseResponse<LocationResponse>> getLocation(
            @QueryMap Map<String, String> queryParams
    );

    /**
     * A reply with error code 5 is flagged by isErrorCaptcha. The data payload has a captcha
     * object as well as a result list.
     */
    @GET("search")
    @Headers("User-Agent: android")
    Single<BaseResponse<SearchResponse>> search(
            @QueryMap Map<String, String> queryParams
    );

    @GET("multimedia")
    @Headers("User-Agent: android")
    Single<BaseResponse<MultimediaResponse>> getAppeals(
            @QueryMap Map<String, String> queryParams
    );

    @GET("subscription/count")
    @Headers("User-Agent: android")
    Single<BaseResponse<SubscriptionCountResponse>> getSubscriptionCount(
            @QueryMap Map<String, String> queryParams
    );

    /**
     * Here the data payload is a JSON array with one entry per subscription id, each with its
     * update amount.
     */
    @GET("subscription/updates_amount")
    @Headers("User-Agent: android")
    Single<BaseResponse<List<SubscriptionsUpdateAmountResponse>>> getSubscriptionsUpdateAmount(
            @QueryMap Map<String, String> queryParams
    );

    /**
     * The payload is typed Object, so Gson fills it without a model class; only the envelope
     * fields are typed.
     */
    @POST("registration/firebase")
    @Headers("User-Agent: android")
    Single<BaseResponse<Object>> registration(
            @QueryMap Map<String, String> queryParams
    );

    @POST("subscription/add")
    @Headers("User-Agent: android")
    Single<BaseResponse<SubscriptionAddResponse>> addSubscription(
            @QueryMap Map<String, String> queryParams
    );

    /**
     * Same path as addSubscription, but wrapped in Retrofit Response with a Gson JsonObject body.
     * A non-2xx status therefore does not fail the Single, and the caller gets the HTTP status and
     * raw JSON and chooses how to parse them.
     */
    @POST("subscription/add")
    @Headers("User-Agent: android")
    Single<Response<JsonObject>> addSubscriptionWithParseError(
            @QueryMap Map<String, String> queryParams
    );

    /**
     * Removal uses GET, like the read calls. The query map alone decides what is removed.
     */
    @GET("subscription/remove")
    @Headers("User-Agent: android")
    Single<BaseResponse<Object>> removeSubscription(
            @QueryMap Map<String, String> queryParams
    );

    @GET("subscription/remove_all")
    @Headers("User-Agent: android")
    Single<BaseResponse<Object>> removeAllSubscriptions(
            @QueryMap Map<String, String> queryParams
    );

    @GET("esia/url")
    @Headers("User-Agent: android")
    Single<BaseResponse<EsiaUrlResponse>> getAuthEsiaUrl(
            @QueryMap Map<String, String> queryParams
    );

    /**
     * Returns the same EsiaUrlResponse type as esia/url, here for logout.
     */
    @GET("esia/logout")
    @Headers("User-Agent: android")
    Single<BaseResponse<EsiaUrlResponse>> getLogoutEsiaUrl(
            @QueryMap Map<String, String> queryParams
    );

    @GET("esia/status")
    @Headers("User-Agent: android")
    Single<BaseResponse<EsiaStatusResponse>> getEsiaStatus(
            @QueryMap Map<String, String> queryParams
    );

    /**
     * A POST whose input travels only in the query map. The outcome is read from the envelope's
     * error code.
     */
    @POST("captcha/check")
    @Headers("User-Agent: android")
    Single<BaseResponse<Object>> sendCaptchaCode(
            @QueryMap Map<String, String> queryParams
    );
}
