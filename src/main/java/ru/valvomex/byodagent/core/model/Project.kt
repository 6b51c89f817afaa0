/*
 * Describes one project in JSON with four required strings; in the Kotlin constructor, selected
 * defaults to false.
 */
package ru.valvomex.byodagent.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Project(
    @Json(name = "projectId") val projectId: String,
    @Json(name = "ldapGroup") val ldapGroup: String,
    @Json(name = "description") val description: String,
    @Json(name = "name") val name: String,
    @Json(name = "selected") val selected: Boolean = false,
)
