package app.project.db;

import android.os.CancellationSignal;

import androidx.compose.ui.platform.b0_2;

import app.byod.EventsFlow;
import app.entity.EventEntity;

/**
 * The insert and delete adapters are created once per DAO instance and shared by every call.
 */
public final class EventDaoImpl implements EventDao {
    public final y3.r_2 database;
    public final EventInsertAdapter eventInsertAdapter;

    public final DeleteEventByTime deleteEventByTimeAdapter;

    public EventDaoImpl(y3.r_2 database) {
        this.database = database;

        this.eventInsertAdapter = new EventInsertAdapter(database);
        this.deleteEventByTimeAdapter = new DeleteEventByTime(database);
    }

    @Override
    public Object insertEvent(EventEntity event, p6.c_2 continuation) {
        return b0_2.p(this.database, new InsertEventTask(this, event), continuation);
    }

    @Override
    public Object getAllEvents(EventsFlow continuation) {
        // Each call builds its own statement and cancellation signal, so no state is shared
        // between queries.
        String sql = "SELECT * FROM tbl_event";
        y3.t_2 statement = y3.t_2.h(0, sql);
        CancellationSignal cancellationSignal = new CancellationSignal();

        return b0_2.o(this.database, cancellationSignal,
                new EventLogQueryTask(this, statement),
                continuation);
    }

    @Override
    public Object deleteEventByTime(long time, DeleteEventUpdate continuation) {
        // Every row whose eventTime equals time is removed, so events that share a timestamp are
        // deleted together.
        return b0_2.p(this.database, new ProjectDeleteTask(this, time), continuation);
    }
}
