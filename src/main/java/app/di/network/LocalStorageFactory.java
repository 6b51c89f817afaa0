/*
 * Lambda that returns a new UserRepositoryImpl built from the UserDao fetched through its xa.a_2
 * receiver; ViewModelModuleDefinition registers INSTANCE for UserRepository with kind 1.
 */
package app.di.network;

import app.byod.UserRepositoryImpl;
import app.project.db.UserDao;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;

public final class LocalStorageFactory extends Lambda implements Function2 {
    public static final LocalStorageFactory INSTANCE = new LocalStorageFactory();

    public LocalStorageFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object $this$single, Object it) {
        xa.a_2 authSession = (xa.a_2) $this$single;
        Intrinsics.checkNotNullParameter(authSession, "$this$single");
        Intrinsics.checkNotNullParameter((ParametersHolder) it, "it");
        // The UserDao is fetched with a(null, KClass, null) on each call and the result is cast,
        // so a value of the wrong type throws ClassCastException.
        return new UserRepositoryImpl(
                (UserDao) authSession.a(null, Reflection.getOrCreateKotlinClass(UserDao.class), null)
        );
    }
}
