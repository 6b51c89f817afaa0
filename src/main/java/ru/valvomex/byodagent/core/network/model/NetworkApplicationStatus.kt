/*
 * Describes one application's install and download state as JSON; only appUid is required,
 * versionCode may be null, and the six boolean flags default to false when omitted.
 */
package ru.valvomex.byodagent.core.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworkApplicationStatus(
    @Json(name = "appUid") val appUid: String,
    @Json(name = "versionCode") val versionCode: Int?,
    @Json(name = "isInstallingNow") val isInstallingNow: Boolean = false,
    @Json(name = "isDownloadNow") val isDownloadNow: Boolean = false,
    @Json(name = "isDownloadFailed") val isDownloadFailed: Boolean = false,
    @Json(name = "isInstalled") val isInstalled: Boolean = false,
    @Json(name = "isInstallFailed") val isInstallFailed: Boolean = false,
    @Json(name = "needDelete") val needDelete: Boolean = false,
)
