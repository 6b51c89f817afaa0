/*
 * Shows a modal dialog for one application package, driven by a flow of dialog states. The view
 * model is resolved through Koin with ScopeIdProvider's parameters and supplies a watch of that
 * uid with null values dropped. ApplicationProgressFlow wraps that watch, updateDialogFlowSetter
 * sees each of its values, and ApplicationCardStateFlow turns them into dialog states. The button,
 * title, description and progress bar all read the latest collected state, and the dialog can be
 * closed only outside the Process and InstallingState states.
 */
package app.applicationcard

import androidx.compose.material.AlertDialog
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.compose.get
import app.applicationcard.ApplicationCardState as UpdateDialogState
import androidx.compose.foundation.layout.fillMaxWidth
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import ru.valvomex.byodagent.utils.compose.rememberFlow

object ApplicationCardScreen {
    @Composable
    fun Content() {

        val uid = "ru.valvomex.byodagent"

        // ScopeIdProvider is passed as the parameters lambda, so the resolved view model receives
        // the same package name as uid.
        val vm = get<UpdateDialogViewModel>(parameters = ScopeIdProvider)
        val flow: Flow<UpdateDialogState> = ApplicationCardStateFlow(
            ApplicationProgressFlow(vm.watchApplicationByUidUseCase(uid).filterNotNull())
                .onEach { updateDialogFlowSetter(vm, it) }
            , vm
        )


        // Until the flow's first emission the dialog shows ConfirmInstallState with NoOpAction, so
        // the button does nothing at first.
        val state by rememberFlow(flow)
            .collectAsState(
                initial = UpdateDialogState.ConfirmInstallState(NoOpAction)
            )
        // Kept by remember across recompositions, so once dismissed the dialog stays hidden while
        // this composable remains in composition.
        var showDialog by remember { mutableStateOf(true) }

        if (showDialog)
            AlertDialog(
                onDismissRequest = {
                    if (state !is UpdateDialogState.Process &&
                        state !is UpdateDialogState.InstallingState) {
                        showDialog = false  // Only allow dismiss when not installing
                    }
                },
                confirmButton = {
                    TextButton(
                        onClick = state.getOnPressButton(),
                        enabled = state.buttonEnabled
                    ) {
                        Text(state.buttonTitle)

                    }
                },
                title = {
                    Text(state.title)
                },
                text = {


                    when (state) {
                        is UpdateDialogState.Process -> {
                            // The indicator takes a fraction, so the state's progress is divided
                            // by 100f; for example a progress of 45 draws as 0.45 of the bar.
                            LinearProgressIndicator(
                                progress = (state as UpdateDialogState.Process).progress / 100f,
                                modifier = Modifier.fillMaxWidth()
                            )
                        }

                        else -> {}
                    }
                    Text(state.description)
                }


            )


    }
}
