/*
 * Koin single factory for AuthorizationService. It resolves the Context from the scope and turns
 * any Exception from that lookup into MissingAndroidContextException. It then resolves the
 * ConnectionBuilder and wraps it in an AppAuthConfiguration that keeps the issuer HTTPS check on.
 */
package app.di.auth;

import net.openid.appauth.AppAuthConfiguration;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.connectivity.ConnectionBuilder;
import org.koin.android.error.MissingAndroidContextException;
import org.koin.core.scope.Scope;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;

/**
 * Builds the AuthorizationService from the resolved Context and an AppAuthConfiguration over the
 * resolved ConnectionBuilder.
 */
public final class AuthServiceFactory extends Lambda implements Function2 {
    public static final AuthServiceFactory INSTANCE = new AuthServiceFactory();

    public AuthServiceFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object $this$single, Object it) {
        // Every Throwable, including MissingAndroidContextException from the Context lookup, leaves unchanged through
        // sneakyThrow.
        try {
            Scope scope = (Scope) $this$single;
            Intrinsics.checkNotNullParameter(scope, "$this$single");
            Intrinsics.checkNotNullParameter((ParametersHolder) it, "it");
            Context appContext;
            try {
                // The caught exception is not attached, so the thrown error does not carry the
                // cause of the failed Context lookup.
                appContext = (Context) scope.get(
                    Reflection.getOrCreateKotlinClass(Context.class),
                    null,
                    null
                );
            } catch (Exception e) {
                // The Context could not be resolved from the scope
                throw new MissingAndroidContextException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.");
            }
            // Resolved after the Context and outside the inner try, so a failure here is not
            // converted and propagates as thrown.
            ConnectionBuilder connectionBuilder = (ConnectionBuilder) scope.get(
                Reflection.getOrCreateKotlinClass(ConnectionBuilder.class),
                null,
                null
            );
            Intrinsics.checkNotNullParameter(appContext, "context");
            Intrinsics.checkNotNullParameter(connectionBuilder, "connectionBuilder");
            // Passing FALSE leaves AppAuth's issuer HTTPS check enabled, and the service opens its
            // connections with the resolved ConnectionBuilder.
            AppAuthConfiguration configuration = new AppAuthConfiguration.Builder().setConnectionBuilder(connectionBuilder).setSkipIssuerHttpsCheck(Boolean.FALSE).build();
            return new AuthorizationService(appContext, configuration);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics erase T, so the cast does nothing at run time and the original Throwable is
        // thrown; the RuntimeException return type only lets invoke write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
