package app.logs

import app.network.ApplicationApi as ApplicationNetworkApi

/**
 * Requests the application download from the network API.
 */
suspend fun applicationDownloadAction(
    api: ApplicationNetworkApi,
    action: String,
    payload: Int,
) = api.download(action, payload)
