/*
 * Continuation for KeyCloakLoginViewModel.requestAuthorization. When resumed, it stores the result
 * and calls back into that function with itself. It then returns the suspension marker, or the
 * finished value wrapped in Result.
 */
package app.keycloak;

import continuations.Continuation;

import coroutines.ContinuationImpl;
import coroutines.DebugMetadata;

import intrinsics.CoroutineSingletons;

import results.Result;
import results.ResultSource;

@DebugMetadata(c = "ru.acmecorp.byodagent.presentation.screens.keycloak.KeyCloakLoginViewModel", f = "KeyCloakLoginViewModel.kt", l = {88}, m = "openAuthPage-JP2dKIU")
public final class OpenAuthPageContinuation extends ContinuationImpl {

    public final KeyCloakLoginViewModel viewModel;
    public Object result;

    public int label;
    public ResultSource pendingFlow;

    public OpenAuthPageContinuation(KeyCloakLoginViewModel keyCloakLoginViewModel, Continuation<? super OpenAuthPageContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = keyCloakLoginViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entry. requestAuthorization receives this object,
        // so this flag and the stored result are what it finds on resumption.
        this.label |= Integer.MIN_VALUE;
        Object outcome = KeyCloakLoginViewModel.requestAuthorization(this.viewModel, this);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new Result<>(outcome);
    }
}
