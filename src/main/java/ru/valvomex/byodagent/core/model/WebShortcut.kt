/*
 * Describes a shortcut with a title, a URL, an enabled flag and an optional icon path read from
 * the JSON key "image".
 */
package ru.valvomex.byodagent.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WebShortcut(
    @Json(name = "title")
    val title: String,
    @Json(name = "url")
    val url: String,
    @Json(name = "image")
    val iconPath: String? = null,
    @Json(name = "enabled")
    val enabled: Boolean,
)
