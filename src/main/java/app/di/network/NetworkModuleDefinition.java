/*
 * Registers DpmRepositoryImpl, built by a fresh ConnectionServiceFactory with kind 2, wrapped in
 * ra.a_2 and passed to registry.a. It then makes the same factory reachable as DeviceServiceClient
 * too. The extra type is appended to the definition's f list before registry.b receives a key that
 * a2.p_2.s0 builds for that type.
 */
package app.di.network;

import app.api.DeviceServiceClient;
import app.byod.DpmRepositoryImpl;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class NetworkModuleDefinition extends Lambda implements Function1 {
    public static final NetworkModuleDefinition INSTANCE = new NetworkModuleDefinition();

    public NetworkModuleDefinition() {
        super(1);
    }

    @Override
    public final Object invoke(Object $this$module) {
        ta.a_2 registry = (ta.a_2) $this$module;
        Intrinsics.checkNotNullParameter(registry, "$this$module");
        ra.b_2 factory = new ra.a_2<>(
                new pa.a_2<>(wa.b_2.c, Reflection.getOrCreateKotlinClass(DpmRepositoryImpl.class),
                        new ConnectionServiceFactory(), 2)
        );
        registry.a(factory);
        // Also expose the factory under the DeviceServiceClient type
        KClass boundClass = Reflection.getOrCreateKotlinClass(DeviceServiceClient.class);
        Intrinsics.checkNotNullParameter(boundClass, "clazz");
        pa.a_2 definition = factory.a;
        // CollectionsKt.plus returns a new list, so the field must be reassigned; without this f
        // would keep only its previous entries.
        definition.f = CollectionsKt.plus(definition.f, boundClass);
        pa.a_2 boundDefinition = factory.a;
        registry.b(a2.p_2.s0(boundClass, boundDefinition.c, boundDefinition.a_5), factory, true);
        return Unit.INSTANCE;
    }
}
