/*
 * Stores and reads Appeal rows in the appeal table through Room. observeAppeals hands a pooled
 * query to an AppealQuery and wraps it in a Single, so the read runs only when subscribed.
 * insertAppeals and clear each write inside their own transaction. They use the insert adapter and
 * shared delete statement built once in the constructor.
 */
package app.storage;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import entity.Appeal;

public final class AppealDao implements HeaderQueries {

    public final RoomDatabase database;
    public final AppealInsertAdapter insertAdapter;
    public final AppealDeleteAllStatement deleteStatement;

    public AppealDao(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new AppealInsertAdapter(database);
        this.deleteStatement = new AppealDeleteAllStatement(database);
    }

    @Override
    public Single<List<Appeal>> observeAppeals() {
        // No bind arguments; rows come back sorted by index_number.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from appeal order by index_number", 0);
        AppealQuery query = new AppealQuery(this, statement);
        return Single.fromCallable(query);
    }


    @Override
    public void insertAppeals(ArrayList items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        // All items go in one transaction: if any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls every row back.
        try {
            insertAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void clear() {
        database.assertNotSuspendingTransaction();
        androidx.room.SharedSQLiteStatement shared = deleteStatement;
        SupportSQLiteStatement stmt = shared.acquire();

        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();

        } finally {
            database.endTransaction();
            // Released only after the transaction ends, so the compiled statement is free for the
            // next call even when the delete throws.
            shared.release(stmt);
        }
    }
}
