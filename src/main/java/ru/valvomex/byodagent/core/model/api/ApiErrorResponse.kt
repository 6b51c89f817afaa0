/*
 * Error body from the API: a message, an ApiErrorCode and an optional lockedTime.
 */
package ru.valvomex.byodagent.core.model.api

import com.squareup.moshi.Json
import errorcodes.ApiErrorCode

data class ApiErrorResponse(
    @Json(name = "message")
    val message: String,
    @Json(name = "code")
    val code: ApiErrorCode,
    @Json(name = "lockedTime")
    val lockedTime: Long?,
)
