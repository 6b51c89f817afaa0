package ru.valvomex.byodagent.workers

/**
 * Holds the sync step that other work brings in and that this build does not hold yet: the
 * applications (app.sync.SyncApplicationsUseCase). InfiniteSyncWork imports this under its name; no
 * app module registers it. Once that use case is built, the worker imports it again and this goes.
 */
fun interface HeldSyncStep {
    suspend operator fun invoke()
}
