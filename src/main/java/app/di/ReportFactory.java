/*
 * Builds a Reporter around the ClientConfig looked up on the session. ReportModuleDefinition
 * registers the shared INSTANCE under Reporter through a FactoryProvider.
 */
package app.di;

import app.auth.AuthSession;
import app.config.ClientConfig;
import app.install.Reporter;
import app.parameters.ParametersHolder;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ReportFactory extends Lambda implements Function2 {
    public static final ReportFactory INSTANCE = new ReportFactory();

    public ReportFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        AuthSession $this$factory = (AuthSession) p0;
        ParametersHolder it = (ParametersHolder) p1;
        // Both arguments are checked for null first, so a null holder still fails here even though
        // nothing reads it after the check.
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        return new Reporter((ClientConfig) $this$factory.get(null, Reflection.getOrCreateKotlinClass(ClientConfig.class), null));
    }
}
