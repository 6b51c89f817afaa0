/*
 * Builds a MainViewModel from eight values. The first, a WatchApplicationsUseCase, comes from
 * ab.a_2.c, which also receives the parameters. The other seven come from the receiver's a method,
 * one per class token. Every lookup runs before the casts. The casts run in reverse order, but the
 * constructor takes the values in lookup order.
 */
package app.di.modules;

import app.api.CertificateStore;
import data.Logger;
import datasource.PreferenceDatasource;
import app.main.MainViewModel;
import app.notification.ContextBox;
import app.sync.SyncApplicationsUseCase;
import app.sync.WatchApplicationByUidUseCase;
import sync.WatchApplicationsUseCase;
import app.usecase.SetupVpnUseCase;
import w6.y_2;

public final class ViewModelDefinitionI extends w6.j_2 implements v6.p_2 {
    public ViewModelDefinitionI() {
        super(2);
    }

    public final Object v0(Object receiver, Object parameters) {
        xa.a_2 authSession = (xa.a_2) receiver;
        // Of the eight lookups, only this one is given the parameters object and the
        // "$this$viewModel" and "it" labels.
        Object watchApplicationsUCObj = ab.a_2.c(authSession, "$this$viewModel", (ua.a_2) parameters, "it", WatchApplicationsUseCase.class, null, null);
        Object watchApplicationByUidUCObj = authSession.a(null, y_2.a(WatchApplicationByUidUseCase.class), null);
        Object loggerObj = authSession.a(null, y_2.a(Logger.class), null);
        Object syncApplicationsUCObj = authSession.a(null, y_2.a(SyncApplicationsUseCase.class), null);
        Object preferenceDatasourceObj = authSession.a(null, y_2.a(PreferenceDatasource.class), null);
        Object setupVpnUCObj = authSession.a(null, y_2.a(SetupVpnUseCase.class), null);
        Object certificateStoreObj = authSession.a(null, y_2.a(CertificateStore.class), null);
        // ContextBox is cast at once, while the other six values stay Object until the block of
        // casts below.
        ContextBox contextBox = (ContextBox) authSession.a(null, y_2.a(ContextBox.class), null);
        CertificateStore certificateStore = (CertificateStore) certificateStoreObj;
        SetupVpnUseCase setupVpnUC = (SetupVpnUseCase) setupVpnUCObj;
        PreferenceDatasource preferenceDatasource = (PreferenceDatasource) preferenceDatasourceObj;
        SyncApplicationsUseCase syncApplicationsUC = (SyncApplicationsUseCase) syncApplicationsUCObj;
        Logger logger = (Logger) loggerObj;
        WatchApplicationByUidUseCase watchApplicationByUidUC = (WatchApplicationByUidUseCase) watchApplicationByUidUCObj;
        WatchApplicationsUseCase watchApplicationsUC = (WatchApplicationsUseCase) watchApplicationsUCObj;
        // MainModuleInit also keys FactoryDefinitionF to WatchApplicationsUseCase and
        // FactoryDefinitionG to Logger. These are the types of this constructor's first and third
        // arguments.
        return new MainViewModel(watchApplicationsUC, watchApplicationByUidUC, logger, syncApplicationsUC, preferenceDatasource, setupVpnUC, certificateStore, contextBox);
    }
}
