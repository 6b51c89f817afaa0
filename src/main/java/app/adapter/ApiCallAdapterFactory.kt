/*
 * Retrofit uses this factory to adapt API methods declared as Call<ApiResponse<T>>. The factory
 * checks the declared type and tells Retrofit to convert bodies to T. Each underlying call is
 * wrapped in ApiCall. ApiCall always hands back a successful Retrofit Response: HTTP results carry
 * their status code, and an IOException becomes code 0. Any other Throwable still reaches
 * onFailure, or is thrown from execute. Cloning, cancellation and request state go straight to the
 * wrapped call.
 */
package app.adapter

import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Serves API methods that return [ApiResponse]: every HTTP response, failed ones included, reaches
 * the caller as an ApiResponse with its code, and a failed connection as code 0.
 */
class ApiCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try the next factory. For example, Call<String> or a Call
        // with no type argument is skipped here.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val wrapperType = getParameterUpperBound(0, returnType)
        if (getRawType(wrapperType) != ApiResponse::class.java || wrapperType !is ParameterizedType) return null
        // For Call<ApiResponse<User>>, bodyType is User. responseType hands it to the converter.
        val bodyType = getParameterUpperBound(0, wrapperType)
        return object : CallAdapter<Any?, Call<ApiResponse<Any?>>> {
            override fun responseType(): Type = bodyType
            override fun adapt(call: Call<Any?>): Call<ApiResponse<Any?>> = ApiCall(call)
        }
    }

    private class ApiCall<T>(private val delegate: Call<T>) : Call<ApiResponse<T>> {
        override fun enqueue(callback: Callback<ApiResponse<T>>) {
            delegate.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    // HTTP errors also go through onResponse. A 404 becomes ApiResponse(null,
                    // 404), because Retrofit gives a null body() for non-2xx responses.
                    callback.onResponse(this@ApiCall, Response.success(wrap(response)))
                }

                // Only IOException, such as a timeout or refused connection, is turned into code
                // 0. Any other Throwable stays a failure.
                override fun onFailure(call: Call<T>, t: Throwable) {
                    if (t is IOException) {
                        callback.onResponse(this@ApiCall, Response.success(ApiResponse<T>(null, 0)))
                    } else {
                        callback.onFailure(this@ApiCall, t)
                    }
                }
            })
        }

        override fun execute(): Response<ApiResponse<T>> = Response.success(
            try {
                wrap(delegate.execute())
            } catch (e: IOException) {
                ApiResponse<T>(null, 0)
            }
        )

        private fun wrap(response: Response<T>) = ApiResponse<T>(response.body(), response.code())

        /**
         * The copy wraps a cloned delegate, so it can be run again after this call has been
         * executed.
         */
        override fun clone(): Call<ApiResponse<T>> = ApiCall(delegate.clone())
        override fun isExecuted() = delegate.isExecuted
        override fun cancel() = delegate.cancel()
        override fun isCanceled() = delegate.isCanceled
        override fun request(): Request = delegate.request()
        override fun timeout(): Timeout = delegate.timeout()
    }
}
