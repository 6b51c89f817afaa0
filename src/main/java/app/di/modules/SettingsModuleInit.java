/*
 * Adds three entries to a ta.a_2, each through the same pa.a_2, ra.a_2, registry.a sequence with
 * kind wa.b_2.c. SelectProjectViewModel maps to ViewModelDefinitionM, WatchProjectsUseCase to
 * FactoryDefinitionN, and SelectProjectUseCase to FactoryDefinitionO. ViewModelDefinitionM looks
 * up both of those use cases.
 */
package app.di.modules;

import presentation.selectproject.SelectProjectViewModel;
import usecase.SelectProjectUseCase;
import usecase.WatchProjectsUseCase;
import w6.y_2;

public final class SettingsModuleInit extends w6.j_2 implements v6.l_2 {
    public static final SettingsModuleInit INSTANCE = new SettingsModuleInit();

    public SettingsModuleInit() {
        super(1);
    }

    @Override
    public final Object U(Object receiver) {
        ta.a_2 registry = (ta.a_2) receiver;
        w6.h_2.f(registry, "$this$module");
        // All three definition objects are shared INSTANCE fields, so a second U call on another
        // registry hands over the same objects.
        ViewModelDefinitionM viewModelM = ViewModelDefinitionM.INSTANCE;
        d7.d_2 selectClazz = y_2.a(SelectProjectViewModel.class);
        va.b_2 kind = wa.b_2.c;
        pa.a_2 selectDefinition = new pa.a_2<>(kind, selectClazz, viewModelM, 2);
        registry.a(new ra.a_2<>(selectDefinition));

        FactoryDefinitionN factoryN = FactoryDefinitionN.INSTANCE;
        d7.d_2 watchClazz = y_2.a(WatchProjectsUseCase.class);
        pa.a_2 watchDefinition = new pa.a_2<>(kind, watchClazz, factoryN, 2);
        registry.a(new ra.a_2<>(watchDefinition));

        FactoryDefinitionO factoryO = FactoryDefinitionO.INSTANCE;
        d7.d_2 selectUseCaseClazz = y_2.a(SelectProjectUseCase.class);
        pa.a_2 selectUseCaseDefinition = new pa.a_2<>(kind, selectUseCaseClazz, factoryO, 2);
        registry.a(new ra.a_2<>(selectUseCaseDefinition));

        return j6.p_2.a;
    }
}
