/*
 * Converts ApplicationPolicy to and from JSON with Moshi. fromJson reads appUid and policies in
 * any order, skipping other keys, and toJson writes both back. Neither property has a default, so
 * the object is built directly, and a missing key throws missingProperty.
 */
package ru.valvomex.byodagent.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApplicationPolicyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApplicationPolicy>() {
    private val options: JsonReader.Options = JsonReader.Options.of("appUid", "policies")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "appUid")

    /**
     * Requested as a parameterized Map<String, Any> type, so policy values decode as Moshi's
     * generic types: strings, Double for numbers, booleans, lists and maps.
     */
    private val mapAdapter: JsonAdapter<Map<String, Any>> = moshi.adapter(Types.newParameterizedType(MutableMap::class.java,
            String::class.java, Any::class.java), emptySet(), "policies")

    override fun fromJson(reader: JsonReader): ApplicationPolicy {
        var appUid: String? = null
        var policies: Map<String, Any>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value; an explicit null for either key throws
            // unexpectedNull.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> appUid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appUid", "appUid", reader)
                1 -> policies = mapAdapter.fromJson(reader) ?: throw Util.unexpectedNull("policies", "policies", reader)
            }
        }
        reader.endObject()
        return ApplicationPolicy(
                appUid = appUid ?: throw Util.missingProperty("appUid", "appUid", reader),
                policies = policies ?: throw Util.missingProperty("policies", "policies", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ApplicationPolicy?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appUid")
        stringAdapter.toJson(writer, value.appUid)
        writer.name("policies")
        mapAdapter.toJson(writer, value.policies)
        writer.endObject()
    }

    /**
     * 39 is the exact length: 21 for the prefix, 17 for "ApplicationPolicy" and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ApplicationPolicy").append(')') }
}
