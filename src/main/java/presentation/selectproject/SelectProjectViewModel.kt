package presentation.selectproject

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.AuthService
import app.api.ProjectRepository
import app.navigation.Navigator
import app.navigation.Screen
import app.project.ui.ButtonState
import app.project.ui.DropDownMenuProjectsState
import app.usecase.IsAuthorizedUserUseCase
import app.usecase.WorkProfilePasswordUseCase
import data.AuthRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ru.valvomex.byodagent.core.model.Project
import usecase.SelectProjectUseCase
import usecase.WatchProjectsUseCase

/**
 * The select_project destination's model: registers the user with the server, which fills the
 * project list, and sends the chosen project; then on to the PIN or the main screen. The flows'
 * mappers are the Kotlin source of the compiled ButtonStateFlowMapper and
 * DropDownMenuProjectsStateFlowMapper.
 */
class SelectProjectViewModel(
    private val navigator: Navigator,
    private val authRepository: AuthRepository,
    private val isAuthorizedUserUseCase: IsAuthorizedUserUseCase,
    private val workProfilePasswordUseCase: WorkProfilePasswordUseCase,
    watchProjectsUseCase: WatchProjectsUseCase,
    private val selectProjectUseCase: SelectProjectUseCase,
) : ViewModel() {
    private val isLoading = MutableStateFlow(true)
    private val hasRegistrationError = MutableStateFlow(false)
    private val hasLoadError = MutableStateFlow(false)
    private val selectedProject = MutableStateFlow<Project?>(null)
    private val projects = watchProjectsUseCase().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    private val messageEvents = Channel<String>(Channel.BUFFERED)

    /** The server's answer when registration or the choice fails, for the snackbar. */
    val messages = messageEvents.receiveAsFlow()

    /**
     * A registration error comes before a load error; either retry is disabled only while
     * loading. "Далее" needs a chosen project and no loading.
     */
    val buttonStateFlow = combine(isLoading, hasRegistrationError, hasLoadError, selectedProject) { loading, registrationError, loadError, project ->
        when {
            registrationError -> ButtonState("Повторить регистрацию", ::retryRegistration, !loading)
            loadError -> ButtonState("Повторить", ::onNext, !loading)
            else -> ButtonState("Далее", ::onNext, !loading && project != null)
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, ButtonState())

    /** Loading with no choice shows the loading text; an empty list wins even over a choice. */
    val dropDownMenuProjectsStateFlow = combine(isLoading, projects, selectedProject) { loading, list, project ->
        when {
            loading && project == null -> DropDownMenuProjectsState("Загрузка проектов...", list, false)
            list.isEmpty() -> DropDownMenuProjectsState("Нет доступных проектов", list, false)
            project != null -> DropDownMenuProjectsState(project.name, list, !loading)
            else -> DropDownMenuProjectsState("Выберите проект", list, true)
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, DropDownMenuProjectsState("Загрузка проектов...", emptyList(), false))

    init {
        viewModelScope.launch { register() }
    }

    fun selectProject(project: Project) {
        selectedProject.value = project
    }

    /** The registration retry (RetryRegistrationTask). */
    fun retryRegistration() {
        viewModelScope.launch { register() }
    }

    private suspend fun register() {
        isLoading.value = true
        val result = authRepository.enroll()
        hasRegistrationError.value = result != AuthService.AuthResult.Success
        if (result != AuthService.AuthResult.Success) messageEvents.trySend(result.message)
        isLoading.value = false
    }

    /** Sends the chosen project; once the user counts as authorized, the PIN screen comes unless the password already fits. */
    fun onNext() {
        val project = selectedProject.value ?: return
        viewModelScope.launch {
            isLoading.value = true
            val result = selectProjectUseCase(project)
            hasLoadError.value = result != ProjectRepository.ProjectResult.Selected
            if (result != ProjectRepository.ProjectResult.Selected) messageEvents.trySend(result.message)
            else if (isAuthorizedUserUseCase()) {
                navigator.navigate(if (workProfilePasswordUseCase.isMatches()) Screen.MainScreen.instance else Screen.CreatePinScreen.instance)
            }
            isLoading.value = false
        }
    }
}
