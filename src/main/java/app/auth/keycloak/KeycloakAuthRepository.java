/*
 * Turns AppAuth's callback-based token operations into coroutine-style calls and keeps the saved
 * sign-in state in step with authorization redirects. handleAuthResponse reads the error and
 * response JSON extras from the redirect intent. It folds them into the stored AuthState and saves
 * it, then either rethrows the error or swaps the authorization code for tokens through the data
 * source's AuthorizationService. refreshAccessToken asks the data source's current state for fresh
 * tokens. Both methods bridge the callback through a SafeContinuation, whose getOrThrow yields the
 * result if the callback has already resumed it, or COROUTINE_SUSPENDED if it has not.
 */
package app.auth.keycloak;

import kotlin.Unit;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import auth.datasource.AuthStateDataSource;
import auth.datasource.ExchangeCodeCallback;
import auth.datasource.KeyCloakAuthDataSource;
import auth.datasource.RefreshTokenCallback;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.TokenRequest;


import org.json.JSONException;
import org.json.JSONObject;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import net.openid.appauth.Preconditions;

/**
 * Репозиторий для обработки бизнес-логики, связанной с аутентификацией через Keycloak.
 *
 * @param keycloakAuthDataSource Источник данных для взаимодействия с сервером аутентификации.
 * @param authState              Хранилище состояния аутентификации.
 */
public final class KeycloakAuthRepository {
    public final KeyCloakAuthDataSource dataSource;
    public final AuthStateDataSource authState;

    /**
     * Both dependencies are checked for null before assignment, so each later method can read them
     * without checks.
     */
    public KeycloakAuthRepository(KeyCloakAuthDataSource keycloakAuthDataSource, AuthStateDataSource authState) {
        Intrinsics.checkNotNullParameter(keycloakAuthDataSource, "keycloakAuthDataSource");
        Intrinsics.checkNotNullParameter(authState, "authState");
        dataSource = keycloakAuthDataSource;
        this.authState = authState;
    }

    /**
     * The sign-in state as it is stored now.
     */
    public final AuthState getAuthState() {
        // Reads from the AuthStateDataSource given to the constructor, not from the data source's
        // own authState field.
        return this.authState.getState();
    }

    /**
     * Обновление токена доступа
     * @param continuation продолжение корутины
     * @return токен доступа либо COROUTINE_SUSPENDED, если результат обновления придёт позже
     */
    public final Object refreshAccessToken(Continuation<? super String> continuation) {
        KeyCloakAuthDataSource source = dataSource;
        // The SafeContinuation is wrapped around the intercepted continuation so that the callback
        // can resume it once, on the caller's dispatcher.
        SafeContinuation safeContinuation = new SafeContinuation<>(IntrinsicsKt.intercepted(continuation));
        // The state comes from the data source's authState, not from this repository's authState
        // field.
        AuthState state = source.authState.getState();
        String accessToken = state.getAccessToken();
        AuthorizationService service = (AuthorizationService) source.authService.getValue();
        // The token read before refreshing is passed to the callback together with the source, the
        // state and the continuation that it must resume.
        RefreshTokenCallback callback = new RefreshTokenCallback(accessToken, source, state, safeContinuation);
        Map<String, String> additionalParams = Collections.emptyMap();
        // токен считается истекшим за минуту до окончания срока действия
        // если обновление уже запущено, действие только ставится в очередь
        state.performActionWithFreshTokens(service, additionalParams, callback);
        // If the callback has already run, its token is returned at once; if it has not,
        // COROUTINE_SUSPENDED is returned and the callback resumes the caller later, and an error
        // passed to it is rethrown.
        return safeContinuation.getOrThrow();
    }

    /**
     * Обработка ответа от сервера авторизации.
     * Если в интенте передана ошибка авторизации, она сохраняется в состоянии и выбрасывается.
     * @param intent интент с результатами авторизации
     * @param continuation продолжение корутины
     * @return Unit либо COROUTINE_SUSPENDED, пока идёт обмен кода авторизации на токен доступа
     */
    public final Object handleAuthResponse(Intent intent, Continuation<? super Unit> continuation) {
        boolean hasException = intent.hasExtra("net.openid.appauth.AuthorizationException");
        AuthorizationException ex;
        if (!hasException) {
            ex = null;
        } else {
            try {
                String stringExtra = intent.getStringExtra("net.openid.appauth.AuthorizationException");
                // A null or empty extra is rejected here, before JSON parsing.
                Preconditions.checkNotEmpty(stringExtra, "jsonStr cannot be null or empty");
                ex = AuthorizationException.fromJson(new JSONObject(stringExtra));
            } catch (JSONException e) {
                // Parse failures of either extra surface as IllegalArgumentException, not
                // JSONException.
                throw new IllegalArgumentException("Intent contains malformed exception data", e);
            }
        }
        AuthorizationResponse resp;
        if (!intent.hasExtra("net.openid.appauth.AuthorizationResponse")) {
            resp = null;
        } else {
            try {
                String stringExtra = intent.getStringExtra("net.openid.appauth.AuthorizationResponse");
                resp = AuthorizationResponse.jsonDeserialize(new JSONObject(stringExtra));
            } catch (JSONException e) {
                throw new IllegalArgumentException("Intent contains malformed auth response", e);
            }
        }
        AuthStateDataSource stateSource = this.authState;
        AuthState authState = stateSource.getState();
        // Both values go into the same update, so the state records the error or the response,
        // whichever one is non-null.
        authState.update(resp, ex);
        // The state is saved before any throw or exchange, so a failed redirect is still
        // persisted.
        stateSource.saveState(authState);
        // An error wins over a response; for example, an intent with only the exception extra
        // gives update(null, ex), a save, a log entry and a throw.
        if (ex != null) {
            Log.e("KeyCloakAuthRepository", "Ошибка при редиректе обратно в приложение");
            // sneakyThrow rethrows the checked AuthorizationException unchanged; the outer throw
            // only satisfies the compiler.
            throw sneakyThrow(ex);
        } else if (resp != null) {
            Map<String, String> exchangeParams = Collections.emptyMap();
            String authorizationCode = resp.authorizationCode;
            // The exchange request needs a code, so a response without one fails before any
            // network call.
            if (authorizationCode == null) {
                throw new IllegalStateException("authorizationCode not available for exchange request");
            }
            TokenRequest tokenRequest = resp.createTokenExchangeRequest(exchangeParams);
            KeyCloakAuthDataSource source = this.dataSource;
            SafeContinuation safeContinuation = new SafeContinuation<>(IntrinsicsKt.intercepted(continuation));
            ((AuthorizationService) source.authService.getValue()).performTokenRequest(tokenRequest, new ExchangeCodeCallback(source, safeContinuation));
            // The same suspend bridge as in refreshAccessToken, with ExchangeCodeCallback resuming
            // the continuation once the token response arrives.
            Object exchangeResult = safeContinuation.getOrThrow();
            if (exchangeResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return exchangeResult;
            }
            return Unit.INSTANCE;
        } else {
            // With neither extra present, the state is updated with two nulls and saved, and
            // nothing else happens.
            return Unit.INSTANCE;
        }
    }

    // Позволяет выбросить проверяемое исключение без объявления в сигнатуре
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
