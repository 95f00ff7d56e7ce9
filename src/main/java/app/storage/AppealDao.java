package app.storage;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.u_2;
import androidx.room.v_2;

import io.reactivex.internal.operators.single.SingleCreate;

import java.util.ArrayList;
import java.util.List;

import entity.Appeal;
import sqlite.SqliteStatement;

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
    public SingleCreate<List<Appeal>> observeHeaders() {
        // Zero bind arguments; rows come back sorted by index_number, so list order follows that
        // column.
        u_2 statement = u_2.f(0, "select * from appeal order by index_number");
        AppealQuery query = new AppealQuery(this, statement);
        // The query runs only when the returned Single is subscribed, not when this method is
        // called.
        v_2 observable = new v_2(query);
        return new SingleCreate<>(observable);
    }


    @Override
    public void deleteHeaders(ArrayList items) {
        database.b();
        database.c();
        try {
            insertAdapter.f(items);
            // Marks the transaction successful; if the insert throws, this is skipped and the
            // finally ends it as a rollback.
            database.m();
        } finally {
            database.k();
        }
    }

    @Override
    public void clear() {
        RoomDatabase database = this.database;
        database.b();
        androidx.room.SharedSQLiteStatement shared = deleteStatement;
        // The shared statement is acquired before the transaction opens and released in the
        // finally, after the transaction ends.
        SqliteStatement stmt = shared.a();

        database.c();
        try {
            stmt.executeUpdateDelete();
            database.m();

        } finally {
            database.k();
            shared.d(stmt);
        }
    }
}
