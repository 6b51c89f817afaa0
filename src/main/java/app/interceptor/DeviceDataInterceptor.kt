package app.interceptor

import app.datasource.DeviceDatasource
import app.datasource.PreferenceDatasource
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Fills the literal {deviceUDID} segment of the device API's base URL with this device's UDID, and
 * adds the access token the management server gave at enrollment, once one is stored.
 */
class DeviceDataInterceptor(
    private val deviceDatasource: DeviceDatasource,
    private val preferenceDatasource: PreferenceDatasource,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        val index = request.url.pathSegments.indexOf("{deviceUDID}")
        if (index >= 0) {
            builder.url(request.url.newBuilder().setPathSegment(index, deviceDatasource.udid).build())
        }
        val accessToken = preferenceDatasource.getAccessToken()
        if (accessToken.isNotEmpty()) {
            builder.header("accessToken", accessToken)
        }
        return chain.proceed(builder.build())
    }
}
