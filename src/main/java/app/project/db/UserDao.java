/*
 * Declares suspend-style user operations. Each takes a Kotlin Continuation and returns Object,
 * which is how a Kotlin suspend function appears from Java.
 */
package app.project.db;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import app.entity.UserEntity;

public interface UserDao {
    Object getFirst(Continuation<? super UserEntity> userEntityContinuationUserFetch);
    Object insert(UserEntity user, Continuation<? super Unit> unitContinuationUserInsert);
    Object deleteAll(Continuation<? super Unit> unitContinuationUserDelete);
}
