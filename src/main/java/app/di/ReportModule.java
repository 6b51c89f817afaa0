/*
 * Builds the Reporter registry once during static initialization and assigns it to module only
 * after ReportModuleDefinition has filled it.
 */
package app.di;

import app.registry.ComponentRegistry;

public final class ReportModule {
    public static final ComponentRegistry module;

    static {
        ReportModuleDefinition moduleDeclaration = ReportModuleDefinition.INSTANCE;
        ComponentRegistry registry = new ComponentRegistry(false);
        moduleDeclaration.invoke(registry);
        module = registry;
    }
}
