/*
 * Builds ExtraAppPolicyUseCase from a repository, a device client and an Android Context.
 * FeatureModuleDefinition registers it, and SyncEngineFactory requests it as the tenth argument of
 * SyncAllPoliciesUseCase.
 */
package app.di;

import android.content.Context;
import app.api.DevicePolicyRepository;
import app.api.DeviceServiceClient;
import app.auth.AuthSession;
import app.parameters.ParametersHolder;
import app.format.MessageFormatter;
import app.vellero.ExtraAppPolicyUseCase;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class NetworkMonitorFactory extends Lambda implements Function2 {
    public NetworkMonitorFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        AuthSession $this$single = (AuthSession) p0;
        // The three dependencies are gathered in constructor order, and each is cast to its
        // parameter type. A session entry of another type fails with ClassCastException at its
        // cast.
        Object obj = MessageFormatter.format($this$single, "$this$single", (ParametersHolder) p1, "it", DevicePolicyRepository.class, null, null);
        Object obj2 = $this$single.get(null, Reflection.getOrCreateKotlinClass(DeviceServiceClient.class), null);
        return new ExtraAppPolicyUseCase((DevicePolicyRepository) obj, (DeviceServiceClient) obj2, (Context) $this$single.get(null, Reflection.getOrCreateKotlinClass(Context.class), null));
    }
}
