/*
 * Holds no fields. FeatureModuleDefinition creates a new instance for the VelleRoUseCase key each
 * time it runs, and SyncEngineFactory passes the product as the ninth argument of
 * SyncAllPoliciesUseCase.
 */
package app.di;

import app.api.DevicePolicyRepository;
import app.api.DeviceServiceClient;
import app.auth.AuthSession;
import app.parameters.ParametersHolder;
import app.format.MessageFormatter;
import app.vellero.VelleRoUseCase;
import app.usecase.WorkProfilePasswordUseCase;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Builds VelleRoUseCase from the repository, DeviceServiceClient and WorkProfilePasswordUseCase.
 * It is registered as a single and consumed by SyncEngineFactory.
 */
public final class TaskQueueFactory extends Lambda implements Function2 {
    public TaskQueueFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        AuthSession $this$single = (AuthSession) p0;
        // The repository comes from MessageFormatter.format with the session, the holder and their
        // parameter names. The client and WorkProfilePasswordUseCase come from plain session
        // lookups, and each result is cast, so an entry of another type throws ClassCastException.
        Object obj = MessageFormatter.format($this$single, "$this$single", (ParametersHolder) p1, "it", DevicePolicyRepository.class, null, null);
        Object obj2 = $this$single.get(null, Reflection.getOrCreateKotlinClass(DeviceServiceClient.class), null);
        return new VelleRoUseCase((DevicePolicyRepository) obj, (DeviceServiceClient) obj2, (WorkProfilePasswordUseCase) $this$single.get(null, Reflection.getOrCreateKotlinClass(WorkProfilePasswordUseCase.class), null));
    }
}
