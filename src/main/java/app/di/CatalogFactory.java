/*
 * Builds a SendApplicationStatusesUseCase from the ApplicationApi and DeviceApi it looks up on the
 * session passed as first argument. CatalogModuleDefinition registers the shared INSTANCE under
 * that type, and SearchUseCaseFactory later asks the session for the same type.
 */
package app.di;

import app.api.ApplicationApi;
import app.auth.AuthSession;
import app.network.DeviceApi;
import app.parameters.ParametersHolder;
import app.sync.SendApplicationStatusesUseCase;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class CatalogFactory extends Lambda implements Function2 {
    /**
     * One shared instance is enough because invoke reads and writes no fields.
     */
    public static final CatalogFactory INSTANCE = new CatalogFactory();

    public CatalogFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        AuthSession $this$single = (AuthSession) p0;
        ParametersHolder it = (ParametersHolder) p1;
        // Both arguments are checked first, so a null session or holder fails before any lookup
        // runs. The holder is not used after the check.
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new SendApplicationStatusesUseCase((ApplicationApi) $this$single.get(null, Reflection.getOrCreateKotlinClass(ApplicationApi.class), null), (DeviceApi) $this$single.get(null, Reflection.getOrCreateKotlinClass(DeviceApi.class), null));
    }
}
