package app.di.auth;

import net.openid.appauth.connectivity.DefaultConnectionBuilder;
import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;

public final class ConnectionBuilderFactory extends Lambda implements Function2 {
    public static final ConnectionBuilderFactory INSTANCE = new ConnectionBuilderFactory();

    public ConnectionBuilderFactory() {
        super(2);
    }

    /**
     * Beyond the null checks it ignores the session and parameters, and every call returns
     * the default connection builder, or the loopback one when byod.sso.url is set.
     */
    @Override
    public final Object invoke(Object $this$single, Object it) {
        Scope scope = (Scope) $this$single;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter((ParametersHolder) it, "it");
        return System.getProperty("byod.sso.url") == null ? DefaultConnectionBuilder.INSTANCE : LoopbackConnectionBuilder.INSTANCE;
    }
}
