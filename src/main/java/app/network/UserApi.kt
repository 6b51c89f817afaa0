package app.network

import app.adapter.ApiResponse
import retrofit2.http.POST
import retrofit2.http.Query
import ru.valvomex.byodagent.core.model.User

/** The management server's calls for the signed-in user, at the root of its API. */
interface UserApi {
    @POST("authenticate")
    suspend fun authenticate(
        @Query("registrationType") registrationType: String,
        @Query("isCloudRegistered") isCloudRegistered: Boolean,
    ): ApiResponse<User>

    @POST("unregister")
    suspend fun unregisterDevice(
        @Query("login") login: String,
        @Query("isCloudRegistered") isCloudRegistered: Boolean,
    ): ApiResponse<Unit>
}
