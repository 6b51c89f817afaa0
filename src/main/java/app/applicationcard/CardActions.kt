/*
 * Each class is a no-argument function object around one view-model call, so a card model's
 * onPressButton or a dialog button can hold it. Five card actions call startDownload, three call
 * cancelInstall, and two launch applicationCardInstallCoroutine. Four dialog actions call
 * startDownload, and one launches updateDialogInstallCoroutine.
 */
package app.applicationcard

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/*
 * The card's and the update dialog's button actions (Kotlin source of the compiled lambda classes
 * CancelAppAction.java ... ToggleAppAction.java): each holds its view model; the download ones start
 * the download, the uninstall ones uninstall, the install ones launch the install in the view
 * model's scope.
 */

class CancelAppAction(val viewModel: ApplicationCardViewModel) : () -> Unit {
    /**
     * invoke returns whatever startDownload returns. Here the class name says nothing about the
     * behaviour: it starts a download like the four actions below.
     */
    override fun invoke() = viewModel.startDownload()
}

class ConfirmAppAction(val viewModel: ApplicationCardViewModel) : () -> Unit {
    override fun invoke() = viewModel.startDownload()
}

class DeleteAppAction(val viewModel: ApplicationCardViewModel) : () -> Unit {
    override fun invoke() = viewModel.startDownload()
}

class OpenSettingsAction(val viewModel: ApplicationCardViewModel) : () -> Unit {
    override fun invoke() = viewModel.startDownload()
}

class ToggleAppAction(val viewModel: ApplicationCardViewModel) : () -> Unit {
    override fun invoke() = viewModel.startDownload()
}

class ClearCacheAction(val viewModel: ApplicationCardViewModel) : () -> Unit {
    /**
     * These three actions share cancelInstall, whatever their names suggest.
     */
    override fun invoke() = viewModel.cancelInstall()
}

class ClearDataAction(val viewModel: ApplicationCardViewModel) : () -> Unit {
    override fun invoke() = viewModel.cancelInstall()
}

class RemoveAppAction(val viewModel: ApplicationCardViewModel) : () -> Unit {
    override fun invoke() = viewModel.cancelInstall()
}

class DownloadAppAction(val viewModel: ApplicationCardViewModel) : () -> Unit {
    override fun invoke() {
        // The coroutine runs in viewModelScope, so it is cancelled only when the view model is
        // cleared, not when the card leaves composition. invoke returns right away.
        viewModel.viewModelScope.launch { applicationCardInstallCoroutine(viewModel) }
    }
}

class ReinstallAppAction(val viewModel: ApplicationCardViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch { applicationCardInstallCoroutine(viewModel) }
    }
}

/**
 * These four dialog actions all call the dialog view model's startDownload.
 */
class StateRefreshAction(val viewModel: UpdateDialogViewModel) : () -> Unit {
    override fun invoke() = viewModel.startDownload()
}

class StateResetAction(val viewModel: UpdateDialogViewModel) : () -> Unit {
    override fun invoke() = viewModel.startDownload()
}

class StateRetryAction(val viewModel: UpdateDialogViewModel) : () -> Unit {
    override fun invoke() = viewModel.startDownload()
}

class StateUpdateAction(val viewModel: UpdateDialogViewModel) : () -> Unit {
    override fun invoke() = viewModel.startDownload()
}

class LaunchUpdateAction(val viewModel: UpdateDialogViewModel) : () -> Unit {
    override fun invoke() {
        // As with DownloadAppAction, the install runs in the dialog view model's scope, and the
        // button press returns without waiting.
        viewModel.viewModelScope.launch { updateDialogInstallCoroutine(viewModel) }
    }
}
