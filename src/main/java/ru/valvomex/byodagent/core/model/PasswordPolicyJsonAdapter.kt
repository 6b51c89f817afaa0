/*
 * Reads and writes PasswordPolicy as a flat JSON object with twelve fixed snake_case keys.
 * fromJson starts each field at the same default as the data class and overwrites it only when its
 * key appears. It builds the object only after the closing brace is read. toJson always writes all
 * twelve keys in one fixed order. One Int adapter and one Long adapter, both fetched from Moshi at
 * construction, handle every value.
 */
package ru.valvomex.byodagent.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PasswordPolicyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PasswordPolicy>() {
    /**
     * The order of these names fixes the indices that selectName returns, from 0 for
     * max_failed_attempts to 11 for pw_min_upper_case. These indices must match the when branches
     * in fromJson, so inserting or reordering a name shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("max_failed_attempts", "max_inactivity_time_lock", "password_quality", "pw_expiration_timeout", "pw_history_restr", "pw_min_length", "pw_min_letters", "pw_min_lower_case", "pw_min_non_letter", "pw_min_numeric", "pw_min_symbols", "pw_min_upper_case")
    /**
     * Serves all ten Int fields, although only maxFailedAttempts is named when the adapter is
     * looked up.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "maxFailedAttempts")
    /**
     * Serves both Long fields, max_inactivity_time_lock and pw_expiration_timeout.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "maxInactivityTimeLock")

    /**
     * The capacity 36 is the exact length of the result: 21 characters for GeneratedJsonAdapter(
     * plus 14 for PasswordPolicy plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(")
        append("PasswordPolicy")
        append(')')
    }
    override fun fromJson(reader: JsonReader): PasswordPolicy {
        // These locals mirror the constructor defaults, so an omitted key gives the same value as
        // the data class would. For example, the JSON {} yields pwQuality 5 and zero in every
        // other field.
        var maxFailedAttempts: Int = 0
        var maxInactivityTimeLock: Long = 0L
        var pwQuality: Int = 5
        var pwExpirationTimeout: Long = 0L
        var pwHistoryRestr: Int = 0
        var pwMinLength: Int = 0
        var pwMinLetters: Int = 0
        var pwMinLowerCase: Int = 0
        var pwMinNonLetter: Int = 0
        var pwMinNumeric: Int = 0
        var pwMinSymbols: Int = 0
        var pwMinUpperCase: Int = 0

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next key against options and returns its index, or -1 when
            // the key is not in the list.
            when (reader.selectName(options)) {
                // A key that is present with a JSON null value throws instead of falling back to
                // the default, because only an absent key keeps the default. A repeated key
                // overwrites the earlier value, so the last occurrence wins.
                0 -> maxFailedAttempts = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxFailedAttempts", "max_failed_attempts", reader)
                1 -> maxInactivityTimeLock = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxInactivityTimeLock", "max_inactivity_time_lock", reader)
                2 -> pwQuality = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pwQuality", "password_quality", reader)
                3 -> pwExpirationTimeout = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pwExpirationTimeout", "pw_expiration_timeout", reader)
                4 -> pwHistoryRestr = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pwHistoryRestr", "pw_history_restr", reader)
                5 -> pwMinLength = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pwMinLength", "pw_min_length", reader)
                6 -> pwMinLetters = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pwMinLetters", "pw_min_letters", reader)
                7 -> pwMinLowerCase = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pwMinLowerCase", "pw_min_lower_case", reader)
                8 -> pwMinNonLetter = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pwMinNonLetter", "pw_min_non_letter", reader)
                9 -> pwMinNumeric = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pwMinNumeric", "pw_min_numeric", reader)
                10 -> pwMinSymbols = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pwMinSymbols", "pw_min_symbols", reader)
                11 -> pwMinUpperCase = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pwMinUpperCase", "pw_min_upper_case", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skip calls are needed: skipName consumes the unknown key and skipValue
                    // consumes its whole value, nested objects included. The loop then resumes at
                    // the next key instead of misreading the value as a name.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so the caller's reader is positioned just after this object.
        reader.endObject()
        return PasswordPolicy(
            maxFailedAttempts = maxFailedAttempts,
            maxInactivityTimeLock = maxInactivityTimeLock,
            pwQuality = pwQuality,
            pwExpirationTimeout = pwExpirationTimeout,
            pwHistoryRestr = pwHistoryRestr,
            pwMinLength = pwMinLength,
            pwMinLetters = pwMinLetters,
            pwMinLowerCase = pwMinLowerCase,
            pwMinNonLetter = pwMinNonLetter,
            pwMinNumeric = pwMinNumeric,
            pwMinSymbols = pwMinSymbols,
            pwMinUpperCase = pwMinUpperCase,
        )
    }

    /**
     * Every field is written unconditionally, defaults included, so reading the output back with
     * fromJson restores an equal PasswordPolicy.
     */
    override fun toJson(writer: JsonWriter, value_: PasswordPolicy?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("max_failed_attempts")
        intAdapter.toJson(writer, value_.maxFailedAttempts)
        writer.name("max_inactivity_time_lock")
        longAdapter.toJson(writer, value_.maxInactivityTimeLock)
        writer.name("password_quality")
        intAdapter.toJson(writer, value_.pwQuality)
        writer.name("pw_expiration_timeout")
        longAdapter.toJson(writer, value_.pwExpirationTimeout)
        writer.name("pw_history_restr")
        intAdapter.toJson(writer, value_.pwHistoryRestr)
        writer.name("pw_min_length")
        intAdapter.toJson(writer, value_.pwMinLength)
        writer.name("pw_min_letters")
        intAdapter.toJson(writer, value_.pwMinLetters)
        writer.name("pw_min_lower_case")
        intAdapter.toJson(writer, value_.pwMinLowerCase)
        writer.name("pw_min_non_letter")
        intAdapter.toJson(writer, value_.pwMinNonLetter)
        writer.name("pw_min_numeric")
        intAdapter.toJson(writer, value_.pwMinNumeric)
        writer.name("pw_min_symbols")
        intAdapter.toJson(writer, value_.pwMinSymbols)
        writer.name("pw_min_upper_case")
        intAdapter.toJson(writer, value_.pwMinUpperCase)
        writer.endObject()
    }
}
