/*
 * Click handler for the login button: each invoke starts StartAuthCoroutine in the view model's
 * scope and returns at once without waiting for it.
 */
package app.keycloak;

import utils.CoroutineUtils;

import viewmodel.DBUtil;

import admin.Unit;

import functions.Function0;

import runtime.Lambda;

public final class OpenAuthPageAction extends Lambda implements Function0 {

    public final KeyCloakLoginViewModel viewModel;

    public OpenAuthPageAction(KeyCloakLoginViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        KeyCloakLoginViewModel viewModel = this.viewModel;
        // getClass() throws NullPointerException here when the view model is null, before any
        // launch.
        viewModel.getClass();
        CoroutineUtils.launch(DBUtil.viewModelScope(viewModel), null, 0, new StartAuthCoroutine(viewModel, null), 3);
        return Unit.INSTANCE;
    }
}
