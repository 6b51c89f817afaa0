/*
 * Reads, derives and writes the device password policy through a device service client, using
 * integer quality codes: 0 alphabetic, 1 alphanumeric, 2 numeric, 3 complex, 4 something, 5
 * unspecified. fetchCurrent reads the live settings and maps them to these codes. fetchRequired
 * takes the password policy from the repository's default device policy and keeps only the fields
 * that matter for its code. apply writes the required values through getRequired and getCurrent,
 * which come from TemplateApplyPolicy. The two quality mappings, here and in apply, must stay
 * mirror images.
 */
package app.vellero

import android.app.admin.DevicePolicyManager.PASSWORD_QUALITY_ALPHABETIC
import android.app.admin.DevicePolicyManager.PASSWORD_QUALITY_ALPHANUMERIC
import android.app.admin.DevicePolicyManager.PASSWORD_QUALITY_COMPLEX
import android.app.admin.DevicePolicyManager.PASSWORD_QUALITY_NUMERIC
import android.app.admin.DevicePolicyManager.PASSWORD_QUALITY_SOMETHING
import android.app.admin.DevicePolicyManager.PASSWORD_QUALITY_UNSPECIFIED
import android.os.Build
import app.api.DevicePolicyRepository
import app.api.DeviceServiceClient
import app.usecase.WorkProfilePasswordUseCase
import ru.valvomex.byodagent.core.model.PasswordPolicy

