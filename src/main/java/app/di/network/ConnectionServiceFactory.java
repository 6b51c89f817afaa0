/*
 * Factory lambda that returns a new DpmRepositoryImpl built from three values fetched through its
 * xa.a_2 receiver; NetworkModuleDefinition creates one instance per module build and registers it
 * with kind 2.
 */
package app.di.network;

import android.content.Context;

import app.byod.DpmRepositoryImpl;
import app.datasource.DpmDatasource;
import app.notification.AppNotifier;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;

public final class ConnectionServiceFactory extends Lambda implements Function2 {
    public ConnectionServiceFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object $this$factory, Object it) {
        xa.a_2 authSession = (xa.a_2) $this$factory;
        Intrinsics.checkNotNullParameter(authSession, "$this$factory");
        Intrinsics.checkNotNullParameter((ParametersHolder) it, "it");
        // Each value comes from authSession.a(null, KClass, null) and is cast to the constructor's
        // parameter type, in the order Context, DpmDatasource, AppNotifier; a result of the wrong
        // type throws ClassCastException.
        return new DpmRepositoryImpl(
                (Context) authSession.a(null, Reflection.getOrCreateKotlinClass(Context.class), null),
                (DpmDatasource) authSession.a(null, Reflection.getOrCreateKotlinClass(DpmDatasource.class), null),
                (AppNotifier) authSession.a(null, Reflection.getOrCreateKotlinClass(AppNotifier.class), null)
        );
    }
}
