/*
 * Declares suspend-style calls to add one event, read all events, and delete events by their
 * eventTime value.
 */
package app.project.db;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import java.util.List;
import app.entity.EventEntity;

public interface EventDao {
    Object insertEvent(EventEntity event,
            Continuation<? super Unit> $completion);

    Object getAllEvents(Continuation<? super List<EventEntity>> $completion);

    Object deleteEventByTime(long time, Continuation<? super Unit> $completion);
}
