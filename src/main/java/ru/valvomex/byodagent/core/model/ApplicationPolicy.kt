/*
 * Pairs an application's UID with a map of policy names to arbitrary decoded values.
 */
package ru.valvomex.byodagent.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplicationPolicy(
    @Json(name = "appUid") val appUid: String,
    @Json(name = "policies") val policies: Map<String, Any>
)
