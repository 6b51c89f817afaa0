package app.network

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Streaming

/** The APK download of an application version, under application/. */
interface ApplicationApi {
    @Streaming
    @GET("download")
    suspend fun download(@Query("appUid") appUid: String, @Query("versionCode") versionCode: Int): ResponseBody?
}
