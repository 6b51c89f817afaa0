package app.di.auth;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;

public final class ConnectionConfigFactory extends Lambda implements Function2 {
    public static final ConnectionConfigFactory INSTANCE = new ConnectionConfigFactory();

    public ConnectionConfigFactory() {
        super(2);
    }

    /**
     * Beyond the null checks it ignores the session and parameters, and every call returns
     * whatever s9.b_2.a holds at that moment.
     */
    @Override
    public final Object invoke(Object $this$single, Object it) {
        xa.a_2 authSession = (xa.a_2) $this$single;
        Intrinsics.checkNotNullParameter(authSession, "$this$single");
        Intrinsics.checkNotNullParameter((ParametersHolder) it, "it");
        return s9.b_2.a;
    }
}
