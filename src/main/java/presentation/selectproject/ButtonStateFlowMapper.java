/*
 * Combines a loading flag, a registration-error flag, a load-error flag and the selected project
 * into the ButtonState for the project selection screen. Each invoke builds a fresh instance,
 * copies the four values into its fields and runs invokeSuspend at once, so calls share nothing
 * but the captured view model. The chosen button carries one of three click actions, each holding
 * that same view model.
 */
package presentation.selectproject;

import admin.Unit;
import app.project.ui.ButtonState;
import continuations.Continuation;
import coroutines.CoroutineUtils;
import functions.Function0;
import functions.Function5;
import intrinsics.Lambda;
import lifecycle.DBUtil;
import ru.valvomex.byodagent.core.model.Project;
import suspending.DebugMetadata;
import suspending.SuspendLambda;

@DebugMetadata(c = "ru.valvomex.byodagent.presentation.screens.selectProject.SelectProjectViewModel$buttonStateFlow$1", f = "SelectProjectViewModel.kt", l = {}, m = "invokeSuspend")
public final class ButtonStateFlowMapper extends SuspendLambda implements Function5 {
    public boolean isLoading;
    public boolean hasRegistrationError;
    public boolean hasLoadError;
    public Project selectedProject;
    public final /* synthetic */ SelectProjectViewModel $viewModel;

    public ButtonStateFlowMapper(SelectProjectViewModel selectProjectViewModel, Continuation<? super ButtonStateFlowMapper> continuation) {
        // The arity 5 matches invoke, which takes the four combined values plus a continuation.
        super(5, (Continuation) continuation);
        this.$viewModel = selectProjectViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        return hasRegistrationError ? new ButtonState("Повторить регистрацию", new RetryRegistrationAction(this.$viewModel), !isLoading) : hasLoadError ? new ButtonState("Повторить", new RetryAction(this.$viewModel), !isLoading) : (hasLoadError || hasRegistrationError) ? new ButtonState(7) : new ButtonState("Далее", new NextAction(this.$viewModel), (isLoading || selectedProject == null) ? false : true);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        boolean booleanValue = (Boolean) obj;
        boolean booleanValue2 = (Boolean) obj2;
        boolean booleanValue3 = (Boolean) obj3;
        Project project = (Project) obj4;
        Continuation<? super ButtonStateFlowMapper> continuation = (Continuation) obj5;
        ButtonStateFlowMapper buttonStateFlowMapper = new ButtonStateFlowMapper(this.$viewModel, continuation);
        buttonStateFlowMapper.isLoading = booleanValue;
        buttonStateFlowMapper.hasRegistrationError = booleanValue2;
        buttonStateFlowMapper.hasLoadError = booleanValue3;
        buttonStateFlowMapper.selectedProject = project;
        return buttonStateFlowMapper.invokeSuspend(Unit.INSTANCE);
    }

    public static final class NextAction extends Lambda implements Function0 {
        public final /* synthetic */ SelectProjectViewModel $viewModel;

        public NextAction(SelectProjectViewModel selectProjectViewModel) {
            super(0);
            this.$viewModel = selectProjectViewModel;
        }

        @Override
        public final Object invoke() {
            SelectProjectViewModel.onNext(this.$viewModel);
            return Unit.INSTANCE;
        }
    }

    public static final class RetryAction extends Lambda implements Function0 {
        public final /* synthetic */ SelectProjectViewModel $viewModel;

        public RetryAction(SelectProjectViewModel selectProjectViewModel) {
            super(0);
            this.$viewModel = selectProjectViewModel;
        }

        @Override
        public final Object invoke() {
            SelectProjectViewModel.onNext(this.$viewModel);
            return Unit.INSTANCE;
        }
    }

    public static final class RetryRegistrationAction extends Lambda implements Function0 {
        public final /* synthetic */ SelectProjectViewModel $viewModel;

        public RetryRegistrationAction(SelectProjectViewModel selectProjectViewModel) {
            super(0);
            this.$viewModel = selectProjectViewModel;
        }

        /**
         * The retry work runs as RetryRegistrationTask, launched in the scope that
         * DBUtil.viewModelScope returns for this view model, not inside the click call.
         */
        @Override
        public final Object invoke() {
            SelectProjectViewModel selectProjectViewModel = this.$viewModel;
            selectProjectViewModel.getClass();
            CoroutineUtils.launch$default(DBUtil.viewModelScope(selectProjectViewModel), null, 0, new RetryRegistrationTask(selectProjectViewModel, null), 3);
            return Unit.INSTANCE;
        }
    }
}
