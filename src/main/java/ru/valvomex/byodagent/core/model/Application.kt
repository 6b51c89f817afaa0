/*
 * Holds one application record as exchanged in JSON, with each property mapped to a key of the
 * same name.
 */
package ru.valvomex.byodagent.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true pairs this class with ApplicationJsonAdapter. status is the only property
 * with a default, RemovedStatus, which is used when the JSON omits that key.
 */
@JsonClass(generateAdapter = true)
data class Application(
    @Json(name = "appUid") val appUid: String,
    @Json(name = "versionCode") val versionCode: Int,
    @Json(name = "versionName") val versionName: String,
    @Json(name = "appName") val appName: String,
    @Json(name = "appDescription") val appDescription: String,
    @Json(name = "status") val status: ApplicationStatus = ApplicationStatus.RemovedStatus,
    @Json(name = "needDelete") val needDelete: Boolean
)
