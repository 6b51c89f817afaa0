/*
 * Stores the signed-in user as a UserEntity through the DAO. updateUser converts the model,
 * including its projects, to an entity and inserts it, and getCurrentUser rebuilds the model from
 * the first stored row.
 */
package app.byod

import app.api.UserRepository
import app.entity.ProjectEntity
import app.entity.UserEntity
import app.project.db.UserDao
import ru.valvomex.byodagent.core.model.User

class UserRepositoryImpl(private val userDao: UserDao) : UserRepository {
    override suspend fun updateUser(user: User) = userDao.insert(
        UserEntity(
            login = user.login,
            accessToken = user.accessToken,
            udid = user.udid,
            deviceId = user.deviceId,
            projects = user.projects.map { it.toEntity() },
            groups = user.groups,
        )
    )

    override suspend fun logout() = userDao.deleteAll()

    /**
     * With no stored row this returns User.EMPTY rather than null, so callers still get a User
     * after logout.
     */
    override suspend fun getCurrentUser(): User = userDao.getFirst()?.let {
        User(
            login = it.login,
            accessToken = it.accessToken,
            udid = it.udid,
            deviceId = it.deviceId,
            projects = it.projects.map(ProjectEntity::toProject),
            groups = it.groups,
        )
    } ?: User.EMPTY

}
