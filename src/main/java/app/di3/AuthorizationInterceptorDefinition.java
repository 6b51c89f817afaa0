/*
 * Creates the AuthorizationInterceptor and hands it the KeycloakAuthRepository resolved from the
 * scope and parameters given to invoke. HttpClientDefinition adds this interceptor to the OkHttp
 * client as the last of its three interceptors.
 */
package app.di3;

import app.auth.AuthorizationInterceptor;
import app.auth.keycloak.KeycloakAuthRepository;
import app.util.MessageFormatter;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.scope.Scope;

public final class AuthorizationInterceptorDefinition extends Lambda implements Function2 {

    public AuthorizationInterceptorDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return new AuthorizationInterceptor((KeycloakAuthRepository) MessageFormatter.resolve((Scope) obj, "$this$single", (ParametersHolder) obj2, "it", KeycloakAuthRepository.class, null, null));
    }
}
