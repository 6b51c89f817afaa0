/*
 * Registers the device with the server and unregisters it through UserApi. Enrolling
 * authenticates, then stores the access token, the user and the projects, and maps any failure to
 * an AuthResult by HTTP code. Unenrolling either wipes locally, or first unregisters the current
 * user's login, logs out and then wipes.
 */
package app.byod

import android.app.admin.DevicePolicyManager
import app.api.AuthService
import app.api.DeviceServiceClient
import app.api.ProjectRepository
import app.api.UserRepository
import app.datasource.PreferenceDatasource
import java.net.HttpURLConnection
import app.network.UserApi

class EnrollRepositoryImpl (
    private val userApi: UserApi,
    private val dpmRepository: DeviceServiceClient,
    private val userRepository: UserRepository,
    private val projectRepository: ProjectRepository,
    private val preferenceDatasource: PreferenceDatasource
): AuthService {
    override suspend fun enroll(): AuthService.AuthResult {
        val response = userApi.authenticate("byod", isCloudRegistered = true)
        val data = response.data

        // Success needs both a successful response and non-null data. A successful response
        // without data falls through to the code mapping, so a 200 gives UnknownError.
        if (response.isSuccessful() && data != null){
            preferenceDatasource.saveAccessToken(data.accessToken)
            userRepository.updateUser(data)
            projectRepository.saveProjects(data.projects)
            return AuthService.AuthResult.Success
        } else {
            return when (response.code) {
                HttpURLConnection.HTTP_UNAUTHORIZED -> AuthService.AuthResult.AuthError
                HttpURLConnection.HTTP_FORBIDDEN -> AuthService.AuthResult.Forbidden
                HttpURLConnection.HTTP_BAD_REQUEST -> AuthService.AuthResult.BadRequest
                // A code of 0 maps to NetworkError. Any code from 500 up maps to ServerError, so
                // 503 gives ServerError, while 404 gives UnknownError.
                0 -> AuthService.AuthResult.NetworkError
                in 500..Int.MAX_VALUE -> {
                    AuthService.AuthResult.ServerError
                }
                else -> AuthService.AuthResult.UnknownError
            }
        }

    }

    override suspend fun unEnroll(isLocal: Boolean) {
        // Local removal wipes the work profile and its external storage, without contacting the
        // server or logging out.
        if (isLocal){
            dpmRepository.wipeData(DevicePolicyManager.WIPE_EXTERNAL_STORAGE)
        } else {
            // The login is read before logout, because logout happens only after the server
            // accepts the unregistration.
            val login = userRepository.getCurrentUser().login
            val response = userApi.unregisterDevice(login, isCloudRegistered = true)
            // On server failure nothing changes: the user stays logged in and the profile is kept.
            if (!response.isSuccessful()) return
            userRepository.logout()
            dpmRepository.wipeData(DevicePolicyManager.WIPE_EXTERNAL_STORAGE)
        }
    }


}
