/*
 * Holds the two login-list items that capture nothing. Each is wrapped once in a static
 * ComposableLambda when the class loads, so every LazyColumn pass reuses the same instances. Both
 * bodies follow one pattern: skip when the change flags and the composer allow it, otherwise emit
 * a single element.
 */
package app.keycloak;

import composable.ComposableLambdaKt;

import admin.Unit;

import app.compose.slots.Composer;
import app.compose.slots.ComposerMarkers;
import app.compose.slots.Marker;

import utils.CoroutineUtils;

import lambdas.ComposableLambda;

import layout.SizeModifiers;
import layout.SpacerKt;

import material.KeyPairInstallAction;
import material.KeyPairInstallContinuation;
import material.TextKt;

import style.TextAlign;

import ui.Modifier;

import functions.Function3;

import runtime.Intrinsics;
import runtime.Lambda;

import lazy.LazyItemScope;

/**
 * Пре-композиции LazyListScope.
 */
public final class LoginComposables {

    /** Надпись "Для продолжения требуется выполнить авторизацию". */
    public static final ComposableLambda authorizationNoticeItem = ComposableLambdaKt.composableLambdaInstance(-63943213, AuthorizationNoticeItem.INSTANCE, false);
    /** Разделитель */
    public static final ComposableLambda dividerItem = ComposableLambdaKt.composableLambdaInstance(-296864260, DividerItem.INSTANCE, false);

    /**
     * A stateless singleton for the notice text, and INSTANCE is the only object given to the
     * static wrapper.
     */
    public static final class AuthorizationNoticeItem extends Lambda implements Function3 {
        public static final AuthorizationNoticeItem INSTANCE = new AuthorizationNoticeItem();

        public AuthorizationNoticeItem() {
            super(3);
        }

        @Override
        public Object invoke(Object o, Object o2, Object o3) {
            LazyItemScope scope = (LazyItemScope) o;
            Composer composer = (Composer) o2;
            int intValue = ((Number) o3).intValue();
            Intrinsics.checkNotNullParameter(scope, "$this$item");
            // Skipping needs both conditions: flags & 81 must be exactly 16 and the composer must
            // report isSkipping. With flags of 0, 0 & 81 = 0, so the text is emitted even when the
            // composer could skip.
            if ((intValue & 81) == 16 && composer.isSkipping()) {
                composer.skipToGroupEnding();
            } else {
                // The integer 32 is turned into a text unit by CoroutineUtils.toTextUnit.
                long fontSize = CoroutineUtils.toTextUnit(32);
                // The colour is not fixed. It is read from the composer through
                // KeyPairInstallAction.current on each run, so it follows the value supplied for
                // that key at this point.
                TextKt.Text(
                        "Для продолжения требуется выполнить авторизацию",
                        null,
                        ((KeyPairInstallContinuation) composer.consume(KeyPairInstallAction.current)).getColor(),
                        fontSize,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        new TextAlign(3),
                        0L,
                        0,
                        false,
                        0,
                        null,
                        null,
                        composer,
                        3078,
                        0,
                        65010
                );
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * This item draws no line. It emits an empty Spacer 52 high on a bare Modifier, leaving space
     * between the notice and the button.
     */
    public static final class DividerItem extends Lambda implements Function3 {
        public static final DividerItem INSTANCE = new DividerItem();

        public DividerItem() {
            super(3);
        }

        @Override
        public Object invoke(Object o, Object o2, Object o3) {
            LazyItemScope scope = (LazyItemScope) o;
            Composer composer = (Composer) o2;
            int intValue = ((Number) o3).intValue();
            Intrinsics.checkNotNullParameter(scope, "$this$item");
            if ((intValue & 81) == 16 && composer.isSkipping()) {
                composer.skipToGroupEnding();
            } else {
                Marker marker = ComposerMarkers.marker;
                int modifierMarker = Modifier.MARKER;
                // Flags of 6 are passed with the spacer modifier, and the marker values read just
                // above are not used.
                SpacerKt.Spacer(SizeModifiers.height(Modifier.Companion.INSTANCE, 52), composer, 6);
            }
            return Unit.INSTANCE;
        }
    }
}
