/*
 * Declares the device-level endpoints of the management server as a Retrofit interface in which
 * each suspend function is one HTTP call. GET calls fetch what the server holds for the device.
 * POST calls report back to it through query parameters, JSON bodies or multipart files.
 */
package app.network

import app.adapter.ApiResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import ru.valvomex.byodagent.core.model.ApplicationPolicy
import ru.valvomex.byodagent.core.model.DeviceCommand
import ru.valvomex.byodagent.core.model.Event
import ru.valvomex.byodagent.core.model.Policy
import ru.valvomex.byodagent.core.network.model.NetworkApplication
import ru.valvomex.byodagent.core.network.model.NetworkApplicationStatus

/**
 * The management server's calls for this device. Its base URL ends in device/{deviceUDID}/, which
 * DeviceDataInterceptor fills in.
 */
interface DeviceApi {
    /**
     * Paths have no leading slash, so Retrofit appends each one to the base URL instead of
     * resolving it from the host root.
     */
    @POST("project")
    suspend fun selectProject(@Query("projectId") projectId: String): ApiResponse<Unit>

    @GET("applications")
    suspend fun getApplications(): ApiResponse<List<NetworkApplication>>

    @GET("applicationPolicies")
    suspend fun getApplicationPolicies(): ApiResponse<List<ApplicationPolicy>>

    @GET("policy")
    suspend fun getPolicy(): ApiResponse<Policy>

    @POST("policy/sync")
    suspend fun syncPolicy(@Query("status") status: Int): ApiResponse<Unit>

    @GET("commands")
    suspend fun fetchCommands(): ApiResponse<List<DeviceCommand>>

    /**
     * The id fills the {id} path segment, so the command is addressed by URL, and its status
     * travels as a query parameter.
     */
    @POST("commands/{id}")
    suspend fun sendCommand(@Path("id") id: String, @Query("status") status: String): ApiResponse<Unit>

    @POST("events")
    suspend fun sendEvent(@Body event: Event): ApiResponse<Unit>

    @POST("applicationStatuses")
    suspend fun sendApplicationStatuses(@Body statuses: List<NetworkApplicationStatus>): ApiResponse<Unit>

    @Multipart
    @POST("logs")
    suspend fun sendLogFile(@Part("session") session: RequestBody, @Part log: MultipartBody.Part): ApiResponse<Unit>

    @Multipart
    @POST("crashLogs")
    suspend fun sendCrashLogFile(@Part crashlog: MultipartBody.Part): ApiResponse<Unit>

    /**
     * The flag is sent as true or false in the query, with an empty body.
     */
    @POST("blocked")
    suspend fun setBlocked(@Query("blocked") blocked: Boolean): ApiResponse<Unit>
}
