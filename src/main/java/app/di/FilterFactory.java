/*
 * Builds an AlwaysOnVpnPackagePolicyUseCase from a DeviceServiceClient and a
 * DevicePolicyRepository, in that order. FeatureModuleDefinition registers a new instance of this
 * builder, and SyncEngineFactory passes its product as the sixth argument of
 * SyncAllPoliciesUseCase.
 */
package app.di;

import app.api.DevicePolicyRepository;
import app.api.DeviceServiceClient;
import app.auth.AuthSession;
import app.parameters.ParametersHolder;
import app.format.MessageFormatter;
import app.vellero.AlwaysOnVpnPackagePolicyUseCase;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class FilterFactory extends Lambda implements Function2 {
    public FilterFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        AuthSession $this$single = (AuthSession) p0;
        // The repository comes from a plain session lookup. The client, by contrast, is the result
        // of MessageFormatter.format cast to DeviceServiceClient.
        Object obj = MessageFormatter.format($this$single, "$this$single", (ParametersHolder) p1, "it", DeviceServiceClient.class, null, null);
        return new AlwaysOnVpnPackagePolicyUseCase((DeviceServiceClient) obj, (DevicePolicyRepository) $this$single.get(null, Reflection.getOrCreateKotlinClass(DevicePolicyRepository.class), null));
    }
}
