/*
 * Builds a WatchApplicationByUidUseCase around the ApplicationApi looked up on the session given
 * as first argument. The shared INSTANCE carries no state.
 */
package app.di;

import app.api.ApplicationApi;
import app.auth.AuthSession;
import app.parameters.ParametersHolder;
import app.sync.WatchApplicationByUidUseCase;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ExportFactory extends Lambda implements Function2 {
    public static final ExportFactory INSTANCE = new ExportFactory();

    public ExportFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        AuthSession $this$factory = (AuthSession) p0;
        ParametersHolder it = (ParametersHolder) p1;
        // Both arguments are checked for null before the lookup. The parameters holder is not used
        // beyond that check.
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        return new WatchApplicationByUidUseCase((ApplicationApi) $this$factory.get(null, Reflection.getOrCreateKotlinClass(ApplicationApi.class), null));
    }
}
