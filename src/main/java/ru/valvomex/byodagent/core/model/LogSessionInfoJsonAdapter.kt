/*
 * Converts LogSessionInfo to and from JSON with the keys startTime, endTime and interval.
 * startTime and endTime are required and reject null. interval is the only property with a default
 * and is tracked by bit 0x4 of mask0. If interval was read, the public constructor is called
 * directly. Otherwise the Kotlin defaults constructor is found by reflection, cached, and called
 * with the mask, so interval becomes 0.
 */
package ru.valvomex.byodagent.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LogSessionInfoJsonAdapter(moshi: Moshi) : JsonAdapter<LogSessionInfo>() {

    private val options: JsonReader.Options = JsonReader.Options.of("startTime", "endTime", "interval")

    /**
     * One Long adapter serves all three properties, for both reading and writing.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "startTime")

    @Volatile
    private var constructorRef: Constructor<LogSessionInfo>? = null

    override fun toString(): String =
        buildString(36) { append("GeneratedJsonAdapter(").append("LogSessionInfo").append(')') }

    override fun fromJson(reader: JsonReader): LogSessionInfo {
        var startTime: Long? = null
        var endTime: Long? = null
        // Placeholder; on the reflective path the still-set bit 0x4 makes the constructor use the
        // declared default instead.
        var interval: Long? = 0L
        // сброшенный бит — значение прочитано, а не взято по умолчанию
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> startTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("startTime", "startTime", reader)
                1 -> endTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("endTime", "endTime", reader)
                2 -> {
                    interval = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("interval", "interval", reader)
                    // An explicit null interval throws instead of falling back to 0; only a
                    // missing key gives the default.
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -5 is -1 with only 0x4 cleared, so interval was present; a payload with just startTime
        // and endTime keeps mask0 at -1 and takes the reflective branch.
        if (mask0 == -5) {
            return LogSessionInfo(
                startTime = startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
                endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
                interval = interval as Long
            )
        } else {
            // The signature is three primitive longs, the Int mask and the marker type; because of
            // the cache, the lookup normally happens once per adapter.
            val localConstructor: Constructor<LogSessionInfo> = this.constructorRef
                ?: LogSessionInfo::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // A missing startTime or endTime still throws before the reflective call is made.
            return localConstructor.newInstance(
                startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
                endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
                interval,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: LogSessionInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("startTime")
        longAdapter.toJson(writer, value_.startTime)
        writer.name("endTime")
        longAdapter.toJson(writer, value_.endTime)
        writer.name("interval")
        longAdapter.toJson(writer, value_.interval)
        writer.endObject()
    }
}
