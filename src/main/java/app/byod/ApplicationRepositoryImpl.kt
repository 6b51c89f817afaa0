/*
 * Keeps the local application table in step with the device server and raises user notifications
 * as records change. Reads go through the DAO and are converted with toApplication, and observing
 * calls wrap DAO flows in the mapping flows so that callers see domain objects. saveApplication
 * may notify first and then always writes the record, while updateApplicationState rewrites only
 * the status of a stored row. Remote apps are returned as domain objects and are not stored by
 * this class.
 */
package app.byod

import app.api.ApplicationApi
import app.entity.ApplicationEntity
import app.mapper.ApplicationStatusMapper
import app.network.DeviceApi
import app.notification.AppNotifier
import app.project.db.ApplicationDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import ru.valvomex.byodagent.core.model.Application
import ru.valvomex.byodagent.core.model.ApplicationStatus

class ApplicationRepositoryImpl(
    private val deviceApi: DeviceApi,
    private val applicationDao: ApplicationDao,
    private val applicationNotifier: AppNotifier
) : ApplicationApi {

    /**
     * Converts every stored row into a new ArrayList, in the order the DAO returns the rows.
     */
    override fun listApplications(): ArrayList<Application> {
        return applicationDao.getAll().mapTo(ArrayList()) {
            it.toApplication()
        }
    }

    override fun saveApplication(application: Application) {
        // Only the first matching branch fires, so needDelete outranks the status checks, and any
        // other status is saved with no notification. In each branch the uid's hashCode is the
        // integer passed to the notifier, so one app always gets the same value.
        when {
            application.needDelete -> {
                val uid = application.appUid
                val hashCode: Int = uid.hashCode()
                applicationNotifier.showNotification(
                    "Приложение ${application.appName} заблокировано",
                    hashCode, "Версия:"+application.versionName,
                )
            }
            application.status == ApplicationStatus.RemovedStatus -> {
                val uid = application.appUid
                val hashCode: Int = uid.hashCode()
                applicationNotifier.showNotification(
                    "Приложение ${application.appName} доступно для скачивания",
                    hashCode, "Версия:"+application.versionName,
                )
            }
            application.status == ApplicationStatus.IdleStatus -> {
                val uid = application.appUid
                val hashCode: Int = uid.hashCode()
                applicationNotifier.showNotification(
                    "Доступно обновление: ${application.appName}",
                    hashCode,
                    "Версия:"+application.versionName,
                )
            }
        }
        // Runs after the notification step on every call and stores the status through the entity
        // mapper.
        applicationDao.insert(
            ApplicationEntity(
                appUid = application.appUid,
                versionCode = application.versionCode,
                versionName = application.versionName,
                appName = application.appName,
                appDescription = application.appDescription,
                status = ApplicationStatusMapper.toEntity(application.status),
                needDelete = application.needDelete
            )
        )
    }

    override fun findStatus(appUid: String): Flow<Application> {
        // Null values from the per-id observer, as when no row exists for the uid, are dropped
        // before mapping, so collectors only receive existing records.
        return ApplicationMappingFlow(
            NonNullEntityFlow(applicationDao.observeById(appUid))
        )
    }

    override fun getApplication(appUid: String): Application? {
        return applicationDao.getById(appUid)?.toApplication()
    }

    override suspend fun getRemoteApplications(): List<Application>? {
        // Every remote app gets RemovedStatus and needDelete false; when the response has no data,
        // the result is null rather than an empty list.
        return deviceApi.getApplications().data?.map {
            Application(
                appUid = it.appUid,
                versionCode = it.versionCode,
                versionName = it.versionName,
                appName = it.appName,
                appDescription = it.appDescription,
                status = ApplicationStatus.RemovedStatus,
                needDelete = false
            )
        }
    }

    override fun deleteApplication(appUid: String) {
        applicationDao.deleteByUid(appUid)
    }

    override suspend fun updateApplicationState(appUid: String, status: ApplicationStatus) {
        withContext(Dispatchers.IO) {
            // A missing row ends the block with no write. Otherwise every field except the status
            // is copied from the stored entity, needDelete included.
            val appEntity = applicationDao.getById(appUid) ?: return@withContext
            applicationDao.insert(ApplicationEntity(
                appUid = appEntity.appUid,
                versionCode = appEntity.versionCode,
                versionName = appEntity.versionName,
                appName = appEntity.appName,
                appDescription = appEntity.appDescription,
                status = ApplicationStatusMapper.toEntity(status),
                needDelete = appEntity.needDelete
            ))
        }
    }

    override fun getApplicationState(): Flow<List<Application>> {
        return ApplicationListMappingFlow(applicationDao.observeAll())
    }

}
