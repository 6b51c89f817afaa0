/*
 * Immutable data classes hold the rows: an application with its nested status flags, the user with
 * projects and groups, the device policy, device commands and events.
 */
package app.entity

import ru.valvomex.byodagent.core.model.ByodPolicy
import ru.valvomex.byodagent.core.model.PasswordPolicy

/*
 * The Room entities (Kotlin source of the compiled ApplicationEntity ... UserEntity classes). The
 * generated DAO code reads the columns as fields.
 */

data class ApplicationStatusEntity(
    @JvmField val install: Boolean = false,
    @JvmField val uninstall: Boolean = false,
    @JvmField val download: Boolean = false,
    @JvmField val process: Boolean = false,
    @JvmField val fail: Boolean = false,
    @JvmField val done: Boolean = false,
    @JvmField val canUpdate: Boolean = false,
    @JvmField val progress: Int = 0,
    @JvmField val isSystem: Boolean = false,
)

/**
 * status is the flag set that ApplicationStatusMapper turns into an ApplicationStatus and back.
 */
data class ApplicationEntity(
    @JvmField val appUid: String,
    @JvmField val versionCode: Int,
    @JvmField val versionName: String,
    @JvmField val appName: String,
    @JvmField val appDescription: String,
    @JvmField val status: ApplicationStatusEntity,
    @JvmField val needDelete: Boolean,
)

data class UserEntity(
    @JvmField val login: String,
    @JvmField val accessToken: String,
    @JvmField val udid: String,
    @JvmField val deviceId: Int,
    @JvmField val projects: List<ProjectEntity>,
    @JvmField val groups: List<String>,
)

/**
 * selected defaults to false, so a project built without it starts unselected.
 */
data class ProjectEntity(
    @JvmField val projectId: String,
    @JvmField val ldapGroup: String,
    @JvmField val description: String,
    @JvmField val name: String,
    @JvmField val selected: Boolean = false,
)

/**
 * byodPolicy is the only field here that may be null.
 */
data class DevicePolicyEntity(
    @JvmField val id: Int,
    @JvmField val whitelistedApps: List<String>,
    @JvmField val passwordPolicy: PasswordPolicy,
    @JvmField val fetchDevicePoliciesInterval: Int,
    @JvmField val byodPolicy: ByodPolicy?,
    @JvmField val extraApps: List<String>,
    @JvmField val appsCustomSettings: String,
)

/**
 * A command built with only id, tag and data starts with status "new" and reported false.
 */
data class DeviceCommandEntity(
    @JvmField val id: String,
    @JvmField val tag: String,
    @JvmField val data: String?,
    @JvmField val status: String = "new",
    @JvmField val reported: Boolean = false,
) {
    // Returns a new instance in which only reported changes; for example, copyWithReported(true)
    // on a "new" command keeps its id, tag, data and status "new".
    fun copyWithReported(reported: Boolean) = copy(reported = reported)
}

/**
 * appUid and versionCode may be null, and isSending starts false unless it is given.
 */
data class EventEntity(
    @JvmField val eventTime: Long,
    @JvmField val eventCode: String,
    @JvmField val message: String,
    @JvmField val appUid: String?,
    @JvmField val versionCode: Int?,
    @JvmField val isSending: Boolean = false,
)
