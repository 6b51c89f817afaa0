/*
 * Builds the CommandService registry once during static initialization and publishes it as module
 * after SyncModuleDefinition has filled it.
 */
package app.di;

import app.registry.ComponentRegistry;

public final class SyncModule {
    public static final ComponentRegistry module;

    static {
        SyncModuleDefinition moduleDeclaration = SyncModuleDefinition.INSTANCE;
        ComponentRegistry registry = new ComponentRegistry(false);
        moduleDeclaration.invoke(registry);
        module = registry;
    }
}
