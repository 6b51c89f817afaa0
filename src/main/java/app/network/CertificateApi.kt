package app.network

import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Streaming

/** The VPN certificate files, under certificate/: the CA, and a client certificate for a CSR (PEM). */
interface CertificateApi {
    @Streaming
    @GET("ca")
    suspend fun downloadCa(): ResponseBody?

    @Streaming
    @POST("certificate")
    suspend fun downloadCertificate(@Body payload: String): ResponseBody?
}
