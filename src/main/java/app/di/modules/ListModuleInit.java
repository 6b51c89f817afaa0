/*
 * Fills a ta.a_2 with one entry. A pa.a_2 is built from kind wa.b_2.c, the SplashViewModel class
 * token and a new ViewModelDefinitionS, then wrapped in ra.a_2 and passed to the receiver's a
 * method. ListModuleHolder calls it once, and it returns j6.p_2.a.
 */
package app.di.modules;

import app.splash.SplashViewModel;
import w6.y_2;

public final class ListModuleInit extends w6.j_2 implements v6.l_2 {
    public static final ListModuleInit INSTANCE = new ListModuleInit();

    public ListModuleInit() {
        super(1);
    }

    @Override
    public final Object U(Object receiver) {
        ta.a_2 registry = (ta.a_2) receiver;
        w6.h_2.f(registry, "$this$module");
        ViewModelDefinitionS splashDefinitionFn = new ViewModelDefinitionS();
        d7.d_2 clazz = y_2.a(SplashViewModel.class);
        va.b_2 kind = wa.b_2.c;
        pa.a_2 definition = new pa.a_2<>(kind, clazz, splashDefinitionFn, 2);
        registry.a(new ra.a_2<>(definition));
        return j6.p_2.a;
    }
}
