/*
 * Builds PolicySyncer from a DevicePolicyRepository, a DeviceServiceClient, an Android Context and
 * an ApplicationApi. FeatureModuleDefinition registers it, and SyncEngineFactory passes it as the
 * second argument of SyncAllPoliciesUseCase.
 */
package app.di;

import android.content.Context;
import app.api.ApplicationApi;
import app.api.DevicePolicyRepository;
import app.api.DeviceServiceClient;
import app.auth.AuthSession;
import app.parameters.ParametersHolder;
import app.format.MessageFormatter;
import app.vellero.PolicySyncer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class SyncWorkerFactory extends Lambda implements Function2 {
    public SyncWorkerFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        AuthSession $this$single = (AuthSession) p0;
        // Only the repository goes through MessageFormatter.format. The other three come from
        // session lookups taken in constructor order and cast to their types, and a mismatch
        // throws ClassCastException.
        Object obj = MessageFormatter.format($this$single, "$this$single", (ParametersHolder) p1, "it", DevicePolicyRepository.class, null, null);
        Object obj2 = $this$single.get(null, Reflection.getOrCreateKotlinClass(DeviceServiceClient.class), null);
        Object obj3 = $this$single.get(null, Reflection.getOrCreateKotlinClass(Context.class), null);
        return new PolicySyncer((DevicePolicyRepository) obj, (DeviceServiceClient) obj2, (Context) obj3, (ApplicationApi) $this$single.get(null, Reflection.getOrCreateKotlinClass(ApplicationApi.class), null));
    }
}
