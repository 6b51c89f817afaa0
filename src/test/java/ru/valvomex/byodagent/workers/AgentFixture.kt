package ru.valvomex.byodagent.workers

import android.app.Application
import app.network.installBrowser
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkDatabase
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.util.concurrent.Executor
import app.auth.keycloak.KeycloakAuthRepository
import auth.datasource.KeyCloakAuthDataSource
import emm.ManagementServer
import java.net.HttpURLConnection
import java.net.URL
import java.security.PrivateKey
import java.security.cert.Certificate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import modules.appModules
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDevicePolicyManager
import sso.SignInServer

/**
 * The agent inside its work profile (profile owner), its Koin modules and a test WorkManager, with
 * the sign-in and management-server stand-ins; [signIn] signs the user in as the login screen does.
 */
class AgentFixture : AutoCloseable {
    val app: Application = ApplicationProvider.getApplicationContext()
    val sso = SignInServer()
    val emm = ManagementServer { sso.isValid(it) }
    val dpm: DevicePolicyManager = app.getSystemService(DevicePolicyManager::class.java)!!

    init {
        System.setProperty("byod.sso.url", sso.issuer())
        System.setProperty("byod.emm.url", emm.url())
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "udid-4711")
        shadowOf(dpm).setProfileOwner(ComponentName(app, "ru.valvomex.byodagent.receivers.AdminReceiver"))
        // WorkManager's own test set-up (in-memory database, work started on the enqueuing thread);
        // work-testing is served only at 2.9.1, which does not run against work-runtime 2.10.0.
        val now = Executor { it.run() }
        val configuration = Configuration.Builder().setExecutor(now).build()
        val tasks = WorkManagerTaskExecutor(now)
        val database = WorkDatabase.create(app, tasks.serialTaskExecutor, configuration.clock, true)
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, configuration, tasks, database))
        installBrowser(app)
        startKoin {
            androidContext(app)
            modules(appModules)
        }
    }

    override fun close() {
        // Work still running ends here, so that none of it reaches the next test's main looper.
        awaitUntil { WorkManager.getInstance(app).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.RUNNING)).get().isEmpty() }
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
        emm.close()
        sso.close()
        System.clearProperty("byod.sso.url")
        System.clearProperty("byod.emm.url")
    }

    /** AppAuth's request to the browser, the redirect back, the code exchange. */
    fun signIn() {
        val intent = onBackground { get<KeyCloakAuthDataSource>(KeyCloakAuthDataSource::class.java).getAuthorizationRequestIntent() }
        val request = AuthorizationRequest.jsonDeserialize(intent.getStringExtra("authRequest")!!)
        val browser = URL(request.toUri().toString()).openConnection() as HttpURLConnection
        browser.instanceFollowRedirects = false
        val response = AuthorizationResponse.Builder(request).fromUri(Uri.parse(browser.getHeaderField("Location"))).build()
        onBackground { get<KeycloakAuthRepository>(KeycloakAuthRepository::class.java).handleAuthResponse(response.toIntent()) }
    }

    /** Runs a call off the main thread while the main looper delivers AppAuth's results. */
    fun <T> onBackground(block: suspend () -> T): T {
        val call = CoroutineScope(Dispatchers.IO).async { block() }
        while (!call.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return runBlocking { call.await() }
    }

    /** Waits, the main looper running, until [done] holds (background work, the server's requests). */
    fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The bodies of what the app sent to the server on [path] (under device/<udid>/). */
    fun sent(path: String): List<ManagementServer.Received> =
        emm.received().filter { it.method() == "POST" && it.path() == "device/udid-4711/$path" }


    /** Robolectric's DevicePolicyManager keeps no CA certificates or key pairs; this one does. */
    @Implements(DevicePolicyManager::class)
    class CertificateDpm : ShadowDevicePolicyManager() {
        val caCerts = mutableListOf<ByteArray>()
        val keyPairs = mutableMapOf<String, Pair<PrivateKey, Certificate>>()

        @Implementation
        protected fun installCaCert(admin: ComponentName?, certBuffer: ByteArray): Boolean = caCerts.add(certBuffer)

        @Implementation
        protected fun getInstalledCaCerts(admin: ComponentName?): List<ByteArray> = caCerts.toList()

        @Implementation
        protected fun installKeyPair(admin: ComponentName?, privKey: PrivateKey, cert: Certificate, alias: String): Boolean {
            keyPairs[alias] = privKey to cert
            return true
        }
    }
}
