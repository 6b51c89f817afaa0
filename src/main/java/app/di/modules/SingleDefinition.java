/*
 * Produces the value a2.p_2.e returns for l0_2.a on each v0 call. MainModuleInit pairs it with the
 * b0_2 class token, through u0_2.g rather than ra.a_2.
 */
package app.di.modules;

import m9.l0_2;

public final class SingleDefinition extends w6.j_2 implements v6.p_2 {
    public static final SingleDefinition INSTANCE = new SingleDefinition();

    public SingleDefinition() {
        super(2);
    }

    @Override
    public final Object v0(Object receiver, Object parameters) {
        xa.a_2 authSession = (xa.a_2) receiver;
        ua.a_2 parametersHolder = (ua.a_2) parameters;
        // Labels "$this$single" and "it" go with the arguments to w6.h_2.f.
        w6.h_2.f(authSession, "$this$single");
        w6.h_2.f(parametersHolder, "it");
        return a2.p_2.e(l0_2.a);
    }
}
