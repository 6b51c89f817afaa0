/*
 * Converts Event to and from a flat JSON object with six fixed keys. fromJson matches each key
 * through options, keeps the value in a local, and clears a bit in mask0 for each property with a
 * default that it actually read. If all four such properties were read, it calls the public
 * constructor. Otherwise it calls the Kotlin defaults constructor by reflection and passes mask0,
 * so each bit still set makes that property take its declared default.
 */
package ru.valvomex.byodagent.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON-адаптер для [Event].
 */
class EventJsonAdapter(moshi: Moshi) : JsonAdapter<Event>() {

    /**
     * Order matters: selectName returns the index into this list, and the branches 0 through 5 in
     * fromJson rely on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "eventTime", "eventCode", "message", "appUid", "versionCode", "isSending"
    )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "eventTime")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "eventCode")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "appUid")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "versionCode")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isSending")

    @Volatile
    private var constructorRef: Constructor<Event>? = null

    override fun toString(): String =
        buildString(27) { append("GeneratedJsonAdapter(").append("Event").append(')') }

    override fun fromJson(reader: JsonReader): Event {
        // 0L and false are placeholders: on the reflective path the defaults constructor ignores
        // them while their bit is still set, so an omitted eventTime becomes the current time.
        var eventTime: Long? = 0L
        var eventCode: String? = null
        var message: String? = null
        var appUid: String? = null
        var versionCode: Int? = null
        var isSending: Boolean? = false
        // сброшенный бит — значение прочитано, а не взято по умолчанию
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is an error, not a request for the default; only an
                    // absent key leaves bit 0 set.
                    eventTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("eventTime", "eventTime", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                // eventCode and message have no default, so their bits 1 and 2 stay set; their
                // absence is caught later by missingProperty, and a repeated key keeps its last
                // value.
                1 -> eventCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("eventCode", "eventCode", reader)
                2 -> message = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("message", "message", reader)
                3 -> {
                    // Unlike eventTime, a JSON null is accepted here and still counts as read.
                    appUid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    versionCode = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    isSending = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isSending", "isSending", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    // Unknown keys are consumed together with their values, so extra fields do not
                    // stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -58 is -1 with 0x1, 0x8, 0x10 and 0x20 cleared (57 in all), so every property with a
        // default was present; with only appUid missing the mask would be -50 and the reflective
        // branch runs.
        if (mask0 == -58) {
            return Event(
                eventTime = eventTime as Long,
                eventCode = eventCode ?: throw Util.missingProperty("eventCode", "eventCode", reader),
                message = message ?: throw Util.missingProperty("message", "message", reader),
                appUid = appUid,
                versionCode = versionCode,
                isSending = isSending as Boolean
            )
        } else {
            // Parameters are the six properties, then the Int bitmask, then the marker type that
            // sets this synthetic constructor apart from the public one.
            val localConstructor: Constructor<Event> = this.constructorRef
                ?: Event::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing null fills the marker slot; the required eventCode and message are
            // still checked before the call.
            return localConstructor.newInstance(
                eventTime,
                eventCode ?: throw Util.missingProperty("eventCode", "eventCode", reader),
                message ?: throw Util.missingProperty("message", "message", reader),
                appUid,
                versionCode,
                isSending,
                mask0,
                null
            )
        }
    }

    /**
     * A null Event is rejected; callers writing optional values need the nullSafe wrapper named in
     * the message.
     */
    override fun toJson(writer: JsonWriter, value_: Event?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eventTime")
        longAdapter.toJson(writer, value_.eventTime)
        writer.name("eventCode")
        stringAdapter.toJson(writer, value_.eventCode)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("appUid")
        nullableStringAdapter.toJson(writer, value_.appUid)
        writer.name("versionCode")
        nullableIntAdapter.toJson(writer, value_.versionCode)
        writer.name("isSending")
        booleanAdapter.toJson(writer, value_.isSending)
        writer.endObject()
    }
}
