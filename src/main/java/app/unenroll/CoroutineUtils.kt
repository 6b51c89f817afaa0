package app.unenroll

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** R8-merged coroutine helper; only the member the code calls. */
object CoroutineUtils {
    /** kotlinx.coroutines' launch in [scope]. */
    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)
}
