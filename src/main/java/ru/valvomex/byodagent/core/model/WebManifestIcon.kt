/*
 * One manifest icon entry: src is required, while sizes and type may be absent and then default to
 * null.
 */
package ru.valvomex.byodagent.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WebManifestIcon(
    @Json(name = "src")
    val src: String,

    @Json(name = "sizes")
    val sizes: String? = null,

    @Json(name = "type")
    val type: String? = null,
)
