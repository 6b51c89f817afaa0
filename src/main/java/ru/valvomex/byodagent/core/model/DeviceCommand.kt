package ru.valvomex.byodagent.core.model

/**
 * A command from the server (tag DELETE_WORK_PROFILE, GETADBLOG, MESSAGE, ...). status goes
 * new, received, then completed or unsuccessful; reported tells whether the server has the status.
 */
data class DeviceCommand(
    val id: String,
    val tag: String,
    val data: String?,
    val status: String = "new",
    val reported: Boolean = false,
)
