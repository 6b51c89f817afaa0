/*
 * Maps the loading flag, the project list and the selected project to a DropDownMenuProjectsState
 * holding a label, the same list and a boolean flag. invoke creates a fresh instance per call and
 * evaluates it straight away.
 */
package presentation.selectproject;

import admin.Unit;
import app.project.ui.DropDownMenuProjectsState;
import continuations.Continuation;
import coroutines.CoroutineUtils;
import functions.Function4;
import ru.valvomex.byodagent.core.model.Project;
import suspending.DebugMetadata;
import suspending.SuspendLambda;

import java.util.List;

@DebugMetadata(c = "ru.valvomex.byodagent.presentation.screens.selectProject.SelectProjectViewModel$dropDownMenuProjectsStateFlow$1", f = "SelectProjectViewModel.kt", l = {}, m = "invokeSuspend")
public final class DropDownMenuProjectsStateFlowMapper extends SuspendLambda implements Function4 {
    public boolean isLoading;
    public List projects;
    public Project selectedProject;

    public DropDownMenuProjectsStateFlowMapper(Continuation<? super DropDownMenuProjectsStateFlowMapper> continuation) {
        super(4, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        boolean booleanValue = (Boolean) obj;
        List list = (List) obj2;
        Project project = (Project) obj3;
        Continuation<? super DropDownMenuProjectsStateFlowMapper> continuation = (Continuation) obj4;
        DropDownMenuProjectsStateFlowMapper dropDownMenuProjectsStateFlowMapper = new DropDownMenuProjectsStateFlowMapper(continuation);
        dropDownMenuProjectsStateFlowMapper.isLoading = booleanValue;
        dropDownMenuProjectsStateFlowMapper.projects = list;
        dropDownMenuProjectsStateFlowMapper.selectedProject = project;
        return dropDownMenuProjectsStateFlowMapper.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        return (!isLoading || selectedProject != null) ? projects.isEmpty() ? new DropDownMenuProjectsState("Нет доступных проектов", projects, false) : selectedProject != null ? isLoading ? new DropDownMenuProjectsState(selectedProject.name, projects, false) : new DropDownMenuProjectsState(selectedProject.name, projects, true) : new DropDownMenuProjectsState("Выберите проект", projects, true) : new DropDownMenuProjectsState("Загрузка проектов...", projects, false);
    }
}
