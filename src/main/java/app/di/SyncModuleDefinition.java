/*
 * Registers one root-scope entry keyed by CommandService, whose builder, SyncManagerFactory,
 * returns a DeviceCommandRepositoryImpl.
 */
package app.di;

import app.api.CommandService;
import app.callbacks.Definition;
import app.kind.Kind;
import app.lazy.FactoryProvider;
import app.registry.ComponentRegistry;
import app.scope.RootScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class SyncModuleDefinition extends Lambda implements Function1 {
    public static final SyncModuleDefinition INSTANCE = new SyncModuleDefinition();

    public SyncModuleDefinition() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        ComponentRegistry $this$module = (ComponentRegistry) p0;
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        SyncManagerFactory definition$iv = SyncManagerFactory.INSTANCE;
        // The key is CommandService, not the DeviceCommandRepositoryImpl class the builder
        // returns. StorageFactory passes CommandService.class to MessageFormatter.format.
        KClass primaryType$iv = Reflection.getOrCreateKotlinClass(CommandService.class);
        RootScope rootScope = Kind.ROOT;
        Definition definition = new Definition<>(rootScope, primaryType$iv, definition$iv, 2);
        // Like the Profile and Report modules, this uses the int 2 with a FactoryProvider and
        // register, and leaves the eager set alone.
        $this$module.register(new FactoryProvider<>(definition));
        return Unit.INSTANCE;
    }
}
