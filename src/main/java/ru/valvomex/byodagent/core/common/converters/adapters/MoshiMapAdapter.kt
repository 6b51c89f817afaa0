/*
 * Gives Moshi one adapter for string-keyed maps of untyped values, built once from its own Moshi
 * instance with Kotlin reflection support, and both directions delegate to it.
 */
package ru.valvomex.byodagent.core.common.converters.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

object MoshiMapAdapter {
    private val mapJsonAdapter: JsonAdapter<Map<String, Any>>

    init {
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()

        mapJsonAdapter = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
    }

    @FromJson
    fun jsonToMap(reader: JsonReader): Map<String, Any> {
        // When the delegate returns null, an empty map is returned instead, so callers never get
        // null.
        return this.mapJsonAdapter.fromJson(reader) ?: mapOf()
    }

    @ToJson
    fun mapToJson(writer: JsonWriter, map: Map<String, Any>) {
        // Written as a nested object, the form jsonToMap reads.
        this.mapJsonAdapter.toJson(writer, map)
    }
}
