/*
 * Registers one ProjectRepository definition, built with ThreadStoreFactory.INSTANCE and kind 2,
 * wrapped in ra.a_2 and handed to registry.a. Unlike NetworkModuleDefinition it binds no extra
 * type, and unlike ViewModelModuleDefinition it never checks registry.a.
 */
package app.di.network;

import app.api.ProjectRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class StorageModuleDefinition extends Lambda implements Function1 {
    public static final StorageModuleDefinition INSTANCE = new StorageModuleDefinition();

    public StorageModuleDefinition() {
        super(1);
    }

    @Override
    public final Object invoke(Object $this$module) {
        ta.a_2 registry = (ta.a_2) $this$module;
        Intrinsics.checkNotNullParameter(registry, "$this$module");
        registry.a(
                new ra.a_2<>(
                        new pa.a_2<>(wa.b_2.c, Reflection.getOrCreateKotlinClass(ProjectRepository.class),
                                ThreadStoreFactory.INSTANCE, 2)
                )
        );
        return Unit.INSTANCE;
    }
}
