package app.vellero

import android.util.Log

abstract class TemplateApplyPolicy<T : Any> {
    lateinit var current: T
    lateinit var required: T

    open fun isDifferent(): Boolean {
        return current != required
    }

    abstract suspend fun fetchCurrent(): T
    abstract suspend fun fetchRequired(): T?
    abstract suspend fun fetchDefault(): T
    abstract suspend fun apply()
    abstract fun getPolicyName(): String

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
