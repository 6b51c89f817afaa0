package app.json

import com.squareup.moshi.Moshi

/** The app's shared Moshi (MoshiKt.moshi) and its reading call, as the Kotlin callers name them. */
val moshi: Moshi get() = MoshiKt.moshi

fun <T> Moshi.fromJson(clazz: Class<T>, json: String): T? = adapter(clazz).fromJson(json)
