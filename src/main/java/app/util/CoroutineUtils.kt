package app.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/** R8-merged flow helpers; only the members the code calls. */
object CoroutineUtils {
    /** The flow without repeats of the same value. */
    fun <T> asFlow(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()
}
