package app.di.auth;

import org.koin.core.scope.Scope;
import net.openid.appauth.connectivity.ConnectionBuilder;

import auth.datasource.AuthStateDataSource;
import auth.datasource.KeyCloakAuthDataSource;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;

/**
 * Builds a KeyCloakAuthDataSource from the ConnectionBuilder and AuthStateDataSource, and AuthModuleDefinition
 * registers it under that class.
 */
public final class KeyCloakAuthDataSourceFactory extends Lambda implements Function2 {
    public static final KeyCloakAuthDataSourceFactory INSTANCE = new KeyCloakAuthDataSourceFactory();

    public KeyCloakAuthDataSourceFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object $this$single, Object it) {
        Scope scope = (Scope) $this$single;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter((ParametersHolder) it, "it");
        // Arguments resolve in order, so a failure resolving the ConnectionBuilder stops before
        // AuthStateDataSource is requested.
        return new KeyCloakAuthDataSource(
                (ConnectionBuilder) scope.get(Reflection.getOrCreateKotlinClass(ConnectionBuilder.class), null, null),
                (AuthStateDataSource) scope.get(Reflection.getOrCreateKotlinClass(AuthStateDataSource.class), null, null)
        );
    }
}
