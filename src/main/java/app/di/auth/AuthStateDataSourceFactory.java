/*
 * Koin single factory that builds an AuthStateDataSource from the Context resolved in the given
 * scope, after null-checking both arguments.
 */
package app.di.auth;

import org.koin.core.scope.Scope;

import android.content.Context;

import auth.datasource.AuthStateDataSource;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;

public final class AuthStateDataSourceFactory extends Lambda implements Function2 {
    public AuthStateDataSourceFactory() {
        // Arity 2 matches Function2: the scope and the ParametersHolder.
        super(2);
    }

    @Override
    public final Object invoke(Object $this$single, Object it) {
        Scope scope = (Scope) $this$single;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter((ParametersHolder) it, "it");
        // Unlike in AuthServiceFactory, a failed Context lookup is not converted here and surfaces
        // as whatever scope.get throws.
        return new AuthStateDataSource(
                (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null)
        );
    }
}
