/*
 * Registers InstallPackageUseCase in the given registry, built by SyncClientFactory.INSTANCE in
 * the root scope.
 */
package app.di;

import app.callbacks.Definition;
import app.install.InstallPackageUseCase;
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

public final class ProfileModuleDefinition extends Lambda implements Function1 {
    public static final ProfileModuleDefinition INSTANCE = new ProfileModuleDefinition();

    public ProfileModuleDefinition() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        ComponentRegistry $this$module = (ComponentRegistry) p0;
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        SyncClientFactory definition$iv = SyncClientFactory.INSTANCE;
        KClass primaryType$iv = Reflection.getOrCreateKotlinClass(InstallPackageUseCase.class);
        RootScope rootScope = Kind.ROOT;
        // This Definition carries the int 2 and goes straight into a FactoryProvider passed to
        // register. FeatureModuleDefinition and CatalogModuleDefinition instead use the int 1 and
        // the u0_2.g path.
        Definition definition = new Definition<>(rootScope, primaryType$iv, definition$iv, 2);
        // Nothing here touches createdAtStart or eagerInstances, so this method never adds the
        // entry to the eager set.
        $this$module.register(new FactoryProvider<>(definition));
        return Unit.INSTANCE;
    }
}
