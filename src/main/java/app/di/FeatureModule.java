/*
 * Builds the registry for FeatureModuleDefinition once, in the static block, and exposes it
 * through module after all fifteen entries are added.
 */
package app.di;

import app.registry.ComponentRegistry;

public final class FeatureModule {
    public static final ComponentRegistry module;

    static {
        FeatureModuleDefinition moduleDeclaration = FeatureModuleDefinition.INSTANCE;
        ComponentRegistry registry = new ComponentRegistry(false);
        moduleDeclaration.invoke(registry);
        module = registry;
    }
}