class PasswordPolicyUseCase(
    private val devicePoliciesRepository: DevicePolicyRepository,
    private val dpmRepository: DeviceServiceClient,
    private val workProfilePassword: WorkProfilePasswordUseCase
) : TemplateApplyPolicy<PasswordPolicy>() {
    override val policyKey = "pin_policy"

    override suspend fun fetchCurrent(): PasswordPolicy {
        val storedQuality = dpmRepository.getPasswordQuality()

        // Map the DevicePolicyManager quality back to the policy's quality code
        val pwQuality = when (storedQuality) {
            // Both the UNSPECIFIED constant and any unrecognised constant become code 5, which
            // apply writes back as UNSPECIFIED.
            PASSWORD_QUALITY_UNSPECIFIED -> 5
            PASSWORD_QUALITY_SOMETHING -> 4
            PASSWORD_QUALITY_NUMERIC -> 2
            PASSWORD_QUALITY_ALPHABETIC -> 0
            PASSWORD_QUALITY_ALPHANUMERIC -> 1
            PASSWORD_QUALITY_COMPLEX -> 3
            else -> 5
        }

        // Both timeouts are divided by 1000, so 300000 becomes 300. The detailed character
        // minimums are read only for code 3 and minimum length only for codes 0–3. Every other
        // case reports 0, so those fields match what fetchRequired keeps.
        return PasswordPolicy(
            maxFailedAttempts = dpmRepository.getMaximumFailedPasswordsForWipe(),
            maxInactivityTimeLock = dpmRepository.getMaximumTimeToLock() / 1000,
            pwQuality = pwQuality,
            pwExpirationTimeout = dpmRepository.getPasswordExpirationTimeout() / 1000,
            pwHistoryRestr = dpmRepository.getPasswordHistoryLength(),
            // Complex quality: get detailed dpm parameters
            pwMinLetters = if (pwQuality == 3)
                dpmRepository.getPasswordMinimumLetters()
            else 0,
            pwMinLowerCase = if (pwQuality == 3)
                dpmRepository.getPasswordMinimumLowerCase()
            else 0,
            pwMinNonLetter = if (pwQuality == 3)
                dpmRepository.getPasswordMinimumNonLetter()
            else 0,
            pwMinNumeric = if (pwQuality == 3)
                dpmRepository.getPasswordMinimumNumeric()
            else 0,
            pwMinLength = if (pwQuality in listOf(0, 1, 2, 3))
                dpmRepository.getPasswordMinimumLength()
            else 0,
            pwMinSymbols = if (pwQuality == 3)
                dpmRepository.getPasswordMinimumSymbols()
            else 0,
            pwMinUpperCase = if (pwQuality == 3)
                dpmRepository.getPasswordMinimumUpperCase()
            else 0,
        )
    }

    override fun fetchDefault() = PasswordPolicy()

    override suspend fun fetchRequired(): PasswordPolicy? {
        // Returns null when there is no default device policy or it has no password policy.
        val policy = devicePoliciesRepository.getDefaultDevicePolicy()?.passwordPolicy ?: return null
        return when (policy.pwQuality) {
            0,1,2 -> {
                // Codes 0–2 pass the first six fields positionally, up to pwMinLength. The
                // remaining fields take PasswordPolicy's constructor defaults.
                PasswordPolicy(
                    policy.maxFailedAttempts,
                    policy.maxInactivityTimeLock,
                    policy.pwQuality,
                    policy.pwExpirationTimeout,
                    policy.pwHistoryRestr,
                    policy.pwMinLength,
                )
            }
            // Complex quality keeps every field, including all character-class minimums.
            3 -> policy
            else -> PasswordPolicy(
                policy.maxFailedAttempts,
                policy.maxInactivityTimeLock,
                policy.pwQuality,
                policy.pwExpirationTimeout,
                policy.pwHistoryRestr
            )
        }
    }

    /**
     * A password change is always requested above Android Q. Otherwise it is requested only when
     * the required and current policies differ once history restriction is removed. The request is
     * made before any setting is written.
     */
    override suspend fun apply() {
        // Request a new password on newer SDKs or when the policies differ beyond the history restriction
        if (
            Build.VERSION.SDK_INT > Build.VERSION_CODES.Q || (
                PasswordPolicy.withoutHistoryRestriction(getRequired()) !=
                PasswordPolicy.withoutHistoryRestriction(getCurrent()))
        ) {
            workProfilePassword.requestPasswordChange()
        }
        dpmRepository.setPasswordExpirationTimeout(getRequired().pwExpirationTimeout)
        dpmRepository.setMaximumFailedPasswordsForWipe(getRequired().maxFailedAttempts)
        dpmRepository.setMaximumTimeToLock((getRequired().maxInactivityTimeLock))
        // Inverse of the mapping in fetchCurrent, so code 4 maps to SOMETHING and anything outside
        // 0–4 maps to UNSPECIFIED.
        val quality = run {
            when (getRequired().pwQuality) {
                0 -> PASSWORD_QUALITY_ALPHABETIC
                1 -> PASSWORD_QUALITY_ALPHANUMERIC
                2 -> PASSWORD_QUALITY_NUMERIC
                3 -> PASSWORD_QUALITY_COMPLEX
                4 -> PASSWORD_QUALITY_SOMETHING
                else -> PASSWORD_QUALITY_UNSPECIFIED
            }
        }
        dpmRepository.setPasswordQuality(quality)
        dpmRepository.setPasswordHistoryLength(getRequired().pwHistoryRestr)
        dpmRepository.setPasswordExpirationTimeout(getRequired().pwExpirationTimeout)

        // Codes 4, 5 and unknown codes write no minimum length or character minimums. Code 3
        // writes all seven minimums, and codes 0–2 write only the length.
        when (getRequired().pwQuality) {
            0,1,2 -> {
                dpmRepository.setPasswordMinimumLength((getRequired().pwMinLength))
            }
            3 -> {
                dpmRepository.setPasswordMinimumLength((getRequired().pwMinLength))
                dpmRepository.setPasswordMinimumLetters(getRequired().pwMinLetters)
                dpmRepository.setPasswordMinimumLowerCase(getRequired().pwMinLowerCase)
                dpmRepository.setPasswordMinimumUpperCase(getRequired().pwMinUpperCase)
                dpmRepository.setPasswordMinimumNonLetter(getRequired().pwMinNonLetter)
                dpmRepository.setPasswordMinimumNumeric(getRequired().pwMinNumeric)
                dpmRepository.setPasswordMinimumSymbols(getRequired().pwMinSymbols)
            }
        }
    }
}
