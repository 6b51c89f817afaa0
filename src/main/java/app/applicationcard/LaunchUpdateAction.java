/*
 * Callback bound to an UpdateDialogViewModel and used by UpdateAvailableState. Each invoke builds
 * a new UpdateDialogInstallCoroutine for that view model and hands it to a2.q_2.v0 with c2.a_2.t
 * of the view model, then returns Unit.
 */
package app.applicationcard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LaunchUpdateAction extends Lambda implements Function0 {
    public final UpdateDialogViewModel viewModel;

    public LaunchUpdateAction(UpdateDialogViewModel updateDialogViewModel) {
        super(0);
        this.viewModel = updateDialogViewModel;
    }

    @Override
    public final Object invoke() {
        UpdateDialogViewModel updateDialogViewModel = this.viewModel;
        // Starts the install coroutine in the view model's scope.
        a2.q_2.v0(c2.a_2.t(updateDialogViewModel), null, 0, new UpdateDialogInstallCoroutine(updateDialogViewModel, null), 3);
        return Unit.INSTANCE;
    }
}
