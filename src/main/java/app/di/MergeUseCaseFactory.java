/*
 * Builds SyncApplicationsPoliciesUseCase from four dependencies: an ApplicationPolicySource, a
 * DevicePolicyRepository, a DeviceServiceClient and a UserRepository. FeatureModuleDefinition
 * registers it under that type.
 */
package app.di;

import app.api.ApplicationPolicySource;
import app.api.DevicePolicyRepository;
import app.api.DeviceServiceClient;
import app.api.UserRepository;
import app.auth.AuthSession;
import app.parameters.ParametersHolder;
import app.format.MessageFormatter;
import app.sync.SyncApplicationsPoliciesUseCase;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class MergeUseCaseFactory extends Lambda implements Function2 {
    public MergeUseCaseFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        AuthSession $this$single = (AuthSession) p0;
        // Only the first dependency goes through MessageFormatter.format, with the session, the
        // holder and their parameter names. The other three are fetched by session lookups with
        // null in the first and third slots, in constructor order.
        Object obj = MessageFormatter.format($this$single, "$this$single", (ParametersHolder) p1, "it", ApplicationPolicySource.class, null, null);
        Object obj2 = $this$single.get(null, Reflection.getOrCreateKotlinClass(DevicePolicyRepository.class), null);
        Object obj3 = $this$single.get(null, Reflection.getOrCreateKotlinClass(DeviceServiceClient.class), null);
        return new SyncApplicationsPoliciesUseCase((ApplicationPolicySource) obj, (DevicePolicyRepository) obj2, (DeviceServiceClient) obj3, (UserRepository) $this$single.get(null, Reflection.getOrCreateKotlinClass(UserRepository.class), null));
    }
}
