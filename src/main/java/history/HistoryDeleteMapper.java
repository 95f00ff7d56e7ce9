package history;

import ru.selbedex.fssp.presenter.history.HistoryPresenter;

import io.reactivex.functions.Function;

public final class HistoryDeleteMapper implements Function {
    public final HistoryPresenter presenter;
    public final long historyId;

    public HistoryDeleteMapper(HistoryPresenter presenter, long historyId) {
        this.presenter = presenter;
        this.historyId = historyId;
    }

    @Override
    public Object apply(Object result) {
        // The incoming result is ignored; only the history entry with this id is removed, and an
        // empty string is emitted.
        presenter.headerCache.deleteHeader(historyId);
        return "";
    }
}
