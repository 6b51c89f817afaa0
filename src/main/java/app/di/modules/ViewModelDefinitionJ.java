/*
 * Builds an ApplicationCardViewModel from five values. A String comes from ab.a_2.c, which also
 * receives the parameters. A DownloadApkUseCase, an InstallPackageUseCase, a Reporter and a
 * WatchApplicationByUidUseCase each come from the receiver's a method for its class token.
 */
package app.di.modules;

import app.applicationcard.ApplicationCardViewModel;
import install.InstallPackageUseCase;
import install.Reporter;
import app.sync.WatchApplicationByUidUseCase;
import app.usecase.DownloadApkUseCase;
import w6.y_2;

public final class ViewModelDefinitionJ extends w6.j_2 implements v6.p_2 {
    public ViewModelDefinitionJ() {
        super(2);
    }

    public final Object v0(Object receiver, Object parameters) {
        xa.a_2 authSession = (xa.a_2) receiver;
        // The String is requested through ab.a_2.c, the only call here given the parameters. It
        // becomes appUid, the first constructor argument.
        Object appUidObj = ab.a_2.c(authSession, "$this$viewModel", (ua.a_2) parameters, "it", String.class, null, null);
        Object downloadApkUCObj = authSession.a(null, y_2.a(DownloadApkUseCase.class), null);
        Object installPackageUCObj = authSession.a(null, y_2.a(InstallPackageUseCase.class), null);
        Object reporterObj = authSession.a(null, y_2.a(Reporter.class), null);
        // WatchApplicationByUidUseCase is cast at once; the other three lookups stay Object until
        // the casts below.
        WatchApplicationByUidUseCase watchApplicationByUidUC = (WatchApplicationByUidUseCase) authSession.a(null, y_2.a(WatchApplicationByUidUseCase.class), null);
        Reporter reporter = (Reporter) reporterObj;
        InstallPackageUseCase installPackageUC = (InstallPackageUseCase) installPackageUCObj;
        DownloadApkUseCase downloadApkUC = (DownloadApkUseCase) downloadApkUCObj;
        String appUid = (String) appUidObj;
        return new ApplicationCardViewModel(appUid, downloadApkUC, installPackageUC, reporter, watchApplicationByUidUC);
    }
}
