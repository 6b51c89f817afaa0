/*
 * Builds DisallowConfigVpnPolicyUseCase from a DeviceServiceClient and a DevicePolicyRepository.
 * FeatureModuleDefinition registers it, and SyncEngineFactory passes it as the seventh argument of
 * SyncAllPoliciesUseCase.
 */
package app.di;

import app.api.DevicePolicyRepository;
import app.api.DeviceServiceClient;
import app.auth.AuthSession;
import app.parameters.ParametersHolder;
import app.format.MessageFormatter;
import app.vellero.DisallowConfigVpnPolicyUseCase;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class SorterFactory extends Lambda implements Function2 {
    public SorterFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        AuthSession $this$single = (AuthSession) p0;
        // The client is the result of MessageFormatter.format cast to DeviceServiceClient. The
        // repository comes from a direct session lookup.
        Object obj = MessageFormatter.format($this$single, "$this$single", (ParametersHolder) p1, "it", DeviceServiceClient.class, null, null);
        return new DisallowConfigVpnPolicyUseCase((DeviceServiceClient) obj, (DevicePolicyRepository) $this$single.get(null, Reflection.getOrCreateKotlinClass(DevicePolicyRepository.class), null));
    }
}
