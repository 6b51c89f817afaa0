/*
 * Maps the snake_case keys of a web app manifest, such as short_name, to Kotlin properties; each
 * field is nullable and defaults to null, so an object with none of these keys still decodes.
 */
package ru.valvomex.byodagent.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WebManifest(
    @Json(name = "name")
    val name: String? = null,

    @Json(name = "short_name")
    val shortName: String? = null,

    @Json(name = "start_url")
    val startUrl: String? = null,

    @Json(name = "display")
    val display: String? = null,

    @Json(name = "background_color")
    val backgroundColor: String? = null,

    @Json(name = "description")
    val description: String? = null,

    @Json(name = "icons")
    val icons: List<WebManifestIcon>? = null,
)
