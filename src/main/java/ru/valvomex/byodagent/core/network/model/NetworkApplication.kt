/*
 * Describes one application version record exchanged as JSON, with every property required and
 * non-null; its Moshi adapter reads and writes it under the keys given in the annotations.
 */
package ru.valvomex.byodagent.core.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Asks Moshi codegen for an adapter, and each JSON key here matches its property name exactly.
 */
@JsonClass(generateAdapter = true)
data class NetworkApplication(
    @Json(name = "appUid") val appUid: String,
    @Json(name = "appId") val appId: Int,
    @Json(name = "appVersionId") val appVersionId: Int,
    @Json(name = "appName") val appName: String,
    @Json(name = "versionCode") val versionCode: Int,
    @Json(name = "versionName") val versionName: String,
    @Json(name = "appDescription") val appDescription: String,
    @Json(name = "isRelease") val isRelease: Boolean,
    @Json(name = "versionDescription") val versionDescription: String,
    @Json(name = "fingerprints") val fingerprints: List<String>,
    @Json(name = "showOnMainScreen") val showOnMainScreen: Boolean,
)
