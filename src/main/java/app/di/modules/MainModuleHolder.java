/*
 * Builds its ta.a_2 once, during class initialization, through MainModuleInit, and only then
 * assigns module.
 */
package app.di.modules;

public final class MainModuleHolder {
    public static final ta.a_2 module;

    static {
        MainModuleInit init = MainModuleInit.INSTANCE;
        ta.a_2 registry = new ta.a_2(false);
        init.U(registry);
        module = registry;
    }
}
