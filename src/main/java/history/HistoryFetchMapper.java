/*
 * Turns the value that starts a history save into the saved header. The incoming value is ignored,
 * and the presenter's current header is saved with the held params, the search type and the
 * repository's latest items. The header and items are read when apply runs, not when the mapper is
 * built.
 */
package history;

import java.util.Map;

import io.reactivex.functions.Function;

public final class HistoryFetchMapper implements Function {
    public final Map params;
    public final int typeSearch;
    public final HistorySearchCallback source;

    public HistoryFetchMapper(HistorySearchCallback source, Map params, int typeSearch) {
        this.source = source;
        this.params = params;
        this.typeSearch = typeSearch;
    }

    @Override
    public Object apply(Object o) {
        return source.presenter.headerCache.saveHistory(source.presenter.header, params, typeSearch, source.presenter.searchRepository.items);
    }
}
