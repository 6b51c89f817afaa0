package app.auth.keycloak;

import admin.Unit;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import auth.datasource.AuthStateDataSource;
import auth.datasource.ExchangeCodeCallback;
import auth.datasource.KeyCloakAuthDataSource;
import auth.datasource.RefreshTokenCallback;

import coroutineintrinsics.CoroutineSingletons;

import coroutines.Continuation;
import coroutines.SafeContinuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jvminternal.Intrinsics;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.RefreshResponseCallback;
import net.openid.appauth.TokenRequest;

import oauth.AuthRequest;
import oauth.CodeVerifierCheck;
import oauth.ParamsChecker;

import org.json.JSONException;
import org.json.JSONObject;

import util.CoroutineUtils;
import util.CursorUtil;

/**
 * Репозиторий для обработки бизнес-логики, связанной с аутентификацией через Keycloak.
 *
 * @param keycloakAuthDataSource Источник данных для взаимодействия с сервером аутентификации.
 * @param authState              Хранилище состояния аутентификации.
 */
public final class KeycloakAuthRepository {
    public final KeyCloakAuthDataSource dataSource;
    public final AuthStateDataSource authState;

    public KeycloakAuthRepository(KeyCloakAuthDataSource keycloakAuthDataSource, AuthStateDataSource authState) {
        Intrinsics.checkNotNullParameter(keycloakAuthDataSource, "keycloakAuthDataSource");
        Intrinsics.checkNotNullParameter(authState, "authState");
        dataSource = keycloakAuthDataSource;
        this.authState = authState;
    }

