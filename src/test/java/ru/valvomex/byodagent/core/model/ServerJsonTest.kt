/*
 * Parses server JSON with the app's shared Moshi setup and checks the resulting models field by
 * field. The policy test passes a wrapped policy message through MoshiKt.fromJson. The application
 * test uses typed adapters for a list and a map, then writes the map out and reads it back.
 */
package ru.valvomex.byodagent.core.model

import app.json.MoshiKt
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import ru.valvomex.byodagent.core.network.model.NetworkApplication

/** Server messages read through the project's Moshi instance and adapters into the models. */
class ServerJsonTest {
    @Test
    fun policyMessageReadsIntoDevicePolicy() {
        val json = """{"policy":{"id":4,"whitelistedApps":["a.one"],"fetchDevicePoliciesInterval":900,
            "passwordPolicy":{"max_failed_attempts":5,"password_quality":131072,"pw_min_length":6},
            "byodPolicy":{"allow_camera":false,"allow_screen_capture":null,"disallow_config_vpn":true,
            "vpn_package":"vpn.app","reset_password_token":null,"web_shortcuts":["https://a.example"]},
            "extraApps":["b.two"],"appsCustomSettings":""}}"""
        // The message nests the device policy under "policy", and the model exposes it as
        // devicePolicies. Snake-case keys such as pw_min_length land in camelCase fields.
        val policy = (MoshiKt.fromJson(Policy::class.java, json) as Policy).devicePolicies
        assertEquals(PasswordPolicy(maxFailedAttempts = 5, pwQuality = 131072, pwMinLength = 6), policy.passwordPolicy)
        assertEquals(false, policy.byodPolicy!!.allowCamera)
        // An explicit JSON null reads as null, not as false.
        assertNull(policy.byodPolicy!!.allowScreenCapture)
        assertEquals(listOf("https://a.example"), policy.byodPolicy!!.webShortcuts)
        assertEquals(listOf("b.two"), policy.extraApps)
        assertEquals(900, policy.fetchDevicePoliciesInterval)
    }

    @Test
    fun applicationListAndPerAppPoliciesRead() {
        val apps = MoshiKt.moshi.adapter<List<NetworkApplication>>(Types.newParameterizedType(List::class.java, NetworkApplication::class.java))
            .fromJson("""[{"appUid":"a.one","appId":1,"appVersionId":2,"appName":"One","versionCode":3,"versionName":"1.3",
                "appDescription":"first","isRelease":true,"versionDescription":"","fingerprints":["AB:CD"],"showOnMainScreen":true}]""")!!
        // Every field, the fingerprints list included, is compared through the data class's
        // equality.
        assertEquals(NetworkApplication("a.one", 1, 2, "One", 3, "1.3", "first", true, "", listOf("AB:CD"), true), apps.single())

        val policy = MoshiKt.fromJson(ApplicationPolicy::class.java, """{"appUid":"a.one","policies":{"login":"{{username}}","port":443}}""") as ApplicationPolicy
        // The untyped port reads as the Double 443.0, and the template string is kept unexpanded.
        assertEquals(mapOf("login" to "{{username}}", "port" to 443.0), policy.policies)
        // and a map, as Kotlin declares one (Map<String, out Any>), reads back from what the adapters write
        val maps = MoshiKt.moshi.adapter<Map<String, Any>>(Types.newParameterizedType(Map::class.java, String::class.java, Types.subtypeOf(Any::class.java)))
        // Writing the map with toJson and reading it back must give an equal map, with the Double
        // and the string unchanged.
        assertEquals(policy.policies, maps.fromJson(maps.toJson(policy.policies)))
    }
}
