/*
 * Builds the login button's content: a circular progress indicator while the shared isLoggingIn
 * state is true, otherwise the text label. It is invoked as a three-argument lambda with the row
 * scope, the composer and the change flags.
 */
package app.keycloak;

import app.compose.slots.Composer;
import app.compose.slots.ComposerMarkers;
import app.compose.slots.Marker;
import app.compose.slots.State;

import admin.Unit;

import material.ProgressIndicatorKt;
import material.TextKt;

import functions.Function3;

import runtime.Intrinsics;
import runtime.Lambda;

import layout.RowScope;

public final class LoginButtonContent extends Lambda implements Function3 {
    public final State<Boolean> isLoggingIn;

    public LoginButtonContent(State<Boolean> state) {
        super(3);
        this.isLoggingIn = state;
    }

    @Override
    public Object invoke(Object o, Object o2, Object o3) {
        RowScope rowScope = (RowScope) o;
        Composer composer = (Composer) o2;
        int intValue = ((Number) o3).intValue();
        Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
        // The body is skipped only when the masked flags equal 16 and the composer allows
        // skipping. Flags of 18 give 18 & 81 = 16, so skipping is possible. Flags of 17 give 17,
        // so the body runs.
        if ((intValue & 81) != 16 || !composer.isSkipping()) {
            Marker marker = ComposerMarkers.marker;
            if (this.isLoggingIn.getValue().booleanValue()) {
                // Separate group keys for the two branches keep the spinner and the text in
                // distinct groups of the composition.
                composer.startReplaceableGroup(-1344679965);
                ProgressIndicatorKt.CircularProgressIndicator(null, 0L, 0.0f, composer, 0, 7);
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(-1344679848);
                TextKt.Text("Войти", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 6, 0, 65534);
                composer.endReplaceableGroup();
            }
        } else {
            composer.skipToGroupEnding();
        }
        return Unit.INSTANCE;
    }
}
