package app.applicationcard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.usecase.DownloadApkUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.valvomex.byodagent.core.model.Application
import ru.valvomex.byodagent.core.model.ApplicationStatus
import install.InstallPackageUseCase
import app.sync.WatchApplicationByUidUseCase

class UpdateDialogViewModel(
    private val appUid: String,
    private val downloadApkUseCase: DownloadApkUseCase,
    private val installPackageUseCase: InstallPackageUseCase,
    watchApplicationByUidUseCase: WatchApplicationByUidUseCase
) : ViewModel() {

    /**
     * Starts as null; startDownload does nothing while it is still null.
     */
    val application = MutableStateFlow(null as Application?)

    init {
        // Collection runs in viewModelScope, so it stops when this ViewModel is cleared.
        viewModelScope.launch {
            watchApplicationByUidUseCase(appUid).collect {
                // A failed download is cancelled and the application is moved on to installing
                if (it.status is ApplicationStatus.FailedStatus) {
                    downloadApkUseCase.job?.cancel()
                    downloadApkUseCase.repository.updateStatus(it.appUid, ApplicationStatus.InstallingStatus)
                }
            }
        }
    }

    fun startDownload() {
        // The job runs in its own scope rather than viewModelScope, so it outlives this ViewModel.
        // It is stored on the use case so the status watcher above can cancel it.
        application.value?.let { app ->
            downloadApkUseCase.job = CoroutineScope(Dispatchers.Default).launch {
                downloadApkUseCase(app)
            }
        }
    }
}
