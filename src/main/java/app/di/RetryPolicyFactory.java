/*
 * Builds WebShortcutsPolicyUseCase from a DevicePolicyRepository and an ApplicationDatasource.
 * FeatureModuleDefinition registers it, and SyncEngineFactory passes it as the last argument of
 * SyncAllPoliciesUseCase.
 */
package app.di;

import app.api.DevicePolicyRepository;
import app.auth.AuthSession;
import app.config.ApplicationDatasource;
import app.parameters.ParametersHolder;
import app.format.MessageFormatter;
import app.vellero.WebShortcutsPolicyUseCase;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class RetryPolicyFactory extends Lambda implements Function2 {
    public RetryPolicyFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        AuthSession $this$single = (AuthSession) p0;
        // The repository comes first, from MessageFormatter.format given the session, the holder
        // and DevicePolicyRepository.class. The datasource comes from a plain session lookup.
        Object obj = MessageFormatter.format($this$single, "$this$single", (ParametersHolder) p1, "it", DevicePolicyRepository.class, null, null);
        return new WebShortcutsPolicyUseCase((DevicePolicyRepository) obj, (ApplicationDatasource) $this$single.get(null, Reflection.getOrCreateKotlinClass(ApplicationDatasource.class), null));
    }
}
