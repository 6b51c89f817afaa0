/*
 * Builds DeviceCommandRepositoryImpl from a DeviceCommandApi and a DeviceCommandDao looked up on
 * the session. SyncModuleDefinition registers the shared INSTANCE under the CommandService key, so
 * this class is what that key is built with.
 */
package app.di;

import app.api.DeviceCommandApi;
import app.auth.AuthSession;
import app.byod.DeviceCommandRepositoryImpl;
import app.parameters.ParametersHolder;
import app.project.db.DeviceCommandDao;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class SyncManagerFactory extends Lambda implements Function2 {
    public static final SyncManagerFactory INSTANCE = new SyncManagerFactory();

    public SyncManagerFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        AuthSession $this$factory = (AuthSession) p0;
        ParametersHolder it = (ParametersHolder) p1;
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        // Both arguments are checked for null before the two lookups, which run in constructor
        // order. The holder is unused after the check.
        Intrinsics.checkNotNullParameter(it, "it");
        return new DeviceCommandRepositoryImpl((DeviceCommandApi) $this$factory.get(null, Reflection.getOrCreateKotlinClass(DeviceCommandApi.class), null), (DeviceCommandDao) $this$factory.get(null, Reflection.getOrCreateKotlinClass(DeviceCommandDao.class), null));
    }
}
