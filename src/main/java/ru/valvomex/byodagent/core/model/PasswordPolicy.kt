/*
 * Holds a set of password rules mapped to JSON through the @Json key names. Every field has a
 * default, so `PasswordPolicy()` means zero for every limit except password quality, which is 5. A
 * copy helper clears only the history restriction and keeps every other rule.
 */
package ru.valvomex.byodagent.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PasswordPolicy(
    @Json(name = "max_failed_attempts") val maxFailedAttempts: Int = 0,
    @Json(name = "max_inactivity_time_lock") val maxInactivityTimeLock: Long = 0L,
    @Json(name = "password_quality") val pwQuality: Int = 5,
    @Json(name = "pw_expiration_timeout") val pwExpirationTimeout: Long = 0L,
    @Json(name = "pw_history_restr") val pwHistoryRestr: Int = 0,
    @Json(name = "pw_min_length") val pwMinLength: Int = 0,
    @Json(name = "pw_min_letters") val pwMinLetters: Int = 0,
    @Json(name = "pw_min_lower_case") val pwMinLowerCase: Int = 0,
    @Json(name = "pw_min_non_letter") val pwMinNonLetter: Int = 0,
    @Json(name = "pw_min_numeric") val pwMinNumeric: Int = 0,
    @Json(name = "pw_min_symbols") val pwMinSymbols: Int = 0,
    @Json(name = "pw_min_upper_case") val pwMinUpperCase: Int = 0,
) {
    /**
     * Builds a new instance through the data class copy and leaves the receiver unchanged, so a
     * shared policy is never modified.
     */
    fun withoutHistoryRestriction(): PasswordPolicy = copy(pwHistoryRestr = 0)

    companion object {
        /** The same, called on the class with the policy as argument. */
        fun withoutHistoryRestriction(policy: PasswordPolicy): PasswordPolicy = policy.withoutHistoryRestriction()
    }
}
