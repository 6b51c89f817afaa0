/*
 * Fills the screen's LazyColumn with five items in display order: three fixed items from
 * ComposableSingletons, the project drop-down as the third item and the action button last. Only
 * the drop-down and the button capture state. The expanded flag, the projects state and the view
 * model go to the drop-down, and the button state and navigator go to the button.
 */
package presentation.selectproject;

import admin.Unit;
import app.compose.slots.MutableState;
import app.compose.slots.State;
import app.project.ui.ButtonState;
import app.project.ui.DropDownMenuProjectsState;
import composables.ComposableLambda;
import functions.Function1;
import intrinsics.Intrinsics;
import intrinsics.Lambda;
import lazy.LazyListScope;
import navigation.Navigator;

public final class SelectProjectListContent extends Lambda implements Function1 {
    public final /* synthetic */ State<ButtonState> $buttonState;
    public final /* synthetic */ Navigator $navigator;
    public final /* synthetic */ MutableState<Boolean> $isDropDownExpanded;
    public final /* synthetic */ State<DropDownMenuProjectsState> $projectsState;
    public final /* synthetic */ SelectProjectViewModel $viewModel;

    /**
     * The parameter order differs from the field order: callers pass the expanded flag first and
     * the view model last.
     */
    public SelectProjectListContent(MutableState<Boolean> mutableState, State<DropDownMenuProjectsState> state, State<ButtonState> state2, Navigator navigator, SelectProjectViewModel selectProjectViewModel) {
        super(1);
        this.$projectsState = state;
        this.$isDropDownExpanded = mutableState;
        this.$viewModel = selectProjectViewModel;
        this.$buttonState = state2;
        this.$navigator = navigator;
    }

    @Override
    public final Object invoke(Object obj) {
        LazyListScope LazyColumn = (LazyListScope) obj;
        Intrinsics.checkNotNullParameter(LazyColumn, "$this$LazyColumn");
        // The order of these item calls is the order on screen, so moving a call moves that row.
        LazyColumn.item(null, null, ComposableSingletons.lambda1);
        LazyColumn.item(null, null, ComposableSingletons.lambda2);
        LazyColumn.item(null, null, ComposableLambda.composableLambdaInstance(-1319808158, new ProjectsDropDownContent(this.$isDropDownExpanded, this.$projectsState, this.$viewModel), true));
        LazyColumn.item(null, null, ComposableSingletons.lambda3);
        LazyColumn.item(null, null, ComposableLambda.composableLambdaInstance(845224676, new SelectProjectItem(this.$buttonState, this.$navigator), true));
        return Unit.INSTANCE;
    }
}
