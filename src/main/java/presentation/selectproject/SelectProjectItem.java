/*
 * Renders the lazy-list item that holds the screen's main button. Its enabled flag is read from
 * the current ButtonState on each run. Clicks go to SelectProjectButtonClick with the same state
 * and navigator, and the label comes from SelectProjectButtonContent.
 */
package presentation.selectproject;

import admin.Unit;
import app.compose.slots.Composer;
import app.compose.slots.State;
import app.project.ui.ButtonState;
import composables.ComposableLambda;
import functions.Function3;
import intrinsics.Intrinsics;
import intrinsics.Lambda;
import layout.Modifiers;
import lazy.LazyItemScope;
import material.Buttons;
import navigation.Navigator;
import size.Dimensions;
import ui.Modifier;

public final class SelectProjectItem extends Lambda implements Function3 {
    public final /* synthetic */ Navigator $navigator;
    public final /* synthetic */ State<ButtonState> $buttonState;

    public SelectProjectItem(State<ButtonState> state, Navigator navigator) {
        super(3);
        this.$buttonState = state;
        this.$navigator = navigator;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LazyItemScope item = (LazyItemScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(item, "$this$item");
        // Recompose unless the inputs are unchanged and the composer may skip
        if ((intValue & 81) != 16 || !composer.getSkipping()) {
            // The modifier chain sets a height of 56, fills the available width and then applies a
            // padding of 16.
            Buttons.button(new SelectProjectButtonClick(this.$buttonState, this.$navigator), Modifiers.padding(Dimensions.fillMaxWidth(Dimensions.height(Modifier.Companion.INSTANCE, 56)), 16, 0.0F, 2), this.$buttonState.getValue().enabled, null, null, null, null, null, null, ComposableLambda.composableLambda(composer, -63136044, new SelectProjectButtonContent(this.$buttonState)), composer, 805306416, 504);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
