package app.di.auth;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;

/**
 * Builds net.openid.appauth.e_2 from the resolved Context and a q9.b_2 configuration over the
 * resolved s9.a_2.
 */
public final class AuthServiceFactory extends Lambda implements Function2 {
    public static final AuthServiceFactory INSTANCE = new AuthServiceFactory();

    public AuthServiceFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object $this$single, Object it) {
        // Every Throwable, including ia.a_2 from the Context lookup, leaves unchanged through
        // sneakyThrow.
        try {
            xa.a_2 authSession = (xa.a_2) $this$single;
            Intrinsics.checkNotNullParameter(authSession, "$this$single");
            Intrinsics.checkNotNullParameter((ParametersHolder) it, "it");
            Context appContext;
            try {
                appContext = (Context) authSession.a(
                    null,
                    Reflection.getOrCreateKotlinClass(Context.class),
                    null
                );
            } catch (Exception e) {
                // The Context could not be resolved from the scope
                throw new ia.a_2();
            }
            // This lookup runs only after the Context lookup succeeds, since a failure there skips
            // it.
            s9.a_2 connectionBuilder = (s9.a_2) authSession.a(
                null,
                Reflection.getOrCreateKotlinClass(s9.a_2.class),
                null
            );
            ta.a_2 authModule = AuthModuleHolder.module;
            // A null Context or connection builder throws here under the name "context" or
            // "connectionBuilder", before anything is built.
            Intrinsics.checkNotNullParameter(appContext, "context");
            Intrinsics.checkNotNullParameter(connectionBuilder, "connectionBuilder");
            s9.b_2 defaultConnectionBuilder = s9.b_2.a;
            q9.b_2 configuration = new q9.b_2(connectionBuilder, Boolean.FALSE);
            return new net.openid.appauth.e_2(appContext, configuration);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
