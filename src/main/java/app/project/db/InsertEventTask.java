package app.project.db;

import app.entity.EventEntity;

import java.util.concurrent.Callable;

/**
 * Inserts one event. o() follows only a successful insert, and k() runs even when the insert
 * throws.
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
        y3.r_2 db = dao.database;

        db.c();
        try {
            dao.eventInsertAdapter.e(event);
            db.o();
            return j6.p_2.a;
        } finally {
            db.k();
        }
    }
}
