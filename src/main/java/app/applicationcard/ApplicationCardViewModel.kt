package app.applicationcard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.install.InstallPackageUseCase
import app.install.UninstallPackageUseCase
import app.sync.WatchApplicationByUidUseCase
import app.usecase.DownloadApkUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.valvomex.byodagent.core.model.Application
import ru.valvomex.byodagent.core.model.ApplicationStatus

class ApplicationCardViewModel(
    val appUid: String,
    val downloadApk: DownloadApkUseCase,
    val installPackage: InstallPackageUseCase,
    val uninstallPackage: UninstallPackageUseCase,
    val watchApplicationByUid: WatchApplicationByUidUseCase,
) : ViewModel() {

    /**
     * Set by applicationCardInstallCoroutine and cleared by abandonSession; null means there is no
     * session to abandon.
     */
    val sessionId = MutableStateFlow<Int?>(null)

    /**
     * startDownload returns without downloading while this is null.
     */
    val application = MutableStateFlow<Application?>(null)

    /**
     * Passes on only applications in InstallingStatus from the same uid watch.
     */
    val statusChanges = ApplicationCardFilteredFlow(watchApplicationByUid(appUid))

    init {
        viewModelScope.launch {
            watchApplicationByUid(appUid).first().let { app ->
                // A download still marked running when the card opens is cancelled and its status reset.
                if (app.status is ApplicationStatus.DownloadInProgress) {
                    downloadApk.job?.cancel()
                    downloadApk.repository.updateApplicationState(app.appUid, ApplicationStatus.InstallingStatus)
                }
            }
        }
    }

    fun startDownload() {
        val app = application.value ?: return
        // Launched outside viewModelScope, so it outlives this view model unless cancelled through
        // downloadApk.job.
        downloadApk.job = CoroutineScope(Dispatchers.Default).launch {
            downloadApk(app)
        }
    }

    fun cancelInstall() {
        viewModelScope.launch {
            // The UninstallPackageUseCase receives this card's package name.
            uninstallPackage(appUid)
        }
    }

    /**
     * The card's model: the application's status as button, texts and progress (ApplicationStateFlow),
     * the delete button for an application marked for deletion (DeleteActionFlow); each application
     * seen is kept for the actions (cardModelFlowCoroutine).
     */
    val cardModelsFlow = DeleteActionFlow(
        ApplicationStateFlow(watchApplicationByUid(appUid).onEach { cardModelFlowCoroutine(this, it) }, this),
        this,
    )

    /** Abandons the install session the card started last, if it is still below 90 %. */
    suspend fun abandonPreviousInstallSession() = abandonSession(this)
}
