/*
 * Adds one entry to a ta.a_2, keying ReaderViewModel to ViewModelDefinitionQ.INSTANCE. The entry
 * uses kind wa.b_2.c and is wrapped in ra.a_2 for the receiver's a method. ReaderModuleHolder runs
 * it once and it returns j6.p_2.a.
 */
package app.di.modules;

import reader.ReaderViewModel;
import w6.y_2;

public final class ReaderModuleInit extends w6.j_2 implements v6.l_2 {
    public static final ReaderModuleInit INSTANCE = new ReaderModuleInit();

    public ReaderModuleInit() {
        super(1);
    }

    @Override
    public final Object U(Object receiver) {
        ta.a_2 registry = (ta.a_2) receiver;
        w6.h_2.f(registry, "$this$module");
        ViewModelDefinitionQ definitionFn = ViewModelDefinitionQ.INSTANCE;
        d7.d_2 clazz = y_2.a(ReaderViewModel.class);
        va.b_2 kind = wa.b_2.c;
        pa.a_2 definition = new pa.a_2<>(kind, clazz, definitionFn, 2);
        registry.a(new ra.a_2<>(definition));
        return j6.p_2.a;
    }
}
