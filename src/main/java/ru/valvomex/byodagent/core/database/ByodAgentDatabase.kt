/*
 * Declares the abstract Room database. Callers get data access through the seven DAO accessors
 * below, whose types come from app.project.db, on an instance that Room builds.
 */
package ru.valvomex.byodagent.core.database

import androidx.room.RoomDatabase
import app.project.db.ApplicationDao
import app.project.db.ApplicationPolicyDao
import app.project.db.DeviceCommandDao
import app.project.db.DevicePolicyDao
import app.project.db.EventDao
import app.project.db.ProjectDao
import app.project.db.UserDao

/** Room generates these accessors, one per DAO. */
abstract class ByodAgentDatabase : RoomDatabase() {
    abstract fun projectDao(): ProjectDao
    abstract fun devicePolicyDao(): DevicePolicyDao
    abstract fun deviceCommandDao(): DeviceCommandDao
    abstract fun userDao(): UserDao
    abstract fun applicationDao(): ApplicationDao
    abstract fun applicationPolicyDao(): ApplicationPolicyDao
    abstract fun eventDao(): EventDao
}
