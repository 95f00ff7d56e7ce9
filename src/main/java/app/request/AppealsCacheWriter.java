/*
 * Replaces the cached appeal categories with the given multimedia items, as an RxJava map step
 * that ignores its input value.
 */
package app.request;

import java.util.ArrayList;
import java.util.List;

import ru.selbedex.fssp.data.remote.response.MultimediaItem;

import entity.Appeal;

import io.reactivex.functions.Function;

public final class AppealsCacheWriter implements Function {
    public final List items;
    public final ApiRepository repository;

    public AppealsCacheWriter(ApiRepository apiRepository, List items) {
        this.repository = apiRepository;
        this.items = items;
    }

    @Override
    public final Object apply(Object value) {
        // Copies six fields of each MultimediaItem into a new Appeal; a null or empty items list
        // leaves this list empty.
        ArrayList arrayList = new ArrayList();
        List list = this.items;
        if (list != null && !list.isEmpty()) {
            for (Object item : this.items) {
                Appeal pAppeal = new Appeal();
                pAppeal.id = ((MultimediaItem) item).getId();
                pAppeal.name = ((MultimediaItem) item).getName();
                pAppeal.parentId = ((MultimediaItem) item).getParentId();
                pAppeal.indexNumber = ((MultimediaItem) item).getIndex();
                pAppeal.html = ((MultimediaItem) item).getText();
                pAppeal.iconUrl = ((MultimediaItem) item).getImage();
                arrayList.add(pAppeal);
            }
        }
        // Clearing comes before saving, so the store ends up holding exactly the new categories,
        // and with no items it ends up empty; true is returned once both calls finish.
        this.repository.historyRepository.clearAppeals();
        this.repository.historyRepository.saveAppealCategories(arrayList);
        return true;
    }
}
