/*
 * Fills a ta.a_2 with seven entries, each keyed by a class token. MainViewModel,
 * ApplicationCardViewModel, UpdateDialogViewModel, WatchApplicationsUseCase, Logger and
 * AuthRepository each go through the same pa.a_2, ra.a_2, registry.a sequence. b0_2 takes a
 * different route through u0_2.g. Several entries feed others added here: ViewModelDefinitionI
 * asks for WatchApplicationsUseCase and Logger, and FactoryDefinitionG asks for b0_2.
 */
package app.di.modules;

import androidx.fragment.app.u0_2;
import app.applicationcard.ApplicationCardViewModel;
import applicationcard.UpdateDialogViewModel;
import data.AuthRepository;
import data.Logger;
import m9.b0_2;
import app.main.MainViewModel;
import sync.WatchApplicationsUseCase;
import w6.y_2;

public final class MainModuleInit extends w6.j_2 implements v6.l_2 {
    public static final MainModuleInit INSTANCE = new MainModuleInit();

    public MainModuleInit() {
        super(1);
    }

    @Override
    public final Object U(Object receiver) {
        ta.a_2 registry = (ta.a_2) receiver;
        w6.h_2.f(registry, "$this$module");

        ViewModelDefinitionI viewModelI = new ViewModelDefinitionI();
        d7.d_2 mainClazz = y_2.a(MainViewModel.class);
        // kind is read once and reused for all seven definitions, the b0_2 one included.
        va.b_2 kind = wa.b_2.c;
        pa.a_2 mainDefinition = new pa.a_2<>(kind, mainClazz, viewModelI, 2);
        registry.a(new ra.a_2<>(mainDefinition));

        ViewModelDefinitionJ viewModelJ = new ViewModelDefinitionJ();
        d7.d_2 cardClazz = y_2.a(ApplicationCardViewModel.class);
        pa.a_2 cardDefinition = new pa.a_2<>(kind, cardClazz, viewModelJ, 2);
        registry.a(new ra.a_2<>(cardDefinition));

        ViewModelDefinitionK viewModelK = new ViewModelDefinitionK();
        d7.d_2 dialogClazz = y_2.a(UpdateDialogViewModel.class);
        pa.a_2 dialogDefinition = new pa.a_2<>(kind, dialogClazz, viewModelK, 2);
        registry.a(new ra.a_2<>(dialogDefinition));

        // The six definition objects in this block are created fresh on each U call, unlike
        // SingleDefinition.INSTANCE below, which is shared.
        FactoryDefinitionF factoryF = new FactoryDefinitionF();
        d7.d_2 watchClazz = y_2.a(WatchApplicationsUseCase.class);
        pa.a_2 watchDefinition = new pa.a_2<>(kind, watchClazz, factoryF, 2);
        registry.a(new ra.a_2<>(watchDefinition));

        FactoryDefinitionG factoryG = new FactoryDefinitionG();
        d7.d_2 loggerClazz = y_2.a(Logger.class);
        pa.a_2 loggerDefinition = new pa.a_2<>(kind, loggerClazz, factoryG, 2);
        registry.a(new ra.a_2<>(loggerDefinition));

        FactoryDefinitionH factoryH = new FactoryDefinitionH();
        d7.d_2 authRepoClazz = y_2.a(AuthRepository.class);
        pa.a_2 authRepoDefinition = new pa.a_2<>(kind, authRepoClazz, factoryH, 2);
        registry.a(new ra.a_2<>(authRepoDefinition));

        // The b0_2 entry passes 1 instead of 2 to pa.a_2. It is handed with the registry to u0_2.g
        // rather than wrapped in ra.a_2 and passed to registry.a. Its returned provider is
        // referenced only by the check below.
        SingleDefinition singleDefinition = SingleDefinition.INSTANCE;
        d7.d_2 dispatcherClazz = y_2.a(b0_2.class);
        ra.c_2 provider = u0_2.g(new pa.a_2<>(kind, dispatcherClazz, singleDefinition, 1), registry);
        // the single instance is also kept for eager creation when the module asks for it
        if (registry.a) {
            registry.c.add(provider);
        }

        // Returns j6.p_2.a, as every module initializer in this package does.
        return j6.p_2.a;
    }
}
