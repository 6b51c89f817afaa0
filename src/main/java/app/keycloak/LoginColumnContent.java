/*
 * Fills the login LazyColumn in a fixed order. The two shared static items come first, then the
 * button item. That last item is wrapped afresh on each call with the current state and view
 * model.
 */
package app.keycloak;

import composable.ComposableLambdaKt;

import app.compose.slots.State;

import admin.Unit;

import lazy.LazyListScope;

import functions.Function1;

import runtime.Intrinsics;
import runtime.Lambda;

/**
 * Рисуем колонку с сообщением о необходимости авторизации, разделитель и кнопку "Войти",
 * больше внутри колонки ничего нет.
 */
public final class LoginColumnContent extends Lambda implements Function1 {

    public final KeyCloakLoginViewModel viewModel;
    public final State<Boolean> isLoggingIn;

    public LoginColumnContent(
            final State<Boolean> isLoggingIn,
            final KeyCloakLoginViewModel viewModel
    ) {
        super(1);
        this.isLoggingIn = isLoggingIn;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object o) {
        LazyListScope scope = (LazyListScope) o;
        Intrinsics.checkNotNullParameter(scope, "$this$LazyColumn");
        // Each of the three items passes null for the first two arguments of item.
        scope.item(
                null,
                null,
                LoginComposables.authorizationNoticeItem
        );
        scope.item(
                null,
                null,
                LoginComposables.dividerItem
        );
        // Unlike the two static items, this lambda takes true as its last argument. It captures
        // the per-screen state and view model, so it cannot be a shared constant.
        scope.item(null, null, ComposableLambdaKt.composableLambdaInstance(2124889499, new LoginItemContent(this.isLoggingIn, this.viewModel), true));
        return Unit.INSTANCE;
    }
}
