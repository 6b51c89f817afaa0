/*
 * Wraps an ApplicationCardViewModel as a Function0. Invoking it delegates to startDownload on that
 * view model and then returns Unit to the Kotlin caller.
 */
package app.applicationcard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConfirmAppAction extends Lambda implements Function0 {
    public final ApplicationCardViewModel viewModel;

    public ConfirmAppAction(ApplicationCardViewModel applicationCardViewModel) {
        super(0);
        this.viewModel = applicationCardViewModel;
    }

    @Override
    public final Object invoke() {
        this.viewModel.startDownload();
        return Unit.INSTANCE;
    }
}
