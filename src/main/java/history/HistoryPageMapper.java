package history;

import java.util.Map;

import ru.selbedex.fssp.data.entity.HistoryHeader;

import io.reactivex.functions.Function;

public final class HistoryPageMapper implements Function {
    public final int page;
    public final Map params;
    public final HistoryHeader header;
    public final HistoryUpdateCallback callback;

    public HistoryPageMapper(HistoryUpdateCallback cb, HistoryHeader header, Map params, int page) {
        callback = cb;
        this.header = header;
        this.params = params;
        this.page = page;
    }

    @Override
    public Object apply(Object o) {
        // The incoming value is ignored; the page is saved for the header captured at
        // construction, with the results of the last search.
        return callback.presenter.headerCache.saveHistory(header, params, page, callback.presenter.searchRepository.items);
    }
}
