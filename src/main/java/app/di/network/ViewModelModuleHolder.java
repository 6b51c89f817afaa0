/*
 * Creates one ta.a_2 with false at class initialization, fills it through
 * ViewModelModuleDefinition.INSTANCE and publishes it.
 */
package app.di.network;

public final class ViewModelModuleHolder {
    public static final ta.a_2 module;

    static {
        ViewModelModuleDefinition definition = ViewModelModuleDefinition.INSTANCE;
        ta.a_2 registry = new ta.a_2(false);
        definition.invoke(registry);
        module = registry;
    }
}
