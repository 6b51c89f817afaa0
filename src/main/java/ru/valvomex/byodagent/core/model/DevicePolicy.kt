package ru.valvomex.byodagent.core.model

/**
 * The device policy as the server sends it and tbl_device_policies stores it. Moshi's reflection
 * factory reads it.
 */
data class DevicePolicy(
    val id: Int,
    val whitelistedApps: List<String>,
    val passwordPolicy: PasswordPolicy,
    val fetchDevicePoliciesInterval: Int,
    val byodPolicy: ByodPolicy?,
    val extraApps: List<String> = emptyList(),
    val appsCustomSettings: String = "",
)
