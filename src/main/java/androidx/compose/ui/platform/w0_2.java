package androidx.compose.ui.platform;

import app.entity.EventEntity;
import ru.valvomex.byodagent.core.model.Event;

/**
 * R8-merged helpers; only the members the code calls.
 */
public final class w0_2 {
    /** The Event model as its tbl_event row. */
    public static EventEntity r0(Event event) {
        return new EventEntity(event.getEventTime(), event.getEventCode(), event.getMessage(), event.getAppUid(), event.getVersionCode(), event.isSending());
    }
}
