package ru.valvomex.byodagent.workers

/**
 * Holds the sync steps that other work brings in and that this build does not hold yet: the
 * offline timeout and the device policies (app.vellero), the applications (app.sync). InfiniteSyncWork
 * imports this under their names; no app module registers it. Once those use cases are built, the
 * worker imports them again and this goes.
 */
fun interface HeldSyncStep {
    suspend operator fun invoke()
}
