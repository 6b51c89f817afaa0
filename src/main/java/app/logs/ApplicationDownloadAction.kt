package app.logs

import tb.ApplicationNetworkApi

/**
 * Requests the application download from the network API.
 */
suspend fun applicationDownloadAction(
    api: ApplicationNetworkApi,
    action: String,
    payload: Int,
) = api.download(action, payload)