    /**
     * Обновление токена доступа
     * @param continuation продолжение корутины
     * @return токен доступа либо COROUTINE_SUSPENDED, если результат обновления придёт позже
     */
    public final Object refreshAccessToken(Continuation<? super String> continuation) {
        KeyCloakAuthDataSource source = dataSource;
        // Every branch below resolves through callback, which resumes this continuation. If
        // callback ran before getOrThrow, the token is returned directly; otherwise
        // COROUTINE_SUSPENDED is returned.
        SafeContinuation safeContinuation = new SafeContinuation<>(CoroutineUtils.intercepted(continuation));
        AuthState state = source.authState.getState();
        String accessToken = state.getAccessToken();
        AuthorizationService service = (AuthorizationService) source.authService.getValue();
        RefreshTokenCallback callback = new RefreshTokenCallback(accessToken, source, state, safeContinuation);
        Map<String, String> additionalParams = Collections.emptyMap();
        CursorUtil.checkNotNull(service, "service cannot be null");
        CursorUtil.checkNotNull(additionalParams, "additional params cannot be null");
        performAction: {
            // токен считается истекшим за минуту до окончания срока действия
            boolean needsRefresh = state.needsTokenRefreshOverride
                    || (state.getAccessTokenExpirationTime() == null
                            ? state.getAccessToken() == null
                            : state.getAccessTokenExpirationTime().longValue() <= System.currentTimeMillis() + 60000L);
            // Example: expiry 1_000_060_000 and now 1_000_000_000 gives 1_000_060_000 <=
            // 1_000_060_000, so a refresh runs. With no expiry time, a refresh is needed only when
            // there is no access token.
            if (!needsRefresh) {
                String currentAccessToken = state.getAccessToken();
                state.getIdToken();
                // The token is still valid, so no request is sent and the result is delivered
                // synchronously.
                callback.execute(currentAccessToken, null);
            } else if (state.refreshToken == null) {
                // With no refresh token, the error goes to the caller through callback instead of
                // being thrown here.
                callback.execute(null,
                        AuthorizationException.fromTemplate(AuthorizationException.AuthorizationRequestErrors.CLIENT_ERROR,
                        new IllegalStateException("No refresh token available and token have expired")));
            } else {
                CursorUtil.checkNotNull(state.pendingActionsSyncObject, "pending actions sync object cannot be null");
                synchronized (state.pendingActionsSyncObject) {
                    // если обновление уже запущено, действие только ставится в очередь
                    List<AuthState.AuthStateAction> pending = state.pendingActions;
                    if (pending != null) {
                        pending.add(callback);
                        // Leaving the block means no second token request is sent. This callback
                        // waits on the request already in flight.
                        break performAction;
                    }
                    ArrayList<AuthState.AuthStateAction> list = new ArrayList<>();
                    state.pendingActions = list;
                    list.add(callback);
                }
                // This is checked again after the lock, so the state is read after the queue was
                // claimed.
                if (state.refreshToken == null) {
                    throw new IllegalStateException("No refresh token available for refresh request");
                }
                AuthorizationResponse lastResponse = state.lastAuthorizationResponse;
                if (lastResponse == null) {
                    throw new IllegalStateException("No authorization configuration available for refresh request");
                }
                AuthRequest request;
                // The refresh reuses the configuration and client id of the last authorization
                // request. A state without lastAuthorizationResponse cannot refresh even if it
                // holds a refresh token.
                TokenRequest.Builder builder = new TokenRequest.Builder((request = lastResponse.request).configuration, request.clientId);
                CursorUtil.checkNotEmpty("grantType cannot be null or empty", "refresh_token");
                builder.grantType = "refresh_token";
                if (!TextUtils.isEmpty(null)) {
                    throw null;
                }
                builder.scope = null;
                String refreshToken = state.refreshToken;
                if (refreshToken != null) {
                    CursorUtil.checkNotEmpty("refresh token cannot be empty if defined", refreshToken);
                }
                builder.refreshToken = refreshToken;
                builder.additionalParameters = ParamsChecker.checkAdditionalParams(additionalParams, TokenRequest.BUILT_IN_PARAMS);
                service.performTokenRequest(builder.build(), new RefreshResponseCallback(state));
            }
        }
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
        int i = AuthorizationException.INIT_MARKER;
        boolean hasException = intent.hasExtra("net.openid.appauth.AuthorizationException");
        String fallbackNonce = null;
        AuthorizationException ex;
        if (!hasException) {
            ex = null;
        } else {
            try {
                String stringExtra = intent.getStringExtra("net.openid.appauth.AuthorizationException");
                // An empty exception extra fails here, before JSON parsing.
                CursorUtil.checkNotEmpty("jsonStr cannot be null or empty", stringExtra);
                ex = AuthorizationException.fromJson(new JSONObject(stringExtra));
            } catch (JSONException e) {
                throw new IllegalArgumentException("Intent contains malformed exception data", e);
            }
        }
        Set<String> responseParams = AuthorizationResponse.BUILT_IN_PARAMS;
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
        // The intent must carry exactly one of an error or a response. Neither or both fails
        // before the state is changed.
        CursorUtil.checkArgument("exactly one of authResponse or authException should be non-null", ex != null ^ resp != null);
        if (ex != null) {
            // Only errors of type 1 are stored. Other errors leave the state as it was but are
            // still thrown below.
            if (ex.type == 1) {
                authState.authorizationException = ex;
            }
        } else {
            // A new authorization response clears the earlier tokens, refresh token, config and
            // error, so old tokens are never mixed with a new code.
            authState.lastAuthorizationResponse = resp;
            authState.config = null;
            authState.lastTokenResponse = null;
            authState.refreshToken = null;
            authState.authorizationException = null;
            String responseScope = resp.scope;
            // The response scope wins. The requested scope is used only when the response has
            // none.
            authState.scope = responseScope == null ? resp.request.scope : responseScope;
        }
        // State is saved before throwing or exchanging, so the error or new response persists even
        // if the exchange fails.
        stateSource.saveState(authState);
        if (ex != null) {
            Log.e("KeyCloakAuthRepository", "Ошибка при редиректе обратно в приложение");
            // Rethrows the checked AuthorizationException unchanged without declaring it.
            throw sneakyThrow(ex);
        } else if (resp != null) {
            Map<String, String> exchangeParams = Collections.emptyMap();
            CursorUtil.checkNotNull(exchangeParams, "additionalExchangeParameters cannot be null");
            String authorizationCode = resp.authorizationCode;
            if (authorizationCode == null) {
                throw new IllegalStateException("authorizationCode not available for exchange request");
            }
            AuthRequest request;
            // The exchange must send the same configuration, client id, redirect URI and PKCE code
            // verifier as the original request. The verifier has to match the challenge sent with
            // it.
            TokenRequest.Builder builder = new TokenRequest.Builder((request = resp.request).configuration, request.clientId);
            CursorUtil.checkNotEmpty("grantType cannot be null or empty", "authorization_code");
            builder.grantType = "authorization_code";
            Uri redirectUri = request.redirectUri;
            if (redirectUri != null) {
                CursorUtil.checkNotNull(redirectUri.getScheme(), "redirectUri must have a scheme");
            }
            builder.redirectUri = redirectUri;
            String codeVerifier = request.codeVerifier;
            if (codeVerifier != null) {
                CodeVerifierCheck.checkCodeVerifier(codeVerifier);
            }
            builder.codeVerifier = codeVerifier;
            CursorUtil.checkNullOrNotEmpty("authorization code must not be empty", authorizationCode);
            builder.authorizationCode = authorizationCode;
            builder.additionalParameters = ParamsChecker.checkAdditionalParams(exchangeParams, TokenRequest.BUILT_IN_PARAMS);
            String nonce = request.nonce;
            // fallbackNonce is always null here, so an empty nonce is sent as null.
            builder.nonce = !TextUtils.isEmpty(nonce) ? nonce : fallbackNonce;
            TokenRequest tokenRequest = builder.build();
            KeyCloakAuthDataSource source = this.dataSource;
            SafeContinuation safeContinuation = new SafeContinuation<>(CoroutineUtils.intercepted(continuation));
            ((AuthorizationService) source.authService.getValue()).performTokenRequest(tokenRequest, new ExchangeCodeCallback(source, safeContinuation));
            // Returns COROUTINE_SUSPENDED until ExchangeCodeCallback resumes the continuation.
            Object exchangeResult = safeContinuation.getOrThrow();
            if (exchangeResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return exchangeResult;
            }
            return Unit.INSTANCE;
        } else {
            return Unit.INSTANCE;
        }
    }

    // Позволяет выбросить проверяемое исключение без объявления в сигнатуре
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the unchecked cast needs no
        // throws clause.
        throw (T) thrown;
    }
}
