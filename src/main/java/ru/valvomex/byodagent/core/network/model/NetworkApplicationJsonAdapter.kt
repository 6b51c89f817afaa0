/*
 * Converts NetworkApplication to and from JSON through Moshi, passing each value to a string, int,
 * boolean or string-list adapter that is fetched once from Moshi at construction. Reading walks
 * the object key by key, matches each name against a fixed options table whose positions are the
 * branch numbers in fromJson, and stores each value in a nullable local. The locals are checked
 * only after the closing brace, so keys may come in any order. Writing emits the eleven properties
 * in declaration order.
 */
package ru.valvomex.byodagent.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class NetworkApplicationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NetworkApplication>() {

    /**
     * Order matters: selectName returns the position of the matched name in this list, and the
     * when branches 0 to 10 in fromJson depend on exactly this order, so inserting a key in the
     * middle shifts every later branch.
     */
    private val options = JsonReader.Options.of(
        "appUid",
        "appId",
        "appVersionId",
        "appName",
        "versionCode",
        "versionName",
        "appDescription",
        "isRelease",
        "versionDescription",
        "fingerprints",
        "showOnMainScreen",
    )

    /**
     * One adapter serves all five String properties; it returns null for a JSON null, which
     * fromJson then turns into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "appUid")
    /**
     * Requested with the primitive int class and shared by appId, appVersionId and versionCode.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "appId")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isRelease")
    /**
     * Builds the List<String> type at runtime because a generic type cannot be named by a plain
     * class literal; only fingerprints uses it.
     */
    private val listAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "fingerprints",
    )

    /**
     * Throws at once if a known key holds null (unexpectedNull), and throws after the whole object
     * is read if any of the eleven keys is absent (missingProperty). If a key appears twice, the
     * later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): NetworkApplication {
        // Null here means the key has not been seen yet; no property has a default, so every local
        // must be filled before construction.
        var appUid: String? = null
        var appId: Int? = null
        var appVersionId: Int? = null
        var appName: String? = null
        var versionCode: Int? = null
        var versionName: String? = null
        var appDescription: String? = null
        var isRelease: Boolean? = null
        var versionDescription: String? = null
        var fingerprints: List<String>? = null
        var showOnMainScreen: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Example: for {"appName":"X","extra":1}, the first name returns 3 and fills appName,
            // and the second returns -1 and is skipped.
            when (reader.selectName(options)) {
                0 -> appUid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appUid", "appUid", reader)
                1 -> appId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appId", "appId", reader)
                2 -> appVersionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "appVersionId", "appVersionId", reader
                )

                3 -> appName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "appName", "appName", reader
                )

                4 -> versionCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "versionCode", "versionCode", reader
                )

                5 -> versionName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "versionName", "versionName", reader
                )

                6 -> appDescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "appDescription", "appDescription", reader
                )

                7 -> isRelease = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isRelease", "isRelease", reader
                )

                8 -> versionDescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "versionDescription", "versionDescription", reader
                )

                9 -> fingerprints = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "fingerprints", "fingerprints", reader
                )

                10 -> showOnMainScreen = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "showOnMainScreen", "showOnMainScreen", reader
                )

                -1 -> {
                    // An unknown key is consumed whole, name then value, so a nested object or
                    // array under it does not break the loop.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Arguments are evaluated in declaration order, so when several keys are missing the error
        // names the first one in that order, for example appUid before appId.
        return NetworkApplication(
            appUid = appUid ?: throw Util.missingProperty("appUid", "appUid", reader),
            appId = appId ?: throw Util.missingProperty("appId", "appId", reader),
            appVersionId = appVersionId ?: throw Util.missingProperty(
                "appVersionId",
                "appVersionId",
                reader,
            ),
            appName = appName ?: throw Util.missingProperty("appName", "appName", reader),
            versionCode = versionCode ?: throw Util.missingProperty(
                "versionCode",
                "versionCode",
                reader,
            ),
            versionName = versionName
                ?: throw Util.missingProperty("versionName", "versionName", reader),
            appDescription = appDescription ?: throw Util.missingProperty(
                "appDescription",
                "appDescription",
                reader,
            ),
            isRelease = isRelease
                ?: throw Util.missingProperty("isRelease", "isRelease", reader),
            versionDescription = versionDescription ?: throw Util.missingProperty(
                "versionDescription",
                "versionDescription",
                reader,
            ),
            fingerprints = fingerprints
                ?: throw Util.missingProperty("fingerprints", "fingerprints", reader),
            showOnMainScreen = showOnMainScreen
                ?: throw Util.missingProperty("showOnMainScreen", "showOnMainScreen", reader),
        )
    }

    /**
     * A null value is rejected rather than written as JSON null; callers that need nullable output
     * wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: NetworkApplication?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appUid")
        stringAdapter.toJson(writer, value.appUid)
        writer.name("appId")
        intAdapter.toJson(writer, value.appId)
        writer.name("appVersionId")
        intAdapter.toJson(writer, value.appVersionId)
        writer.name("appName")
        stringAdapter.toJson(writer, value.appName)
        writer.name("versionCode")
        intAdapter.toJson(writer, value.versionCode)
        writer.name("versionName")
        stringAdapter.toJson(writer, value.versionName)
        writer.name("appDescription")
        stringAdapter.toJson(writer, value.appDescription)
        writer.name("isRelease")
        booleanAdapter.toJson(writer, value.isRelease)
        writer.name("versionDescription")
        stringAdapter.toJson(writer, value.versionDescription)
        writer.name("fingerprints")
        listAdapter.toJson(writer, value.fingerprints)
        writer.name("showOnMainScreen")
        booleanAdapter.toJson(writer, value.showOnMainScreen)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NetworkApplication)"
}
