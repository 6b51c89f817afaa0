/*
 * Maps a Date to its epoch milliseconds and back, so dates travel as plain numbers.
 */
package ru.valvomex.byodagent.core.common.converters.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Date

object MoshiDateAdapter {

    @ToJson
    fun toJson(date: Date): Long = date.time

    @FromJson
    fun fromJson(jsonLong: Long): Date = Date(jsonLong)
}
