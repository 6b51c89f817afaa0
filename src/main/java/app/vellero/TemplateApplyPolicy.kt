package app.vellero

import android.util.Log

abstract class TemplateApplyPolicy<T : Any> {
    lateinit var current: T
    lateinit var required: T

    /** The key the policy is logged under; a policy names it here or through getPolicyName. */
    open val policyKey: String = ""

    /** The values fetched for this run, as the policies read them. */
    @JvmName("requiredValue")
    fun getRequired(): T = required

    @JvmName("currentValue")
    fun getCurrent(): T = current

    open fun isDifferent(): Boolean {
        return current != required
    }

    abstract suspend fun fetchCurrent(): T
    abstract suspend fun fetchRequired(): T?
    abstract fun fetchDefault(): T
    abstract suspend fun apply()
    open fun getPolicyName(): String = policyKey

    suspend operator fun invoke() {
        current = fetchCurrent()
        // A null from fetchRequired falls back to fetchDefault, so both lateinit fields are set
        // before isDifferent and apply read them.
        required = fetchRequired() ?: fetchDefault()

        if (isDifferent()) {
            Log.e("ComparePolicy", "Политика ${getPolicyName().uppercase()} НЕ соответсвует")
            apply()
        } else {
            Log.e("ComparePolicy", "Политика ${getPolicyName().uppercase()} соответсвует")
        }
    }
}
