/*
 * Builds an UpdateDialogViewModel the same way ViewModelDefinitionJ builds its card view model,
 * minus the Reporter. A String comes from ab.a_2.c, which also receives the parameters.
 * DownloadApkUseCase, InstallPackageUseCase and WatchApplicationByUidUseCase come from the
 * receiver's a method.
 */
package app.di.modules;

import applicationcard.UpdateDialogViewModel;
import install.InstallPackageUseCase;
import app.sync.WatchApplicationByUidUseCase;
import app.usecase.DownloadApkUseCase;
import w6.y_2;

public final class ViewModelDefinitionK extends w6.j_2 implements v6.p_2 {
    public ViewModelDefinitionK() {
        super(2);
    }

    public final Object v0(Object receiver, Object parameters) {
        xa.a_2 authSession = (xa.a_2) receiver;
        // The String comes from the one call that receives the parameters, and becomes appUid.
        Object appUidObj = ab.a_2.c(authSession, "$this$viewModel", (ua.a_2) parameters, "it", String.class, null, null);
        Object downloadApkUCObj = authSession.a(null, y_2.a(DownloadApkUseCase.class), null);
        Object installPackageUCObj = authSession.a(null, y_2.a(InstallPackageUseCase.class), null);
        WatchApplicationByUidUseCase watchApplicationByUidUC = (WatchApplicationByUidUseCase) authSession.a(null, y_2.a(WatchApplicationByUidUseCase.class), null);
        InstallPackageUseCase installPackageUC = (InstallPackageUseCase) installPackageUCObj;
        DownloadApkUseCase downloadApkUC = (DownloadApkUseCase) downloadApkUCObj;
        String appUid = (String) appUidObj;
        // Argument order is appUid, download, install, watch, which does not follow the order of
        // the casts above.
        return new UpdateDialogViewModel(appUid, downloadApkUC, installPackageUC, watchApplicationByUidUC);
    }
}
