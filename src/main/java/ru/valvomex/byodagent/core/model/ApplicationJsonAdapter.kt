/*
 * Converts Application to and from a JSON object with Moshi, handing each value to an adapter for
 * its property type that is obtained once from the Moshi instance. fromJson collects fields into
 * nullable locals and records in a bitmask whether the defaulted status key appeared. It then
 * builds the object through either the ordinary constructor or Kotlin's reflective defaults
 * constructor, which is cached after the first lookup. toJson writes all seven keys in a fixed
 * order. The index order of options and the parameter order of the reflective constructor both
 * follow Application's property order, so adding or reordering a property means updating both.
 */
package ru.valvomex.byodagent.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApplicationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Application>() {
    /**
     * selectName returns a name's index in this list, or -1 for any other key; these indices match
     * the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appUid",
            "versionCode", "versionName", "appName", "appDescription", "status", "needDelete")

    /**
     * One String adapter serves all four String properties; the trailing name only labels errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "appUid")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "versionCode")

    private val statusAdapter: JsonAdapter<ApplicationStatus> =
            moshi.adapter(ApplicationStatus::class.java, emptySet(), "status")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "needDelete")

    @Volatile
    private var constructorRef: Constructor<Application>? = null

    override fun fromJson(reader: JsonReader): Application {
        var appUid: String? = null
        var versionCode: Int? = null
        var versionName: String? = null
        var appName: String? = null
        var appDescription: String? = null
        var status: ApplicationStatus? = null
        var needDelete: Boolean? = null
        // Bitmask of the parameters the defaults constructor should fill in. Starting at -1 sets
        // every bit, so every defaultable parameter uses its default until it is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped, and a repeated known key overwrites the earlier value. An
            // explicit JSON null for any field throws unexpectedNull, while a key that never
            // appears is reported later as missingProperty.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> appUid = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("appUid", "appUid", reader)
                1 -> versionCode = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("versionCode", "versionCode", reader)
                2 -> versionName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("versionName", "versionName", reader)
                3 -> appName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("appName", "appName", reader)
                4 -> appDescription = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("appDescription", "appDescription", reader)
                5 -> {
                    status = statusAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("status", "status", reader)
                    // Clears bit 5 (0x20), which is the parameter position of status: -1 and
                    // 0xffffffdf gives 0xffffffdf, that is -33, marking status as supplied.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> needDelete = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("needDelete", "needDelete", reader)
            }
        }
        reader.endObject()
        // The mask equals 0xffffffdf only when status was read, so every value is in hand and the
        // plain constructor can be called; otherwise the default for status is needed.
        return if (mask0 == 0xffffffdf.toInt()) {
            Application(
                    appUid = appUid ?: throw Util.missingProperty("appUid", "appUid", reader),
                    versionCode = versionCode ?: throw Util.missingProperty("versionCode",
                            "versionCode", reader),
                    versionName = versionName
                            ?: throw Util.missingProperty("versionName", "versionName", reader),
                    appName = appName ?: throw Util.missingProperty("appName", "appName",
                            reader),
                    appDescription = appDescription
                            ?: throw Util.missingProperty("appDescription", "appDescription",
                                    reader),
                    status = status as ApplicationStatus,
                    needDelete = needDelete ?: throw Util.missingProperty("needDelete",
                            "needDelete", reader)
            )
        } else {
            // The synthetic defaults constructor takes the seven properties, then the int mask,
            // then a marker argument.
            val localConstructor =
                constructorRef ?: Application::class.java.getDeclaredConstructor(
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        ApplicationStatus::class.java,
                        Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                  ).also { constructorRef = it }
            // status is null here, and bit 5 of mask0, still set, tells the constructor to
            // substitute RemovedStatus. Required fields are still checked and throw
            // missingProperty if absent.
            localConstructor.newInstance(
                    appUid  ?: throw Util.missingProperty("appUid", "appUid",
                            reader),
                    versionCode  ?: throw Util.missingProperty("versionCode",
                            "versionCode", reader),
                    versionName  ?: throw Util.missingProperty("versionName",
                            "versionName", reader),
                    appName  ?: throw Util.missingProperty("appName", "appName",
                            reader),
                    appDescription  ?: throw Util.missingProperty("appDescription",
                            "appDescription", reader),
                    status,
                    needDelete  ?: throw Util.missingProperty("needDelete",
                            "needDelete", reader),
                    mask0,
                    null
            )
        }
    }

    /**
     * Rejects a null value instead of writing JSON null. Every property is written, including
     * status even when it holds its default.
     */
    override fun toJson(writer: JsonWriter, value: Application?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appUid")
        stringAdapter.toJson(writer, value.appUid)
        writer.name("versionCode")
        intAdapter.toJson(writer, value.versionCode)
        writer.name("versionName")
        stringAdapter.toJson(writer, value.versionName)
        writer.name("appName")
        stringAdapter.toJson(writer, value.appName)
        writer.name("appDescription")
        stringAdapter.toJson(writer, value.appDescription)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.name("needDelete")
        booleanAdapter.toJson(writer, value.needDelete)
        writer.endObject()
    }

    /**
     * Capacity 33 is the exact length: 21 for "GeneratedJsonAdapter(", 11 for "Application" and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Application").append(')')
    }
}
