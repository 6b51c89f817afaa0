/*
 * Holds the ready Koin module with the database and DAO singletons, built once in the static
 * initializer.
 */
package app.di2;

import org.koin.core.module.Module;

public final class DatabaseModules {
    public static final Module databaseModule;

    static {
        DatabaseModuleDefinition instance = DatabaseModuleDefinition.instance;
        // The module is created with false, then filled by DatabaseModuleDefinition before it is
        // published.
        Module registry = new Module(false);
        instance.invoke(registry);
        databaseModule = registry;
    }
}
