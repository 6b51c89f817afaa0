/*
 * Registers UserRepository with LocalStorageFactory.INSTANCE and kind 1 by passing the definition
 * and the registry to u0_2.g. It then adds the returned ra.c_2 to registry.c only when registry.a
 * is true. This follows the same pattern as AuthModuleDefinition's registrations: kind 1, then a
 * conditional add of the returned object.
 */
package app.di.network;

import androidx.fragment.app.u0_2;

import app.api.UserRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ViewModelModuleDefinition extends Lambda implements Function1 {
    public static final ViewModelModuleDefinition INSTANCE = new ViewModelModuleDefinition();

    public ViewModelModuleDefinition() {
        super(1);
    }

    @Override
    public final Object invoke(Object $this$module) {
        ta.a_2 registry = (ta.a_2) $this$module;
        Intrinsics.checkNotNullParameter(registry, "$this$module");
        ra.c_2 singleFactory = u0_2.g(
                new pa.a_2<>(wa.b_2.c, Reflection.getOrCreateKotlinClass(UserRepository.class),
                        LocalStorageFactory.INSTANCE, 1),
                registry
        );
        // Modules created at start keep their singles for eager creation
        if (registry.a) {
            registry.c.add(singleFactory);
        }
        return Unit.INSTANCE;
    }
}
