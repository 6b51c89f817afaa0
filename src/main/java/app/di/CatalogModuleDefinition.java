/*
 * Fills a given registry with one entry, SendApplicationStatusesUseCase, built by
 * CatalogFactory.INSTANCE in the root scope.
 */
package app.di;

import androidx.fragment.app.u0_2;
import app.callbacks.Definition;
import app.kind.Kind;
import app.lazy.SingleInstanceProvider;
import app.registry.ComponentRegistry;
import app.scope.RootScope;
import app.sync.SendApplicationStatusesUseCase;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class CatalogModuleDefinition extends Lambda implements Function1 {
    public static final CatalogModuleDefinition INSTANCE = new CatalogModuleDefinition();

    public CatalogModuleDefinition() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        ComponentRegistry $this$module = (ComponentRegistry) p0;
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        CatalogFactory definition$iv$iv$iv = CatalogFactory.INSTANCE;
        KClass primaryType$iv$iv$iv = Reflection.getOrCreateKotlinClass(SendApplicationStatusesUseCase.class);
        RootScope rootScope = Kind.ROOT;
        // The Definition pairs the root scope, the KClass key and the builder with the int 1,
        // which every Definition passed to u0_2.g in these modules carries. The returned
        // SingleInstanceProvider is what gets kept for eager creation.
        SingleInstanceProvider provider = u0_2.g(new Definition<>(rootScope, primaryType$iv$iv$iv, definition$iv$iv$iv, 1), $this$module);
        // modules created at start also keep their singletons for eager creation
        if ($this$module.createdAtStart) {
            $this$module.eagerInstances.add(provider);
        }
        // Returns Unit only because Function1 needs an object back. CatalogModule ignores the
        // result.
        return Unit.INSTANCE;
    }
}
