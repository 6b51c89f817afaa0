/*
 * Behaves the same as DownloadAppAction. Each invoke builds a fresh
 * ApplicationCardInstallCoroutine for the held view model and passes it to a2.q_2.v0 with c2.a_2.t
 * of that view model, then returns Unit.
 */
package app.applicationcard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReinstallAppAction extends Lambda implements Function0 {
    public final ApplicationCardViewModel viewModel;

    public ReinstallAppAction(ApplicationCardViewModel applicationCardViewModel) {
        super(0);
        this.viewModel = applicationCardViewModel;
    }

    @Override
    public final Object invoke() {
        ApplicationCardViewModel applicationCardViewModel = this.viewModel;
        // Starts the install coroutine in the view model's scope.
        a2.q_2.v0(c2.a_2.t(applicationCardViewModel), null, 0, new ApplicationCardInstallCoroutine(applicationCardViewModel, null), 3);
        return Unit.INSTANCE;
    }
}
