/*
 * Creates the registry once in the static block, lets ProfileModuleDefinition add its
 * InstallPackageUseCase entry, then publishes it through module.
 */
package app.di;

import app.registry.ComponentRegistry;

public final class ProfileModule {
    public static final ComponentRegistry module;

    static {
        ProfileModuleDefinition moduleDeclaration = ProfileModuleDefinition.INSTANCE;
        ComponentRegistry registry = new ComponentRegistry(false);
        moduleDeclaration.invoke(registry);
        module = registry;
    }
}
