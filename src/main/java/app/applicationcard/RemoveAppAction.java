/*
 * Callback bound to one ApplicationCardViewModel. Invoking it calls cancelInstall on that view
 * model and returns Unit, with no other side effect here.
 */
package app.applicationcard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RemoveAppAction extends Lambda implements Function0 {
    public final ApplicationCardViewModel viewModel;

    public RemoveAppAction(ApplicationCardViewModel applicationCardViewModel) {
        super(0);
        this.viewModel = applicationCardViewModel;
    }

    @Override
    public final Object invoke() {
        this.viewModel.cancelInstall();
        return Unit.INSTANCE;
    }
}
