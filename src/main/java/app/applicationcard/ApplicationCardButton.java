/*
 * Content lambda for a button. It takes the button scope, the composer and an int flag word, reads
 * the current ApplicationCardState and passes its buttonTitle with the composer to i5_2.b, or
 * calls composer.v() instead when the flag check allows.
 */
package app.applicationcard;

import e0.i5_2;

import app.compose.slots.a3_2;
import app.compose.slots.h_2;
import app.compose.slots.n1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import x.b1_2;

public final class ApplicationCardButton extends Lambda implements Function3 {
    public final a3_2<ApplicationCardState> state;

    public ApplicationCardButton(a3_2<? extends ApplicationCardState> state) {
        super(3);
        // The cast narrows the wildcard type so the holder can be passed on as
        // a3_2<ApplicationCardState>.
        this.state = (a3_2<ApplicationCardState>) state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        b1_2 Button = (b1_2) obj;
        h_2 composer = (h_2) obj2;
        int intValue = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(Button, "$this$Button");
        // Example: flags 17 give 17 & 81 = 17, so the title is emitted. Flags 16 give 16, and then
        // the result of composer.r() decides.
        if ((intValue & 81) != 16 || !composer.r()) {
            // The state is read on each invocation rather than at construction.
            ApplicationCardState currentState = ApplicationCardScreen.currentState(this.state);
            n1_2 composableSingletons = i0.e0_2.a;
            i5_2.b(currentState.buttonTitle, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65534);
        } else {
            composer.v();
        }
        return Unit.INSTANCE;
    }
}
