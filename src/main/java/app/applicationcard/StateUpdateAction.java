/*
 * Function0 holding one UpdateDialogViewModel. Invoking it calls that view model's startDownload
 * and returns Unit to whoever triggered it.
 */
package app.applicationcard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StateUpdateAction extends Lambda implements Function0 {
    public final UpdateDialogViewModel viewModel;

    public StateUpdateAction(UpdateDialogViewModel updateDialogViewModel) {
        super(0);
        this.viewModel = updateDialogViewModel;
    }

    @Override
    public final Object invoke() {
        this.viewModel.startDownload();
        return Unit.INSTANCE;
    }
}
