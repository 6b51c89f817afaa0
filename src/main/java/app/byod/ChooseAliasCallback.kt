package app.byod

import android.security.KeyChainAliasCallback
import android.util.Log

/** The answer of the key alias picker, which the app only logs: the key it needs is the one it installs as "client". */
class ChooseAliasCallback : KeyChainAliasCallback {
    override fun alias(alias: String?) {
        Log.i("ChooseAliasCallback", "Выбран сертификат: $alias")
    }
}
