package app.applicationcard

import kotlinx.coroutines.withContext
import m9.l0_2

// ==================== ACTION FUNCTIONS ====================

/**
 * Uninstalls the application off the calling thread
 */
class UninstallAppAction(
    private val viewModel: ApplicationCardViewModel
) {
    /**
     * Suspends the caller until uninstallPackageBlock returns on the l0_2.b context.
     */
    suspend operator fun invoke() {
        withContext(l0_2.b) {
            uninstallPackageBlock(viewModel.uninstallPackage, viewModel.appUid)
        }
    }
}
