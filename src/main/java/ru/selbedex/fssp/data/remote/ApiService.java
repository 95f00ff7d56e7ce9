package ru.selbedex.fssp.data.remote;

import http.GetRequest;
import http.HeaderSet;
import http.PostRequest;
import http.QueryParams;

import com.google.gson.h_2;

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

import reactive.ReactiveSource;

/**
 * Every call passes its parameters as a query map, POST calls included, and sends the same
 * User-Agent header.
 */
public interface ApiService {

    @GetRequest("location")
    @HeaderSet("User-Agent: android")
    ReactiveSource<BaseResponse<LocationResponse>> getLocation(
            @QueryParams Map<String, String> queryParams
    );

    @GetRequest("search")
    @HeaderSet("User-Agent: android")
    ReactiveSource<BaseResponse<SearchResponse>> search(
            @QueryParams Map<String, String> queryParams
    );

    @GetRequest("multimedia")
    @HeaderSet("User-Agent: android")
    ReactiveSource<BaseResponse<MultimediaResponse>> getAppeals(
            @QueryParams Map<String, String> queryParams
    );

    @GetRequest("subscription/count")
    @HeaderSet("User-Agent: android")
    ReactiveSource<BaseResponse<SubscriptionCountResponse>> getSubscriptionCount(
            @QueryParams Map<String, String> queryParams
    );

    @GetRequest("subscription/updates_amount")
    @HeaderSet("User-Agent: android")
    ReactiveSource<BaseResponse<List<SubscriptionsUpdateAmountResponse>>> getSubscriptionsUpdateAmount(
            @QueryParams Map<String, String> queryParams
    );

    @PostRequest("registration/firebase")
    @HeaderSet("User-Agent: android")
    ReactiveSource<BaseResponse<Object>> registration(
            @QueryParams Map<String, String> queryParams
    );

    @PostRequest("subscription/add")
    @HeaderSet("User-Agent: android")
    ReactiveSource<BaseResponse<SubscriptionAddResponse>> addSubscription(
            @QueryParams Map<String, String> queryParams
    );

    /**
     * Same endpoint as addSubscription but returns the raw response with an untyped JSON body, so
     * the caller can read error codes, such as those in SubscriptionAddWithErrorResponse, even
     * when the typed parse would fail.
     */
    @PostRequest("subscription/add")
    @HeaderSet("User-Agent: android")
    ReactiveSource<Response<h_2>> addSubscriptionWithParseError(
            @QueryParams Map<String, String> queryParams
    );

    @GetRequest("subscription/remove")
    @HeaderSet("User-Agent: android")
    ReactiveSource<BaseResponse<Object>> removeSubscription(
            @QueryParams Map<String, String> queryParams
    );

    @GetRequest("subscription/remove_all")
    @HeaderSet("User-Agent: android")
    ReactiveSource<BaseResponse<Object>> removeAllSubscriptions(
            @QueryParams Map<String, String> queryParams
    );

    @GetRequest("esia/url")
    @HeaderSet("User-Agent: android")
    ReactiveSource<BaseResponse<EsiaUrlResponse>> getAuthEsiaUrl(
            @QueryParams Map<String, String> queryParams
    );

    /**
     * Reuses EsiaUrlResponse, so logout is expected to return a URL in the same shape as the login
     * URL.
     */
    @GetRequest("esia/logout")
    @HeaderSet("User-Agent: android")
    ReactiveSource<BaseResponse<EsiaUrlResponse>> getLogoutEsiaUrl(
            @QueryParams Map<String, String> queryParams
    );

    @GetRequest("esia/status")
    @HeaderSet("User-Agent: android")
    ReactiveSource<BaseResponse<EsiaStatusResponse>> getEsiaStatus(
            @QueryParams Map<String, String> queryParams
    );

    /**
     * Sends the user's captcha answer after a response for which isErrorCaptcha holds.
     */
    @PostRequest("captcha/check")
    @HeaderSet("User-Agent: android")
    ReactiveSource<BaseResponse<Object>> sendCaptchaCode(
            @QueryParams Map<String, String> queryParams
    );
}
