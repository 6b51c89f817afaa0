/*
 * Sends the web shortcut list from the default device policy to the shortcuts receiver as a
 * broadcast. isDifferent always returns true, so the broadcast goes out on every run, even with an
 * empty list.
 */
package app.vellero

import android.content.ComponentName
import android.content.Intent
import android.webkit.URLUtil
import app.api.DevicePolicyRepository
import app.datasource.ApplicationDatasource

class WebShortcutsPolicyUseCase(
    private val devicePoliciesRepository: DevicePolicyRepository,
    private val applicationDatasource: ApplicationDatasource,
) : TemplateApplyPolicy<List<String>>() {

    override fun isDifferent(): Boolean {
        return true
    }

    override suspend fun fetchCurrent(): List<String> {
        return emptyList()
    }

    /**
     * When the policy or any field in the chain is missing, this returns an empty list rather than
     * null, so the base class never uses fetchDefault. Entries that are not valid https URLs are
     * dropped.
     */
    override suspend fun fetchRequired(): List<String> {
        return devicePoliciesRepository.getDefaultDevicePolicy()
            ?.byodPolicy
            ?.webShortcuts
            .orEmpty()
            .filter {
                URLUtil.isValidUrl(it) && URLUtil.isHttpsUrl(it)
            }
    }

    override fun fetchDefault(): List<String> {
        return emptyList()
    }

    override suspend fun apply() {
        val intent =
            Intent().apply {
                component = ComponentName("ru.valvomex.byodagent.webshortcuts", "ru.valvomex.byodagent.webshortcuts.WebShortcutsReceiver")
                action = "ru.valvomex.byodagent.webshortcuts.UPDATE"
                putExtra("webshortcuts_urls", required.toTypedArray())
            }
        applicationDatasource.context.sendBroadcast(intent)
    }

    override fun getPolicyName(): String = "web_shortcuts"
}
