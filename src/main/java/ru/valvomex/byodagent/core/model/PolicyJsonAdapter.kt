/*
 * Converts Policy to and from a JSON object with the single key "policy" and hands the nested
 * value to the DevicePolicy adapter obtained from Moshi. Reading fails if that key is missing or
 * holds null, and any other key is skipped.
 */
package ru.valvomex.byodagent.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PolicyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Policy>() {
    private val options: JsonReader.Options = JsonReader.Options.of("policy")
    private val devicePolicyAdapter: JsonAdapter<DevicePolicy> = moshi.adapter(DevicePolicy::class.java, emptySet(), "devicePolicies")

    /**
     * The capacity 28 equals the result's length: 21 characters for GeneratedJsonAdapter( plus 6
     * for Policy plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(")
        append("Policy")
        append(')')
    }
    override fun fromJson(reader: JsonReader): Policy {
        // Null here means the key has not been seen yet, because DevicePolicy has no default. If
        // the value is still null after the loop, the key was absent.
        var devicePolicies: DevicePolicy? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> devicePolicies = devicePolicyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("devicePolicies", "policy", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Policy(
            devicePolicies = devicePolicies ?: throw Util.missingProperty("devicePolicies", "policy", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Policy?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("policy")
        devicePolicyAdapter.toJson(writer, value_.devicePolicies)
        writer.endObject()
    }
}
