/*
 * Lambda that returns a new ProjectRepositoryImpl from the ProjectDao and DeviceApi fetched
 * through its xa.a_2 receiver; StorageModuleDefinition registers INSTANCE for ProjectRepository
 * with kind 2.
 */
package app.di.network;

import app.byod.ProjectRepositoryImpl;
import app.network.DeviceApi;
import app.project.db.ProjectDao;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;

public final class ThreadStoreFactory extends Lambda implements Function2 {
    public static final ThreadStoreFactory INSTANCE = new ThreadStoreFactory();

    public ThreadStoreFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object $this$factory, Object it) {
        xa.a_2 authSession = (xa.a_2) $this$factory;
        Intrinsics.checkNotNullParameter(authSession, "$this$factory");
        Intrinsics.checkNotNullParameter((ParametersHolder) it, "it");
        // Both values come from a(null, KClass, null), ProjectDao first, and are cast to the
        // constructor's types, so a value of the wrong type throws ClassCastException.
        return new ProjectRepositoryImpl(
                (ProjectDao) authSession.a(null, Reflection.getOrCreateKotlinClass(ProjectDao.class), null),
                (DeviceApi) authSession.a(null, Reflection.getOrCreateKotlinClass(DeviceApi.class), null)
        );
    }
}
