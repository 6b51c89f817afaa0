package json

import app.json.MoshiKt

/**
 * JSON through the app's shared Moshi. Reading is lenient: the server's command data is a Python
 * dict's text, with single-quoted names.
 */
fun <T> fromJson(clazz: Class<T>, json: String): T? = MoshiKt.moshi.adapter(clazz).lenient().fromJson(json)

fun <T : Any> T.toJson(): String = MoshiKt.moshi.adapter(javaClass).toJson(this)
