/*
 * Binds the Recomposer to the calling coroutine's job and feeds it applied snapshot changes while
 * block runs. Setup order: claim runnerJob under stateLock, register the apply observer, add the
 * recomposer to the global running set, invalidate all compositions, then run block with
 * frameInfo. The finally block undoes these steps even if block throws.
 */
package app.compose.slots

import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.snapshots.Snapshot
import app.util.CoroutineUtils
import app.util.CursorUtil
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.recompositionRunner (
    recomposer: Recomposer,
    block: suspend CoroutineScope.(frameClock: MonotonicFrameClock) -> Unit,
    frameInfo: MonotonicFrameClock,
)  {

    // Marks this runner; the finally block clears runnerJob only if it still holds this same job.
    val clock = CoroutineUtils.jobOf(coroutineContext)
    // Only one runner may drive the recomposer at a time
    synchronized(recomposer.stateLock) {
        recomposer.closeCause?.let { throw it }
        // States ordered at or below ShuttingDown count as shut down.
        if (recomposer._state.value <= Recomposer.State.ShuttingDown) {
            throw IllegalStateException("Recomposer shut down")
        }
        if (recomposer.runnerJob != null) {
            throw IllegalStateException("Recomposer already running")
        }
        recomposer.runnerJob = clock
        recomposer.deriveStateLocked()
    }

    // Queue applied snapshot changes and wake the recomposer if it is waiting
    val observerHandle = Snapshot.registerApplyObserver { changed, _ ->
        synchronized(recomposer.stateLock) {
            // Below Idle the change set is dropped and nothing is resumed; otherwise any
            // continuation returned by deriveStateLocked is resumed outside the lock.
            if (recomposer._state.value >= Recomposer.State.Idle) {
                recomposer.snapshotInvalidations.add(changed)
                recomposer.deriveStateLocked()
            } else {
                null
            }
        }?.resume(Unit)
    }

    // Compare-and-set retry loop; if add returns the same set, the info is already present and no
    // write is needed.
    while (true) {
        val running = Recomposer._runningRecomposers.value
        val updated = running.add(recomposer.recomposerInfo)
        if (running === updated || Recomposer._runningRecomposers.compareAndSet(running, updated)) break
    }

    try {
        synchronized(recomposer.stateLock) {
            val compositions = recomposer.knownCompositions
            // Makes every known composition recompose on the first frame.
            for (i in 0 until compositions.size) {
                compositions[i].invalidateAll()
            }
        }

        CursorUtil.withRunner {
            block(frameInfo)
        }
    } finally {
        observerHandle.dispose()
        synchronized(recomposer.stateLock) {
            if (recomposer.runnerJob === clock) {
                recomposer.runnerJob = null
            }
            recomposer.deriveStateLocked()
        }
        while (true) {
            val running = Recomposer._runningRecomposers.value
            val updated = running.remove(recomposer.recomposerInfo)
            if (running === updated || Recomposer._runningRecomposers.compareAndSet(running, updated)) break
        }
    }
}
