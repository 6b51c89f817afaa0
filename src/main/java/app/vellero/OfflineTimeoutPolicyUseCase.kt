/*
 * Unenrolls the device once the time since it was last online exceeds the policy's offline
 * timeout, with both values in milliseconds.
 */
package app.vellero

import app.api.DevicePolicyRepository
import app.datasource.PreferenceDatasource
import app.unenroll.UnEnrollUseCase
import app.unenroll.UnEnrollAction
import java.util.Date
import kotlinx.coroutines.launch

class OfflineTimeoutPolicyUseCase(
    private val preferenceDatasource: PreferenceDatasource,
    private val devicePoliciesRepository: DevicePolicyRepository,
    private val unEnroll: UnEnrollUseCase,
) : TemplateApplyPolicy<Long>() {

    private val key = "offline_timeout"

    /**
     * Only elapsed time strictly above the limit counts as different, not any mismatch.
     */
    override fun isDifferent(): Boolean {
        return getCurrent() > getRequired()
    }

    override suspend fun fetchCurrent(): Long {
        return (Date().time - preferenceDatasource.getLastOnlineDate().time)
    }

    override fun fetchDefault(): Long {
        return 60 * 60 * 1000L
    }

    override suspend fun fetchRequired(): Long? {
        val policy = devicePoliciesRepository.getDefaultDevicePolicy()
        // Seconds become milliseconds, e.g. 3600 gives 3,600,000, the same as fetchDefault's one
        // hour.
        return policy?.byodPolicy?.offlineTimeout?.toLong()?.times(1000)
    }

    override suspend fun apply() {
        // The action runs in the unenroll use case's own scope, so apply returns without waiting
        // for it.
        unEnroll.scope.launch(block = UnEnrollAction(unEnroll))
    }

    override fun getPolicyName(): String {
        return key
    }
}
