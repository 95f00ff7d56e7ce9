/*
 * RxJava step that turns its input into a Single, with two modes chosen by the constructor. Mode 0
 * parses a raw Retrofit JSON response into a SubscriptionAddWithErrorResponse and turns any HTTP
 * or parse failure into an error Single with a user-facing message. Every other mode takes a
 * multimedia BaseResponse, starts a background write of its items to the appeal cache, and at the
 * same time returns them mapped to AppealItem objects.
 */
package app.request;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.single.SingleError;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.internal.operators.single.SingleObserveOn;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import ru.selbedex.fssp.data.entity.AppealItem;
import ru.selbedex.fssp.data.remote.response.BaseResponse;
import ru.selbedex.fssp.data.remote.response.MultimediaItem;
import ru.selbedex.fssp.data.remote.response.MultimediaResponse;
import ru.selbedex.fssp.data.remote.response.SubscriptionAddWithErrorResponse;

import logging.Logger;

import io.reactivex.Single;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.Function;

public final class ResponseMapper implements Function {
    public final int mode;
    public final ApiRepository mRepository;

    public ResponseMapper(ApiRepository apiRepository, int mode) {
        this.mode = mode;
        this.mRepository = apiRepository;
    }

    @Override
    public final Object apply(Object value) throws Exception {
        switch (this.mode) {
            case 0:
                Response response = (Response) value;
                try {
                    JsonObject jsonResult = (JsonObject) response.body();
                    // Any status other than HTTP 200, or an empty body, fails here without
                    // parsing; the Throwable carries a fixed user-facing message.
                    if (response.raw().code() != 200 || jsonResult == null) {
                        return new SingleError(Functions.justCallable(new Throwable("Ошибка. Попробуйте позже.")));
                    }
                    String json = jsonResult.toString();
                    JsonElement dataObj = jsonResult.get("data");
                    // Only the exact texts data\":[] and data\": [] are replaced, so a non-empty
                    // array reaches Gson unchanged.
                    if (dataObj instanceof JsonArray) {
                        // An empty "data" array is rewritten as an empty object before parsing.
                        json = jsonResult.toString().replace("data\":[]", "data\":{}").replace("data\": []", "data\":{}");
                    }
                    return Single.just(this.mRepository.gson.fromJson(json, SubscriptionAddWithErrorResponse.class));
                } catch (Exception e) {
                    // Any exception from reading the body, building the string or parsing with
                    // Gson is logged and mapped to the same error Single, so this mode never
                    // throws.
                    Logger.error(new Exception("parseResponse()" + e.getLocalizedMessage()));
                    return new SingleError(Functions.justCallable(new Throwable("Ошибка. Попробуйте позже.")));
                }
            default:
                BaseResponse baseResponse = (BaseResponse) value;
                // An unsuccessful response throws, which fails the surrounding chain, while a null
                // response falls through to the empty list at the end.
                if (baseResponse != null && !baseResponse.isSuccess()) {
                    throw new Exception("Произошла ошибка. Попробуйте позже.");
                } else if (baseResponse != null && baseResponse.isSuccess() && baseResponse.data != null && ((MultimediaResponse) baseResponse.data).getMultimediaItemList() != null && !((MultimediaResponse) baseResponse.data).getMultimediaItemList().isEmpty()) {

                    List multimediaItemList = ((MultimediaResponse) baseResponse.data).getMultimediaItemList();
                    Logger.rootTree.log("saveAppealsToDb() run...", new Object[0]);
                    if (multimediaItemList != null && !multimediaItemList.isEmpty()) {
                        // The cache write is fire-and-forget: it runs AppealsCacheWriter on the
                        // repository scheduler and delivers to SaveAppealsObserver on the main
                        // thread, and the mapped list below is returned without waiting for it.
                        new SingleObserveOn(
                                new SingleMap(
                                        Single.just(""),
                                        new AppealsCacheWriter(this.mRepository, multimediaItemList)
                                ).subscribeOn(this.mRepository.scheduler),
                                AndroidSchedulers.mainThread()
                        ).subscribe(new SaveAppealsObserver());
                    }
                    // The same six fields that AppealsCacheWriter copies into Appeal rows are
                    // copied here into AppealItem objects, so the cache and the returned list
                    // carry matching data.
                    ArrayList arrayList = new ArrayList();
                    if (multimediaItemList != null && !multimediaItemList.isEmpty()) {
                        for (Object item : multimediaItemList) {
                            AppealItem pAppealItem = new AppealItem();
                            pAppealItem.setId(((MultimediaItem) item).getId());
                            pAppealItem.setName(((MultimediaItem) item).getName());
                            pAppealItem.setParentId(((MultimediaItem) item).getParentId());
                            pAppealItem.setIndex(((MultimediaItem) item).getIndex());
                            pAppealItem.setHtml(((MultimediaItem) item).getText());
                            pAppealItem.setImage(((MultimediaItem) item).getImage());
                            arrayList.add(pAppealItem);
                        }
                    }
                    return Single.just(arrayList);
                } else {
                    return Single.just(new ArrayList());
                }
        }
    }
}
