/*
 * Holds instance factories keyed by a mapping string, plus sets of single-instance providers and
 * scope keys and a list of included entries. All of these start empty for each new registry.
 * Factories enter through add, which derives the key, or through put, which refuses duplicates
 * unless overriding.
 */
package app.registry;

import app.common.CursorUtil;
import app.common.CoroutineUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.UUID;

import app.callbacks.Definition;
import app.lazy.InstanceFactory;
import app.lazy.SingleInstanceProvider;
import app.scope.ScopeKey;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ComponentRegistry {

    public final HashSet<SingleInstanceProvider<?>> singleInstances;

    public final String id;

    /**
     * Each key maps to one factory, because put refuses a second one unless override is set.
     */
    public final HashMap<String, InstanceFactory<?>> mappings;

    public final boolean eager;

    public final HashSet<ScopeKey> scopes;

    public final ArrayList included;

    public ComponentRegistry() {
        this(false);
    }

    /**
     * The key combines the primary type, qualifier and scope qualifier, so factories differing in
     * any of them get separate entries. Adding the same combination twice reaches the duplicate
     * branch of put.
     */
    public final void add(InstanceFactory<?> factory) {
        Definition<?> definition = factory.definition;
        put(CursorUtil.mappingKey(definition.primaryType, definition.qualifier, definition.scopeQualifier), factory, false);
    }

    public final void put(String str, InstanceFactory<?> factory, boolean override) {
        Intrinsics.checkNotNullParameter(str, "mapping");
        Intrinsics.checkNotNullParameter(factory, "factory");
        HashMap<String, InstanceFactory<?>> hashMap = this.mappings;
        // Example: putting key K while it is absent stores it. Putting K again with override false
        // goes to the error branch; with override true, it replaces the earlier factory.
        if (override || !hashMap.containsKey(str)) {
            hashMap.put(str, factory);
        } else {
            // Reports the duplicate mapping; does not return normally
            CoroutineUtils.overrideError(factory, str);
            throw null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // This requires the same runtime class before the ids are compared.
        if (obj == null || !Intrinsics.areEqual(Reflection.getOrCreateKotlinClass(ComponentRegistry.class), Reflection.getOrCreateKotlinClass(obj.getClass()))) {
            return false;
        }
        if (!Intrinsics.areEqual(this.id, ((ComponentRegistry) obj).id)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.id.hashCode();
    }

    /**
     * Each construction draws a fresh random UUID, so two separately built registries compare
     * unequal barring a collision. hashCode stays consistent with equals because both use only id.
     */
    public ComponentRegistry(boolean eager) {
        this.eager = eager;
        this.id = UUID.randomUUID().toString();
        this.singleInstances = new HashSet<>();
        this.mappings = new HashMap<>();
        this.scopes = new HashSet<>();
        this.included = new ArrayList();
    }
}
