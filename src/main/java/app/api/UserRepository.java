/*
 * Declares user update, logout and a suspending read of the current user.
 */
package app.api;

import kotlin.coroutines.Continuation;

import ru.valvomex.byodagent.core.model.User;

public interface UserRepository {
    Object updateUser(User user, ContinuationUserInsert continuationUserInsert);
    Object logout(ContinuationUserDelete continuationUserDelete);
    Object getCurrentUser(Continuation<? super User> continuation);
}
