package presentation.selectproject

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Button
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.crash.LocalSnackbarHostState
import app.project.ui.ButtonState
import app.project.ui.DropDownMenuProjectsState

/**
 * The select_project destination (Kotlin source of the compiled SelectProjectListContent and
 * SelectProjectItem, with the parts they name): a heading, the project drop-down and the action
 * button, one below the other; the server's error messages go to the snackbar.
 */
@Composable
fun SelectProjectScreen(viewModel: SelectProjectViewModel) {
    val isDropDownExpanded = remember { mutableStateOf(false) }
    val projectsState = viewModel.dropDownMenuProjectsStateFlow.collectAsState()
    val buttonState = viewModel.buttonStateFlow.collectAsState()
    val snackbar = LocalSnackbarHostState.current
    LaunchedEffect(viewModel) {
        viewModel.messages.collect { snackbar.showSnackbar(it) }
    }
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        LazyColumn(horizontalAlignment = Alignment.CenterHorizontally) {
            item { Text("Выбор проекта", fontSize = 32.sp, textAlign = TextAlign.Center) }
            item { Spacer(Modifier.height(52.dp)) }
            item { ProjectsDropDownContent(isDropDownExpanded, projectsState, viewModel) }
            item { Spacer(Modifier.height(52.dp)) }
            item { SelectProjectItem(buttonState) }
        }
    }
}

/** The drop-down: its title opens the list when enabled; a project taken from it becomes the choice. */
@Composable
fun ProjectsDropDownContent(expanded: MutableState<Boolean>, state: State<DropDownMenuProjectsState>, viewModel: SelectProjectViewModel) {
    Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        OutlinedButton(onClick = { expanded.value = true }, enabled = state.value.enabled, modifier = Modifier.fillMaxWidth()) {
            Text(state.value.title)
        }
        DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            state.value.list.forEach { project ->
                DropdownMenuItem(onClick = {
                    viewModel.selectProject(project)
                    expanded.value = false
                }) { Text(project.name) }
            }
        }
    }
}

/** The action button, 56 high and full width; label, enabled flag and press all come from one state. */
@Composable
fun SelectProjectItem(buttonState: State<ButtonState>) {
    Button(
        onClick = { buttonState.value.onPress() },
        modifier = Modifier.height(56.dp).fillMaxWidth().padding(horizontal = 16.dp),
        enabled = buttonState.value.enabled,
    ) { Text(buttonState.value.text) }
}
