package app.di2;

import app.registry.ComponentRegistry;

/**
 * Module built once when the class initializes. The JVM runs that initializer a single time, even
 * across threads.
 */
public final class DatabaseModules {
    public static final ComponentRegistry databaseModule;

    static {
        DatabaseModuleDefinition instance = DatabaseModuleDefinition.instance;
        ComponentRegistry registry = new ComponentRegistry(false);
        // Definitions are added to the registry before it is published through the static field.
        instance.invoke(registry);
        databaseModule = registry;
    }
}
