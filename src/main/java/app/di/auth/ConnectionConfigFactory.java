package app.di.auth;

import net.openid.appauth.connectivity.DefaultConnectionBuilder;
import org.koin.core.scope.Scope;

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
        Scope authSession = (Scope) $this$single;
        Intrinsics.checkNotNullParameter(authSession, "$this$single");
        Intrinsics.checkNotNullParameter((ParametersHolder) it, "it");
        return System.getProperty("byod.sso.url") == null ? DefaultConnectionBuilder.INSTANCE : LoopbackConnectionBuilder.INSTANCE;
    }
}
