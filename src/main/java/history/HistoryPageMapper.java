package history;

import java.util.Map;

import ru.selbedex.fssp.data.entity.HistoryHeader;

import io.reactivex.functions.Function;

public final class HistoryPageMapper implements Function {
    public final int typeSearch;
    public final Map params;
    public final HistoryHeader header;
    public final HistoryUpdateCallback callback;

    public HistoryPageMapper(HistoryUpdateCallback cb, HistoryHeader header, Map params, int typeSearch) {
        callback = cb;
        this.header = header;
        this.params = params;
        this.typeSearch = typeSearch;
    }

    @Override
    public Object apply(Object o) {
        // The incoming value is ignored; the entry is saved again for the header captured at
        // construction, with the results of the last search.
        return callback.presenter.headerCache.saveHistory(header, params, typeSearch, callback.presenter.searchRepository.items);
    }
}
