package app.interceptor

import app.datasource.DeviceDatasource
import okhttp3.Interceptor
import okhttp3.Response

/** Adds the headers every management-server request carries: JSON accepted, and the device's UDID. */
class HeaderInterceptor(private val deviceDatasource: DeviceDatasource) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header("Accept", "application/json")
                .header("UDID", deviceDatasource.udid)
                .build()
        )
}
