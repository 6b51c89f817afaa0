/*
 * Builds a new PolicyViewModel on each v0 call. It wraps the value the receiver's a method returns
 * for the SyncAllPoliciesUseCase class token, cast to that type.
 */
package app.di.modules;

import app.vellero.SyncAllPoliciesUseCase;
import policy.PolicyViewModel;
import w6.y_2;

public final class PolicyViewModelDefinition extends w6.j_2 implements v6.p_2 {
    public static final PolicyViewModelDefinition INSTANCE = new PolicyViewModelDefinition();

    public PolicyViewModelDefinition() {
        super(2);
    }

    @Override
    public final Object v0(Object receiver, Object parameters) {
        xa.a_2 authSession = (xa.a_2) receiver;
        ua.a_2 parametersHolder = (ua.a_2) parameters;
        // Both arguments go to w6.h_2.f with their labels, "$this$viewModel" and "it", before the
        // lookup runs.
        w6.h_2.f(authSession, "$this$viewModel");
        w6.h_2.f(parametersHolder, "it");
        return new PolicyViewModel((SyncAllPoliciesUseCase) authSession.a(null, y_2.a(SyncAllPoliciesUseCase.class), null));
    }
}
