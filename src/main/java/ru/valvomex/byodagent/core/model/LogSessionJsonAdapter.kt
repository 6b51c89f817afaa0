/*
 * Converts LogSession to and from JSON. None of its three properties has a default, so fromJson
 * needs no bitmask or reflective constructor. It collects values into nullable locals and calls
 * the constructor once the object ends. A key with a JSON null throws at once, a key that never
 * appears throws missingProperty after reading, and a repeated key keeps its last value.
 */
package ru.valvomex.byodagent.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LogSessionJsonAdapter(moshi: Moshi) : JsonAdapter<LogSession>() {

    /**
     * Index order here fixes the branches 0, 1 and 2 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("startTime", "endTime", "fileName")

    /**
     * Shared by startTime and endTime.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "startTime")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "fileName")

    override fun toString(): String =
        buildString(32) { append("GeneratedJsonAdapter(").append("LogSession").append(')') }

    override fun fromJson(reader: JsonReader): LogSession {
        var startTime: Long? = null
        var endTime: Long? = null
        var fileName: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> startTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("startTime", "startTime", reader)
                1 -> endTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("endTime", "endTime", reader)
                2 -> fileName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("fileName", "fileName", reader)
                -1 -> {
                    // Unrecognized keys are dropped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Each elvis check reports the first missing property in declaration order: startTime,
        // then endTime, then fileName.
        return LogSession(
            startTime = startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
            endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
            fileName = fileName ?: throw Util.missingProperty("fileName", "fileName", reader)
        )
    }

    /**
     * Writes the keys in the same order every time; a null value must go through nullSafe instead.
     */
    override fun toJson(writer: JsonWriter, value_: LogSession?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("startTime")
        longAdapter.toJson(writer, value_.startTime)
        writer.name("endTime")
        longAdapter.toJson(writer, value_.endTime)
        writer.name("fileName")
        stringAdapter.toJson(writer, value_.fileName)
        writer.endObject()
    }
}
