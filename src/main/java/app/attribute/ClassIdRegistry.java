/*
 * Gives each KClass key an integer id through a concurrent map and a shared counter. getOrAssignId
 * passes the map, the class and a NextIdProvider bound to this registry to the subclass's
 * assignId, which decides whether to reuse a stored id or draw a new one from the provider.
 */
package app.attribute;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KClass;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class ClassIdRegistry<K, V> {
    public final ConcurrentHashMap<KClass<? extends K>, Integer> idMap = new ConcurrentHashMap<>();
    /**
     * Counter shared by every NextIdProvider of this registry, so drawn ids come out 0, 1, 2 and
     * so on without repeats across threads.
     */
    public final AtomicInteger nextId = new AtomicInteger(0);

    public abstract int assignId(ConcurrentHashMap<KClass<? extends K>, Integer> concurrentHashMap, KClass<? extends K> kClass, NextIdProvider nextIdProvider);

    public final <T extends K> int getOrAssignId(KClass<T> kClass) {
        Intrinsics.checkNotNullParameter(kClass, "kClass");
        return assignId(this.idMap, kClass, new NextIdProvider(this));
    }

    /** Hands out the registry's next sequential id. */
    public static final class NextIdProvider extends Lambda implements Function1 {
        public final ClassIdRegistry registry;
        public NextIdProvider(ClassIdRegistry classIdRegistry) {
            super(1);
            this.registry = classIdRegistry;
        }

        @Override
        public final Object invoke(Object o) {
            Intrinsics.checkNotNullParameter((KClass) o, "it");
            return this.registry.nextId.getAndIncrement();
        }
    }
}
