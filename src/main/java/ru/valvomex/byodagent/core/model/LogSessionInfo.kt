/*
 * Holds start and end timestamps plus an interval that defaults to zero.
 */
package ru.valvomex.byodagent.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LogSessionInfo(
    val startTime: Long,
    val endTime: Long,
    val interval: Long = 0L,
)
