/*
 * Builds a KeycloakAuthRepository for a Koin definition: it casts the two arguments to the Scope
 * and ParametersHolder, null-checks both, then looks up the KeyCloakAuthDataSource and the
 * AuthStateDataSource in the scope and passes them to the repository's constructor.
 */
package app.di.auth;

import org.koin.core.scope.Scope;

import app.auth.keycloak.KeycloakAuthRepository;
import auth.datasource.AuthStateDataSource;
import auth.datasource.KeyCloakAuthDataSource;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;

/**
 * Builds a KeycloakAuthRepository. There is no INSTANCE, so AuthModuleDefinition creates a new one
 * for its registration.
 */
public final class KeycloakAuthRepositoryFactory extends Lambda implements Function2 {
    public KeycloakAuthRepositoryFactory() {
        // The arity 2 matches Function2, the two-argument form in which Koin calls a definition.
        super(2);
    }

    @Override
    public final Object invoke(Object $this$single, Object it) {
        Scope scope = (Scope) $this$single;
        ParametersHolder parametersHolder = (ParametersHolder) it;
        // Both checks run before any lookup, so a null argument throws here; past the check the
        // parameters are not used.
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // KeyCloakAuthDataSource is resolved before AuthStateDataSource, matching constructor
        // parameter order.
        return new KeycloakAuthRepository(
                (KeyCloakAuthDataSource) scope.get(Reflection.getOrCreateKotlinClass(KeyCloakAuthDataSource.class), null, null),
                (AuthStateDataSource) scope.get(Reflection.getOrCreateKotlinClass(AuthStateDataSource.class), null, null)
        );
    }
}
