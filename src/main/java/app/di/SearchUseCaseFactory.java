/*
 * Builds SyncApplicationsUseCase from an ApplicationApi, a ClientConfig, a
 * SendApplicationStatusesUseCase and an EventUseCase. FeatureModuleDefinition registers it under
 * that type.
 */
package app.di;

import app.api.ApplicationApi;
import app.auth.AuthSession;
import app.config.ClientConfig;
import app.parameters.ParametersHolder;
import app.format.MessageFormatter;
import app.sync.SendApplicationStatusesUseCase;
import app.sync.SyncApplicationsUseCase;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import usecase.event.EventUseCase;

public final class SearchUseCaseFactory extends Lambda implements Function2 {
    public SearchUseCaseFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        AuthSession $this$single = (AuthSession) p0;
        // The ApplicationApi comes from MessageFormatter.format. The other three dependencies come
        // from session lookups, in constructor order.
        Object obj = MessageFormatter.format($this$single, "$this$single", (ParametersHolder) p1, "it", ApplicationApi.class, null, null);
        Object obj2 = $this$single.get(null, Reflection.getOrCreateKotlinClass(ClientConfig.class), null);
        // SendApplicationStatusesUseCase is the key CatalogModuleDefinition registers.
        // CatalogFactory builds it from ApplicationApi and DeviceApi.
        Object obj3 = $this$single.get(null, Reflection.getOrCreateKotlinClass(SendApplicationStatusesUseCase.class), null);
        return new SyncApplicationsUseCase((ApplicationApi) obj, (ClientConfig) obj2, (SendApplicationStatusesUseCase) obj3, (EventUseCase) $this$single.get(null, Reflection.getOrCreateKotlinClass(EventUseCase.class), null));
    }
}
