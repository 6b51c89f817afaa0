/*
 * Turns policy maps from two sources into Bundles and applies each one through
 * setApplicationRestrictions, keyed by appUid. Application policies are applied first and device
 * policies after them. Both go through the same recursive conversion. That conversion replaces the
 * username placeholder in strings with the current user's login.
 */
package app.sync

import android.os.Bundle
import app.api.ApplicationPolicySource
import app.api.DevicePolicyRepository
import app.api.DeviceServiceClient
import app.api.UserRepository

/**
 * Needed for the casts of nested maps and lists inside recursiveToBundle.
 */
@Suppress("UNCHECKED_CAST")
class SyncApplicationsPoliciesUseCase(
    private val applicationPolicyRepository: ApplicationPolicySource,
    private val devicePoliciesRepository: DevicePolicyRepository,
    private val dpmRepository: DeviceServiceClient,
    private val userRepository: UserRepository
) {

    suspend operator fun invoke() {
        // send application policy
        applicationPolicyRepository.getApplicationPolicies().forEach { applicationPolicy ->
            val message = recursiveToBundle(applicationPolicy.policies)
            dpmRepository.setApplicationRestrictions(applicationPolicy.appUid, message)
        }

        // send device policies the same way
        devicePoliciesRepository.loadPolicy().forEach { applicationPolicy ->
            val message = recursiveToBundle(applicationPolicy.policies)
            dpmRepository.setApplicationRestrictions(applicationPolicy.appUid, message)
        }
    }

    /**
     * Nested maps become nested Bundles through recursion. Values of other types, such as Long,
     * Float, null or lists that are not an ArrayList, match no branch and are left out of the
     * Bundle.
     */
    suspend fun recursiveToBundle(policies: Map<String, Any?>): Bundle {
        val message = Bundle()
        policies.forEach { entry ->
            val value = entry.value
            val key = entry.key
            when (value) {
                is String -> {
                    // The current user is fetched once per string value, not once per map. For
                    // example, "home/{{username}}" with login "u1" becomes "home/u1".
                    val user = userRepository.getCurrentUser()
                    message.putString(key, value.replace("{{username}}", user.login))
                }
                is Boolean -> message.putBoolean(key, value)
                is Map<*, *> -> message.putBundle(key, recursiveToBundle(value as Map<String, Any?>))
                is Int -> message.putInt(key, value)
                is Double -> message.putInt(key, value.toInt())
                is ArrayList<*> -> message.putStringArray(key, (value as ArrayList<String>).toTypedArray())
            }
        }
        return message
    }
}
