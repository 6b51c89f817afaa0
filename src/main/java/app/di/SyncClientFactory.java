/*
 * Builds InstallPackageUseCase from a ClientConfig and a ClientLogger looked up on the session.
 * ProfileModuleDefinition registers the shared INSTANCE under that type through a FactoryProvider.
 */
package app.di;

import app.auth.AuthSession;
import app.config.ClientConfig;
import app.core.ClientLogger;
import app.install.InstallPackageUseCase;
import app.parameters.ParametersHolder;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class SyncClientFactory extends Lambda implements Function2 {
    public static final SyncClientFactory INSTANCE = new SyncClientFactory();

    public SyncClientFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        AuthSession $this$factory = (AuthSession) p0;
        ParametersHolder it = (ParametersHolder) p1;
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        // Both arguments are checked for null before the lookups. The holder plays no other part,
        // and the two lookup results are cast in constructor order.
        Intrinsics.checkNotNullParameter(it, "it");
        return new InstallPackageUseCase((ClientConfig) $this$factory.get(null, Reflection.getOrCreateKotlinClass(ClientConfig.class), null), (ClientLogger) $this$factory.get(null, Reflection.getOrCreateKotlinClass(ClientLogger.class), null));
    }
}
