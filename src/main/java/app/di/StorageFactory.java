/*
 * Builds SyncDeviceCommandUseCase from a CommandService, a Logger, an Android Context and a
 * SetupVpnUseCase. FeatureModuleDefinition registers it first among its fifteen entries.
 */
package app.di;

import android.content.Context;
import app.api.CommandService;
import app.auth.AuthSession;
import app.log.Logger;
import app.parameters.ParametersHolder;
import app.format.MessageFormatter;
import app.usecase.SetupVpnUseCase;
import app.usecase.SyncDeviceCommandUseCase;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class StorageFactory extends Lambda implements Function2 {
    public StorageFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        AuthSession $this$single = (AuthSession) p0;
        // CommandService is also the key SyncModuleDefinition registers, where SyncManagerFactory
        // returns a DeviceCommandRepositoryImpl for it. The Logger, Context and SetupVpnUseCase
        // that follow come from plain session lookups, in constructor order.
        Object obj = MessageFormatter.format($this$single, "$this$single", (ParametersHolder) p1, "it", CommandService.class, null, null);
        Object obj2 = $this$single.get(null, Reflection.getOrCreateKotlinClass(Logger.class), null);
        Object obj3 = $this$single.get(null, Reflection.getOrCreateKotlinClass(Context.class), null);
        return new SyncDeviceCommandUseCase((CommandService) obj, (Logger) obj2, (Context) obj3, (SetupVpnUseCase) $this$single.get(null, Reflection.getOrCreateKotlinClass(SetupVpnUseCase.class), null));
    }
}
