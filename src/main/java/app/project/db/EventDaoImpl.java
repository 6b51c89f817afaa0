/*
 * Implements EventDao by handing Callable tasks to CoroutinesRoom.execute. The insert adapter and
 * the delete-by-time statement are created once per DAO, and the tasks reach them through its
 * public fields. getAllEvents builds a zero-argument query for EventLogQueryTask. Inserts and
 * deletes pass true as the transaction flag, and the read passes false.
 */
package app.project.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import java.util.List;
import app.entity.EventEntity;

public final class EventDaoImpl implements EventDao {
    public final RoomDatabase database;
    public final EventInsertAdapter eventInsertAdapter;

    /**
     * One shared statement per DAO. Its SQL deletes all rows whose eventTime equals the bound
     * value.
     */
    public final DeleteEventByTime deleteEventByTimeAdapter;

    public EventDaoImpl(RoomDatabase database) {
        this.database = database;

        this.eventInsertAdapter = new EventInsertAdapter(database);
        this.deleteEventByTimeAdapter = new DeleteEventByTime(database);
    }

    @Override
    public Object insertEvent(EventEntity event, Continuation<? super Unit> continuation) {
        // The raw Continuation cast adapts the Unit completion to the Object-typed callable.
        return CoroutinesRoom.execute(this.database, true, new InsertEventTask(this, event), (Continuation) continuation);
    }

    @Override
    public Object getAllEvents(Continuation<? super List<EventEntity>> continuation) {
        String sql = "SELECT * FROM tbl_event";
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        CancellationSignal cancellationSignal = new CancellationSignal();

        return CoroutinesRoom.execute(this.database, false, cancellationSignal,
                new EventLogQueryTask(this, statement),
                continuation);
    }

    @Override
    public Object deleteEventByTime(long time, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new DeleteEventByTimeTask(this, time), continuation);
    }
}
