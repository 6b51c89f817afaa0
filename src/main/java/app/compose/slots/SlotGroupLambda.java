/*
 * Three-argument callback that ignores its anchor and applier and copies the group found for key
 * in table into the given writer, wrapped in a new group.
 */
package app.compose.slots;

import admin.Unit;
import functions.Function3;
import jvminternal.Intrinsics;
import jvminternal.Lambda;

public final class SlotGroupLambda extends Lambda implements Function3 {
    public final SlotTable table;
    public final SlotKey key;

    public SlotGroupLambda(SlotTable table, SlotKey key) {
        super(3);
        this.table = table;
        this.key = key;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Anchor anchor = (Anchor) obj;
        SlotWriter writer = (SlotWriter) obj2;
        Applier applier = (Applier) obj3;

        Intrinsics.checkNotNullParameter(anchor, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(writer, "slots");
        Intrinsics.checkNotNullParameter(applier, "<anonymous parameter 2>");

        // Opening a group first makes the inserted content nest inside a fresh group, which
        // endGroup then closes.
        writer.startGroup();
        // indexOf resolves the key to the group's position in the source table at call time.
        writer.insertTable(this.table, this.table.indexOf(this.key));
        writer.endGroup();

        return Unit.INSTANCE;
    }
}
