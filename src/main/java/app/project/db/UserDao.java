package app.project.db;

import app.entity.UserEntity;

/**
 * Each call takes a continuation object and returns an Object rather than a typed result.
 */
public interface UserDao {
    Object getFirst(ContinuationUserFetch userEntityContinuationUserFetch);
    Object insert(UserEntity user, ContinuationUserInsert unitContinuationUserInsert);
    Object deleteAll(ContinuationUserDelete unitContinuationUserDelete);
}
