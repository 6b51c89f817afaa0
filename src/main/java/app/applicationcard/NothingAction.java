/*
 * Stateless do-nothing callback reached through its INSTANCE singleton. invoke reads nothing,
 * changes nothing and just returns Unit.
 */
package app.applicationcard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NothingAction extends Lambda implements Function0 {
    public static final NothingAction INSTANCE = new NothingAction();

    public NothingAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
