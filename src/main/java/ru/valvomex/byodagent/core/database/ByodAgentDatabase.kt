package ru.valvomex.byodagent.core.database

import androidx.room.RoomDatabase
import app.project.db.ApplicationDao
import app.project.db.ApplicationPolicyDao
import app.project.db.DeviceCommandDao
import app.project.db.DevicePolicyDao
import app.project.db.EventDao
import app.project.db.ProjectDao
import app.project.db.UserDao

/**
 * Room generates these accessors. Each returns the DAO type declared here, which does not always
 * match the accessor's name, so callers should go by the return type.
 */
abstract class ByodAgentDatabase : RoomDatabase() {
    abstract fun logDao(): ProjectDao
    abstract fun deviceDao(): DevicePolicyDao
    abstract fun byodPolicyDao(): DeviceCommandDao
    abstract fun certificateDao(): UserDao
    abstract fun applicationDao(): ApplicationDao
    abstract fun applicationPolicyDao(): ApplicationPolicyDao
    abstract fun settingsDao(): EventDao
}
