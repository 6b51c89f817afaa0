/*
 * Holds the registry that CatalogModuleDefinition fills. The static block builds it once, at class
 * initialization, and assigns it to module only after it is filled.
 */
package app.di;

import app.registry.ComponentRegistry;

public final class CatalogModule {
    public static final ComponentRegistry module;

    static {
        CatalogModuleDefinition moduleDeclaration = CatalogModuleDefinition.INSTANCE;
        ComponentRegistry registry = new ComponentRegistry(false);
        moduleDeclaration.invoke(registry);
        module = registry;
    }
}
