/*
 * Holds device policy settings decoded from JSON, with each Kotlin property mapped to a snake_case
 * key.
 */
package ru.valvomex.byodagent.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * webShortcuts is the only non-nullable property. offlineTimeout is kept as a String rather than
 * parsed into a number.
 */
@JsonClass(generateAdapter = true)
data class ByodPolicy(
    @Json(name = "allow_camera") val allowCamera: Boolean?,
    @Json(name = "allow_screen_capture") val allowScreenCapture: Boolean?,
    @Json(name = "disallow_config_vpn") val disallowConfigVPN: Boolean?,
    @Json(name = "vpn_package") val vpnPackage: String?,
    @Json(name = "reset_password_token") val resetPasswordToken: String?,
    @Json(name = "offline_timeout") val offlineTimeout: String? = null,
    @Json(name = "allow_debug") val allowDebug: Boolean? = null,
    @Json(name = "disallow_printing") val disallowPrinting: Boolean? = null,
    @Json(name = "web_shortcuts") val webShortcuts: List<String>,
)
