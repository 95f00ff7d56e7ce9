/*
 * RxJava map step that ignores its input and saves the held result items, search parameters and
 * search type to history, emitting the Boolean the store returns.
 */
package app.request;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Function;

public final class HistorySaver implements Function {
    public final List items;
    public final Map params;
    public final ApiRepository repository;
    public final int type;

    public HistorySaver(ApiRepository apiRepository, Map params, int type, ArrayList items) {
        this.repository = apiRepository;
        this.params = params;
        this.type = type;
        this.items = items;
    }

    @Override
    public final Object apply(Object value) {
        return this.repository.historyRepository.saveHistoryItems(this.type, this.items, this.params);
    }
}
