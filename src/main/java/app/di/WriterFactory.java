/*
 * Builds AllowDebugPolicyUseCase from a DeviceServiceClient and a DevicePolicyRepository, in that
 * order. FeatureModuleDefinition registers it, and SyncEngineFactory passes it as the fourth
 * argument of SyncAllPoliciesUseCase.
 */
package app.di;

import app.api.DevicePolicyRepository;
import app.api.DeviceServiceClient;
import app.auth.AuthSession;
import app.parameters.ParametersHolder;
import app.format.MessageFormatter;
import app.vellero.AllowDebugPolicyUseCase;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class WriterFactory extends Lambda implements Function2 {
    public WriterFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        AuthSession $this$single = (AuthSession) p0;
        // The client is the result of MessageFormatter.format cast to DeviceServiceClient. The
        // repository comes from a plain session lookup.
        Object obj = MessageFormatter.format($this$single, "$this$single", (ParametersHolder) p1, "it", DeviceServiceClient.class, null, null);
        return new AllowDebugPolicyUseCase((DeviceServiceClient) obj, (DevicePolicyRepository) $this$single.get(null, Reflection.getOrCreateKotlinClass(DevicePolicyRepository.class), null));
    }
}
