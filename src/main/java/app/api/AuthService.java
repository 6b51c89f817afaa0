/*
 * Declares a suspending auth submission that takes one boolean flag, and a suspending read of its
 * outcome as an AuthResult. AuthResult has seven final subclasses. Each subclass exposes a shared
 * instance and passes a fixed Russian message to the base constructor.
 */
package app.api;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface AuthService {
    Object submitAuth(boolean z, Continuation<? super Unit> continuation);
    Object getAuthResult(Continuation<? super AuthResult> continuation);

    /**
     * There is no equals override, so two separately constructed results of the same kind compare
     * unequal. Callers should test with instanceof or against the shared instance field.
     */
    public static abstract class AuthResult {
        public final String message;

        public static final class AuthError extends AuthResult {
            public static final AuthError instance = new AuthError();
            public AuthError() {
                super("Ошибка авторизации");
            }
        }
        public static final class BadRequest extends AuthResult {
            public static final BadRequest instance = new BadRequest();
            public BadRequest() {
                super("Неправильный запрос");
            }
        }
        public static final class Forbidden extends AuthResult {
            public static final Forbidden instance = new Forbidden();
            public Forbidden() {
                super("Доступ запрещён");
            }
        }
        public static final class NetworkError extends AuthResult {
            public static final NetworkError instance = new NetworkError();
            public NetworkError() {
                super("Ошибка сети");
            }
        }
        public static final class ServerError extends AuthResult {
            public static final ServerError instance = new ServerError();
            public ServerError() {
                super("Ошибка на сервере");
            }
        }
        public static final class Success extends AuthResult {
            public static final Success instance = new Success();
            public Success() {
                super("Успешная авторизация");
            }
        }
        public static final class UnknownError extends AuthResult {
            public static final UnknownError instance = new UnknownError();
            public UnknownError() {
                super("Неизвестная ошибка");
            }
        }

        /**
         * The message is assigned once here and is the only state a result carries.
         */
        public AuthResult(String str) {
            this.message = str;
        }
    }
}
