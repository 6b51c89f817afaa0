/*
 * Adds a single Reporter entry to the given registry, built by ReportFactory.INSTANCE in the root
 * scope.
 */
package app.di;

import app.callbacks.Definition;
import app.install.Reporter;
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

public final class ReportModuleDefinition extends Lambda implements Function1 {
    public static final ReportModuleDefinition INSTANCE = new ReportModuleDefinition();

    public ReportModuleDefinition() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        ComponentRegistry $this$module = (ComponentRegistry) p0;
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        ReportFactory definition$iv = ReportFactory.INSTANCE;
        KClass primaryType$iv = Reflection.getOrCreateKotlinClass(Reporter.class);
        RootScope rootScope = Kind.ROOT;
        // The int 2 matches ProfileModuleDefinition and SyncModuleDefinition, which also wrap
        // their Definition in a FactoryProvider and call register directly.
        Definition definition = new Definition<>(rootScope, primaryType$iv, definition$iv, 2);
        $this$module.register(new FactoryProvider<>(definition));
        // The eager set is not touched, so createdAtStart has no effect on this entry here. The
        // Unit return value only satisfies Function1.
        return Unit.INSTANCE;
    }
}
