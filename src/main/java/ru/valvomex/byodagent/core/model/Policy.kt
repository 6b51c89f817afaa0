/*
 * Wraps one required DevicePolicy stored under the JSON key "policy".
 */
package ru.valvomex.byodagent.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Policy(
    @Json(name = "policy") val devicePolicies: DevicePolicy,
)
