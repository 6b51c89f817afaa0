package app.project.db;

import kotlin.Unit;

import androidx.room.RoomDatabase;

import app.entity.EventEntity;

import java.util.concurrent.Callable;

/**
 * Inserts one event. setTransactionSuccessful() follows only a successful insert, and
 * endTransaction() runs even when the insert throws.
 */
public final class InsertEventTask implements Callable<Object> {
    public final EventDaoImpl dao;
    public final EventEntity event;

    public InsertEventTask(EventDaoImpl dao, EventEntity event) {
        this.dao = dao;
        this.event = event;
    }

    @Override
    public Object call() throws Exception {
        RoomDatabase db = dao.database;

        db.beginTransaction();
        try {
            dao.eventInsertAdapter.insert(event);
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            db.endTransaction();
        }
    }
}
