/*
 * Builds one Module with false at class initialization, fills it through
 * AuthModuleDefinition.INSTANCE and publishes it.
 */
package app.di.auth;

import org.koin.core.module.Module;

public final class AuthModuleHolder {
    public static final Module module;

    static {
        AuthModuleDefinition definition = AuthModuleDefinition.INSTANCE;
        Module registry = new Module(false);
        definition.invoke(registry);
        module = registry;
    }
}
