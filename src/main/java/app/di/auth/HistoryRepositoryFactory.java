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
 * Builds a KeyCloakAuthDataSource from s9.a_2 and AuthStateDataSource, and AuthModuleDefinition
 * registers it under that class.
 */
public final class HistoryRepositoryFactory extends Lambda implements Function2 {
    public static final HistoryRepositoryFactory INSTANCE = new HistoryRepositoryFactory();

    public HistoryRepositoryFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object $this$single, Object it) {
        Scope authSession = (Scope) $this$single;
        Intrinsics.checkNotNullParameter(authSession, "$this$single");
        Intrinsics.checkNotNullParameter((ParametersHolder) it, "it");
        // Arguments resolve in order, so a failure resolving s9.a_2 stops before
        // AuthStateDataSource is requested.
        return new KeyCloakAuthDataSource(
                (ConnectionBuilder) authSession.get(Reflection.getOrCreateKotlinClass(ConnectionBuilder.class), null, null),
                (AuthStateDataSource) authSession.get(Reflection.getOrCreateKotlinClass(AuthStateDataSource.class), null, null)
        );
    }
}
