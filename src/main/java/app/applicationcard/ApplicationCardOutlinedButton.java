/*
 * Content lambda for an outlined button. It passes the button title of a model fixed at
 * construction to i5_2.b, together with a value read through composer.l(n5_2.a_5). As in
 * ApplicationCardButton, composer.v() is called instead when the flag word masked with 81 equals
 * 16 and composer.r() holds.
 */
package app.applicationcard;

import e0.i5_2;
import e0.m5;
import e0.n5_2;

import app.compose.slots.h_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import x.b1_2;

public final class ApplicationCardOutlinedButton extends Lambda implements Function3 {
    public final ApplicationCardModel model;

    public ApplicationCardOutlinedButton(ApplicationCardModel applicationCardModel) {
        super(3);
        this.model = applicationCardModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        b1_2 OutlinedButton = (b1_2) obj;
        h_2 composer = (h_2) obj2;
        int intValue = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(OutlinedButton, "$this$OutlinedButton");
        if ((intValue & 81) != 16 || !composer.r()) {
            i5_2.b(this.model.buttonTitle, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, null, ((m5) composer.l(n5_2.a_5)).l, composer, 0, 3072, 24574);
        } else {
            composer.v();
        }
        return Unit.INSTANCE;
    }
}
