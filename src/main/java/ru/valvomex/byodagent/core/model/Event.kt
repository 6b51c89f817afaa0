/*
 * Holds one event as an immutable value that Moshi reads and writes under keys equal to its
 * property names.
 */
package ru.valvomex.byodagent.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only eventCode and message are required; eventTime otherwise takes the current time at
 * construction.
 */
@JsonClass(generateAdapter = true)
data class Event(
    @Json(name = "eventTime") val eventTime: Long = System.currentTimeMillis(),
    @Json(name = "eventCode") val eventCode: String,
    @Json(name = "message") val message: String,
    @Json(name = "appUid") val appUid: String? = null,
    @Json(name = "versionCode") val versionCode: Int? = null,
    @Json(name = "isSending") val isSending: Boolean = false,
)
