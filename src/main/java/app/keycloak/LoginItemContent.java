/*
 * Composes the login button item, a full-width Button whose click starts authorization through the
 * view model and whose content is LoginButtonContent. The enabled flag and the content both read
 * the same isLoggingIn state, so while it is true the button is disabled and shows a spinner.
 */
package app.keycloak;

import app.compose.slots.Composer;
import app.compose.slots.State;

import admin.Unit;

import composable.ComposableLambdaKt;

import layout.SizeModifiers;

import material.ButtonKt;

import spacing.PaddingKt;

import ui.Modifier;

import functions.Function3;

import runtime.Intrinsics;
import runtime.Lambda;

import lazy.LazyItemScope;

/**
 * Рисуем кнопку "Войти".
 */
public final class LoginItemContent extends Lambda implements Function3 {

    public final KeyCloakLoginViewModel viewModel;
    public final State<Boolean> isLoggingIn;

    public LoginItemContent(
            State<Boolean> isLoggingIn,
            KeyCloakLoginViewModel viewModel
    ) {
        super(3);
        this.isLoggingIn = isLoggingIn;
        this.viewModel = viewModel;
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
            // A new click action bound to the captured view model is created on each run of this
            // body.
            OpenAuthPageAction onClick = new OpenAuthPageAction(this.viewModel);
            // The modifiers chain in this order: height 56, then full width, then padding of 16
            // through PaddingKt.padding.
            Modifier modifier = PaddingKt.padding(SizeModifiers.fillMaxWidth(SizeModifiers.height(Modifier.Companion.INSTANCE, 56)), 16, 0.0f, 2);
            // The third argument is the enabled flag, the negation of isLoggingIn. The content is
            // built by composableLambda on this composer rather than taken from a static instance.
            ButtonKt.Button(
                    onClick,
                    modifier,
                    !this.isLoggingIn.getValue().booleanValue(),
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    ComposableLambdaKt.composableLambda(composer, 432341931, new LoginButtonContent(this.isLoggingIn)),
                    composer,
                    805306416,
                    504
            );
        }
        return Unit.INSTANCE;
    }
}
