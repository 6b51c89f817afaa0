package app.unenroll

import kotlinx.coroutines.CoroutineScope

/** The unenroll an expired offline timeout launches: the server cannot be reached, so the work profile is wiped locally. */
class UnEnrollAction(private val useCase: UnEnrollUseCase) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = useCase.logoutBlock()
}
