package app.logs

import app.network.ApplicationApi as ApplicationNetworkApi

/**
 * Requests the application download from the network API.
 */
suspend fun applicationDownloadAction(
    api: ApplicationNetworkApi,
    appUid: String,
    versionCode: Int,
) = api.download(appUid, versionCode)
