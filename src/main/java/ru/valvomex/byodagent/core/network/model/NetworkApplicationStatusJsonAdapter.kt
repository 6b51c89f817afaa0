/*
 * Converts NetworkApplicationStatus to and from JSON through Moshi while honouring the constructor
 * defaults of the six boolean flags. fromJson reads keys in any order into locals and records in a
 * bit mask which flags were present. If all six were present it calls the constructor directly;
 * otherwise it calls Kotlin's default-argument constructor by reflection and passes the mask, so
 * omitted flags take their declared defaults. That constructor is looked up once and cached in
 * constructorRef, and toJson writes the eight properties in declaration order.
 */
package ru.valvomex.byodagent.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class NetworkApplicationStatusJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NetworkApplicationStatus>() {

    @Volatile
    private var constructorRef: Constructor<NetworkApplicationStatus>? = null

    private val options = JsonReader.Options.of(
        "appUid",
        "versionCode",
        "isInstallingNow",
        "isDownloadNow",
        "isDownloadFailed",
        "isInstalled",
        "isInstallFailed",
        "needDelete",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "appUid")
    /**
     * Uses the boxed Integer type so that a JSON null yields null instead of an error, which
     * matches the nullable versionCode.
     */
    private val intAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "versionCode")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isInstallingNow")

    override fun fromJson(reader: JsonReader): NetworkApplicationStatus {
        var appUid: String? = null
        var versionCode: Int? = null
        var isInstallingNow = false
        var isDownloadNow = false
        var isDownloadFailed = false
        var isInstalled = false
        var isInstallFailed = false
        var needDelete = false
        // A set bit marks a parameter absent from the JSON, so its default value is used
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> appUid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "appUid", "appUid", reader
                )

                // There is no null check and no mask bit here: versionCode has no default, so an
                // absent key and an explicit null both leave it null.
                1 -> versionCode = intAdapter.fromJson(reader)
                2 -> {
                    isInstallingNow = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isInstallingNow", "isInstallingNow", reader
                    )
                    // Bit positions follow parameter positions: isInstallingNow is parameter 2, so
                    // its bit is 0x4 (1 shl 2), and the next flags clear 0x8 through 0x80.
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    isDownloadNow = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isDownloadNow", "isDownloadNow", reader
                    )
                    mask = mask and 0x8.inv()
                }

                4 -> {
                    isDownloadFailed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isDownloadFailed", "isDownloadFailed", reader
                    )
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    isInstalled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isInstalled", "isInstalled", reader
                    )
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    isInstallFailed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isInstallFailed", "isInstallFailed", reader
                    )
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    needDelete = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "needDelete", "needDelete", reader
                    )
                    mask = mask and 0x80.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -253 is -1 with bits 0x4 through 0x80 (sum 0xFC = 252) cleared, which means all six
        // flags were present; bits 0 and 1 are never cleared because appUid and versionCode have
        // no defaults. Example: an object with only appUid and isInstalled leaves mask = -33, so
        // the reflective path is taken.
        if (mask == -253) {
            return NetworkApplicationStatus(
                appUid = appUid ?: throw Util.missingProperty("appUid", "appUid", reader),
                versionCode = versionCode,
                isInstallingNow = isInstallingNow,
                isDownloadNow = isDownloadNow,
                isDownloadFailed = isDownloadFailed,
                isInstalled = isInstalled,
                isInstallFailed = isInstallFailed,
                needDelete = needDelete,
            )
        }

        // The parameter types are the data class's eight parameters followed by the Int mask and
        // the marker type; this list must change whenever the data class's parameters change, or
        // the lookup fails at runtime.
        val localConstructor = this.constructorRef ?: NetworkApplicationStatus::class.java.getDeclaredConstructor(
            String::class.java,
            Int::class.javaObjectType,
            Boolean::class.java,
            Boolean::class.java,
            Boolean::class.java,
            Boolean::class.java,
            Boolean::class.java,
            Boolean::class.java,
            Int::class.java,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter, and appUid is checked first so that a
        // missing appUid raises missingProperty rather than failing inside the constructor.
        return localConstructor.newInstance(
            appUid ?: throw Util.missingProperty("appUid", "appUid", reader),
            versionCode,
            isInstallingNow,
            isDownloadNow,
            isDownloadFailed,
            isInstalled,
            isInstallFailed,
            needDelete,
            mask,
            null,
        )
    }

    /**
     * A null value throws here too; the defaulted flags are written like any other property, so a
     * flag omitted on input comes back as an explicit false on output.
     */
    override fun toJson(writer: JsonWriter, value: NetworkApplicationStatus?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appUid")
        stringAdapter.toJson(writer, value.appUid)
        writer.name("versionCode")
        intAdapter.toJson(writer, value.versionCode)
        writer.name("isInstallingNow")
        booleanAdapter.toJson(writer, value.isInstallingNow)
        writer.name("isDownloadNow")
        booleanAdapter.toJson(writer, value.isDownloadNow)
        writer.name("isDownloadFailed")
        booleanAdapter.toJson(writer, value.isDownloadFailed)
        writer.name("isInstalled")
        booleanAdapter.toJson(writer, value.isInstalled)
        writer.name("isInstallFailed")
        booleanAdapter.toJson(writer, value.isInstallFailed)
        writer.name("needDelete")
        booleanAdapter.toJson(writer, value.needDelete)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NetworkApplicationStatus)"
}
