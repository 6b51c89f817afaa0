/*
 * Backs an update dialog for the application with the given appUid. On creation it reads that
 * application's state once and may cancel a running download. startDownload launches the download
 * and stores the job on DownloadApkUseCase, where that cancel looks for it.
 */
package app.applicationcard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.usecase.DownloadApkUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ru.valvomex.byodagent.core.model.Application
import ru.valvomex.byodagent.core.model.ApplicationStatus
import app.install.InstallPackageUseCase
import app.sync.WatchApplicationByUidUseCase

class UpdateDialogViewModel(
    private val appUid: String,
    private val downloadApkUseCase: DownloadApkUseCase,
    val installPackageUseCase: InstallPackageUseCase,
    val watchApplicationByUidUseCase: WatchApplicationByUidUseCase
) : ViewModel() {

    /**
     * startDownload does nothing while this is null.
     */
    val application = MutableStateFlow(null as Application?)

    init {
        viewModelScope.launch {
            // first() suspends until one snapshot arrives and then stops watching.
            watchApplicationByUidUseCase(appUid).first().let {
                // A download still marked running when the dialog opens is cancelled and marked failed
                if (it.status is ApplicationStatus.DownloadInProgress) {
                    // The safe call skips cancelling when no job is stored.
                    downloadApkUseCase.job?.cancel()
                    downloadApkUseCase.repository.updateApplicationState(it.appUid, ApplicationStatus.InstallingStatus)
                }
            }
        }
    }

    fun startDownload() {
        application.value?.let { app ->
            downloadApkUseCase.job = CoroutineScope(Dispatchers.Default).launch {
                downloadApkUseCase(app)
            }
        }
    }
}
