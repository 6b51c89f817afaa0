package androidx.compose.ui.platform;

import app.entity.ApplicationEntity;
import app.entity.EventEntity;
import app.mapper.ApplicationStatusMapper;
import ru.valvomex.byodagent.core.model.Application;
import ru.valvomex.byodagent.core.model.Event;

/**
 * R8-merged helpers; only the members the code calls.
 */
public final class w0_2 {
    /** The Event model as its tbl_event row. */
    public static EventEntity r0(Event event) {
        return new EventEntity(event.getEventTime(), event.getEventCode(), event.getMessage(), event.getAppUid(), event.getVersionCode(), event.isSending());
    }

    /** LazyKt.lazy with the mode as R8 left it: the LazyThreadSafetyMode's ordinal plus one. */
    public static kotlin.Lazy S0(int mode, kotlin.jvm.functions.Function0 initializer) {
        return kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.values()[mode - 1], initializer);
    }

    /** A tbl_application row as the Application model, its flags read back into the status. */
    public static Application s0(ApplicationEntity entity) {
        return new Application(entity.appUid, entity.versionCode, entity.versionName, entity.appName, entity.appDescription,
                ApplicationStatusMapper.toStatus(entity.status), entity.needDelete);
    }
}
