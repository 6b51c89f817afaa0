// Stand-in: the sync worker's class name only, so the admin receiver can schedule the periodic sync
// before the real worker (src/main/java/ru/valvomex/byodagent/workers/InfiniteSyncWork.kt, brought
// in with the background work) is built. It does no work. Delete this file when that one joins the
// build.
package ru.valvomex.byodagent.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

internal class InfiniteSyncWork(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result = Result.success()
}
