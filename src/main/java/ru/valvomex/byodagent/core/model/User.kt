/*
 * Holds one user record with six required JSON fields, including a list decoded as Project
 * objects.
 */
package ru.valvomex.byodagent.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User(
    @Json(name = "login")
    val login: String,

    @Json(name = "accessToken")
    val accessToken: String,

    @Json(name = "udid")
    val udid: String,

    @Json(name = "deviceId")
    val deviceId: Int,

    @Json(name = "projects")
    val projects: List<Project>,

    @Json(name = "groups")
    val groups: List<String>
) {
    companion object {
        @JvmField
        val EMPTY = User(
            login = "",
            accessToken = "empty_login",
            udid = "empty_udid",
            deviceId = 0,
            projects = emptyList(),
            groups = emptyList()
        )
    }
}
