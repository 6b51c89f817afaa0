/*
 * Runs the app's own Koin graph under Robolectric against a local sign-in server and a local
 * management server. Before each test, start points the app at both servers through system
 * properties, puts notes version 4 on the device and starts Koin. It then registers the two
 * package receivers, signs in and seeds the user, the project and the notes row; stop undoes Koin,
 * the servers and the properties. Tests act through card view models and use cases. They read the
 * outcome from card models, toasts and the requests the management server received, while the
 * waiting helpers keep idling the main looper so work posted to it runs.
 */
package app.applicationcard

import android.app.Application
import app.network.installBrowser
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageInstaller
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import app.api.ApplicationApi
import app.api.DevicePolicyRepository
import app.api.ProjectRepository
import app.api.UserRepository
import app.auth.keycloak.KeycloakAuthRepository
import app.main.LargeApplicationsFlow
import app.main.MainViewModel
import app.main.OtherPackageNamesFlow
import app.sync.SyncApplicationsUseCase
import app.sync.WatchApplicationByUidUseCase
import app.sync.WatchApplicationsUseCase
import auth.datasource.KeyCloakAuthDataSource
import com.squareup.moshi.Moshi
import emm.ManagementServer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Files
import java.nio.file.Path
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import modules.appModules
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import receiver.PackageReceiver
import receiver.PackageStatusReceiver
import ru.valvomex.byodagent.core.model.Project
import ru.valvomex.byodagent.core.model.User
import ru.valvomex.byodagent.core.model.Application as App
import ru.valvomex.byodagent.core.model.ApplicationStatus
import sso.SignInServer

/**
 * The managed applications as a new user meets them, against the management-server stand-in that
 * assigns two: ru.example.mail (version 3, not on the device: its APK is downloaded) and
 * ru.example.notes (version 5; version 4 is installed, as the agent installed it earlier); it also
 * offers version 181 of the agent itself. The app's
 * Koin modules, its view models and use cases; Robolectric's PackageManager and PackageInstaller are
 * the device; PackageInstaller's results reach PackageStatusReceiver as its broadcasts, and the
 * system's package broadcasts PackageReceiver (the user is signed in, enrolled, with a project).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ManagedApplicationsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, not a stored value: the test instance is built before start calls startKoin, so
     * reading getKoin() at construction would find no Koin. Each later read returns the Koin the
     * current test started.
     */
    private val koin get() = getKoin()
    private lateinit var sso: SignInServer
    private lateinit var emm: ManagementServer

    @Before
    fun start() {
        sso = SignInServer()
        // The server also offers version 181 of the agent itself.
        val data = Files.createTempFile("emm", ".json")
        // Inserts the agent's entry before the first element by replacing the array's opening
        // text. If data.json wrote that text differently, nothing would be replaced and the agent
        // would not be offered. The trailing comma holds only because the array already has
        // entries.
        Files.writeString(data, Files.readString(Path.of("stubs/server/emm/data.json")).replace("\"applications\": [",
            "\"applications\": [{\"appUid\": \"ru.valvomex.byodagent\", \"appId\": 9, \"appVersionId\": 91, \"appName\": \"BYOD\", " +
                "\"versionCode\": 181, \"versionName\": \"1.2.2\", \"appDescription\": \"Agent\", \"isRelease\": true, " +
                "\"versionDescription\": \"\", \"fingerprints\": [], \"showOnMainScreen\": false},"))
        // Tokens reaching the management server are checked by the sign-in server, so only tokens
        // it issued pass.
        emm = ManagementServer(data) { sso.isValid(it) }
        // Set before startKoin below, and cleared again in stop.
        System.setProperty("byod.emm.url", emm.url())
        System.setProperty("byod.sso.url", sso.issuer())
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "udid-4711")
        installBrowser(app)
        // Version 4 on the device, one below the version 5 the server offers, so the notes card
        // offers an update.
        install("ru.example.notes", 4)
        startKoin { androidContext(app); modules(appModules) }
        // The agent's own actions: installResult sends PACKAGE_INSTALLED here through the install
        // session's PendingIntent.
        app.registerReceiver(PackageStatusReceiver(), IntentFilter().apply {
            addAction("ru.valvomex.byodagent.PACKAGE_INSTALLED")
            addAction("ru.valvomex.byodagent.PACKAGE_REMOVED")
        }, Context.RECEIVER_NOT_EXPORTED)
        // The package scheme is needed: the system's package broadcasts carry a package: data URI,
        // and a filter with no data scheme matches only intents without data.
        app.registerReceiver(PackageReceiver(), IntentFilter().apply {
            addAction(Intent.ACTION_PACKAGE_ADDED)
            addAction(Intent.ACTION_PACKAGE_REMOVED)
            addDataScheme("package")
        }, Context.RECEIVER_EXPORTED)
        signIn()
        val office = Project("office", "byod-office", "Office staff", "Office", selected = true)
        onBackground {
            koin.get<UserRepository>().updateUser(User("ivanov", "emm-access-token", "udid-4711", 7, listOf(office), listOf("byod-office")))
            koin.get<ProjectRepository>().saveProjects(listOf(office))
        }
        // The notes row as the agent would have left it: installed at version 4, matching the
        // device.
        store(App("ru.example.notes", 4, "1.9", "Notes", "Shared notes", ApplicationStatus.InstalledStatus, false))
    }

    @After
    fun stop() {
        stopKoin()
        emm.close()
        sso.close()
        System.clearProperty("byod.sso.url")
        System.clearProperty("byod.emm.url")
    }

    @Test
    fun theListShowsBothAppsWithTheRightButtons() {
        refresh()

        // Sorted because the packages' order is not what is checked; the agent's uid, also offered
        // by the server, is not expected in this list.
        val list = onBackground { OtherPackageNamesFlow(koin.get<WatchApplicationsUseCase>().applicationsRepository.getApplicationState()).first() }
        assertEquals(listOf("ru.example.mail", "ru.example.notes"), list.sorted())
        assertEquals("Загрузить", card("ru.example.mail").buttonTitle)
        val notes = card("ru.example.notes")
        // 2.0 is the versionName the server gives version 5 of notes, shown as the version to
        // update to.
        assertEquals("Обновить" to "2.0", notes.buttonTitle to notes.version)
        assertTrue(notes.buttonEnable)
    }

    @Test
    fun pullToRefreshSendsTheStatusesAndADownloadInProgressIsNotReportedAsFailed() {
        refresh()
        onBackground { koin.get<ApplicationApi>().updateApplicationState("ru.example.mail", ApplicationStatus.DownloadInProgress(40)) }
        // The reports already received, so the wait below needs at least one more.
        val reports = emm.received().count { it.path().endsWith("applicationStatuses") }
        koin.get<MainViewModel>().refresh()
        // Also waits for syncing to end, so the last report read below is the one this refresh
        // finished with.
        await { emm.received().count { it.path().endsWith("applicationStatuses") } > reports && !koin.get<SyncApplicationsUseCase>().syncing.value }

        assertEquals(true to false, status("ru.example.mail")["isDownloadNow"] to status("ru.example.mail")["isDownloadFailed"])
        // 5.0, not 5: Moshi's untyped adapter reads every JSON number as a Double.
        assertEquals(5.0, status("ru.example.notes")["versionCode"])
    }

    @Test
    fun theCardsDownloadShowsProgressAndEndsReadyToInstall() {
        refresh()
        val titles = download("ru.example.mail")

        assertTrue(titles.toString(), "Загрузка..." in titles)
        assertEquals("Установить", titles.last())
        assertTrue(File(app.filesDir, "ru.example.mail.apk").length() > 0)
        // and from a server that sends no length
        emm.sendWithoutLength()
        // notes is downloaded this time, as the update to version 5; only its final title is
        // checked.
        assertEquals("Установить", download("ru.example.notes").last())
    }

    @Test
    fun installGoesThroughPackageInstallerAndTheCardShowsItInstalled() {
        // a whitelist without it: the agent's own install is allowed all the same
        onBackground { koin.get<DevicePolicyRepository>().run { savePolicy(getRemoteDevicePolicies()!!.copy(whitelistedApps = emptyList())) } }
        refresh()
        download("ru.example.mail")
        val session = installSession(cardViewModel("ru.example.mail"))
        // The session was created for mail's package, showing the install goes through
        // PackageInstaller.
        assertEquals("ru.example.mail", app.packageManager.packageInstaller.getSessionInfo(session)!!.appPackageName)

        // The system installs the package, announces it and reports the session's result.
        install("ru.example.mail", 3, installer = app.packageName)
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:ru.example.mail")))
        installResult(session, PackageInstaller.STATUS_SUCCESS)
        await { ShadowToast.getTextOfLatestToast() == "Приложение установлено" }
        // The card turns to Удалить and the next status report flags mail as installed.
        await { card("ru.example.mail").buttonTitle == "Удалить" && status("ru.example.mail")["isInstalled"] == true }
        // events() joins all event bodies, so this is a substring search over every event the
        // server got.
        await { events().contains("install_app_event") }
    }

    @Test
    fun aPackageFromElsewhereOutsideTheWhitelistBlocksTheDevice() {
        onBackground { koin.get<DevicePolicyRepository>().run { savePolicy(getRemoteDevicePolicies()!!) } }
        // A whitelisted package from another installer yields the ordinary install event.
        install("ru.example.mail", 3, installer = "com.android.vending") // whitelisted
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:ru.example.mail")))
        await { events().contains("install_app_event") }

        // A package outside the whitelist leads to unauthorized_installation_event and a report to
        // the blocked path.
        install("com.example.game", 1, installer = "com.android.vending")
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")))
        await { events().contains("unauthorized_installation_event") }
        // Exactly one request to the blocked path, with the query blocked=true.
        assertEquals(listOf("blocked=true"), emm.received().filter { it.path().endsWith("blocked") }.map { it.query() })

        shadowOf(app.packageManager).removePackage("com.example.game")
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.game")))
        await { events().contains("Удаление несанкционированного приложения com.example.game") }
    }

    @Test
    fun aFailedInstallShowsOnTheCardAndReachesTheServerWithItsEvent() {
        refresh()
        download("ru.example.mail")
        val session = installSession(cardViewModel("ru.example.mail"))

        installResult(session, PackageInstaller.STATUS_FAILURE)
        // A failed install leaves the card's button on ReinstallAppAction, and the report flags
        // isInstallFailed.
        await { card("ru.example.mail").onPressButton is ReinstallAppAction && status("ru.example.mail")["isInstallFailed"] == true }
        await { events().contains("error_install_app_event") }
    }

    @Test
    fun uninstallRemovesAnAppTheServerNoLongerAssigns() {
        install("ru.example.old", 1)
        store(App("ru.example.old", 1, "1.0", "Old", "Withdrawn", ApplicationStatus.InstalledStatus, false))
        refresh()
        val card = card("ru.example.old")
        assertEquals("Удалить" to true, card.buttonTitle to card.needDelete)

        card.onPressButton()
        // Waits until the agent has asked PackageInstaller to uninstall, which leaves the
        // IntentSender for its result.
        await { shadowOf(app.packageManager.packageInstaller).getLastUninstalledStatusReceiver("ru.example.old") != null }
        // The system removes the package and reports the result to the agent's status receiver.
        shadowOf(app.packageManager).removePackage("ru.example.old")
        // The result goes back through that IntentSender with success and the package name as
        // extras.
        shadowOf(app.packageManager.packageInstaller).getLastUninstalledStatusReceiver("ru.example.old")!!
            .sendIntent(app, 0, Intent().putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS)
                .putExtra(PackageInstaller.EXTRA_PACKAGE_NAME, "ru.example.old"), null, null)
        // status() returns an empty map when old is missing from the last report, so an empty map
        // here means it is no longer reported.
        await { ShadowToast.getTextOfLatestToast() == "Приложение удалено" && status("ru.example.old").isEmpty() }
        assertEquals(null, onBackground { koin.get<ApplicationApi>().getApplication("ru.example.old") })
    }

    @Test
    fun aFailedDownloadShowsItsError() {
        // An application the server has no APK for: its download answers 404.
        store(App("ru.example.gone", 1, "1.0", "Gone", "No APK", ApplicationStatus.RemovedStatus, false))
        // Collected on IO from before the download starts, so an error emitted during it is not
        // missed.
        val errors = CopyOnWriteArrayList<App>()
        val watch = CoroutineScope(Dispatchers.IO).launch { cardViewModel("ru.example.gone").statusChanges.collect { errors += it } }

        // Waits for Возобновить instead of Установить: a failed download leaves the card offering
        // to resume.
        val titles = download("ru.example.gone", until = "Возобновить")
        assertEquals("Загрузить" to "Возобновить", titles.first() to titles.last())
        // statusChanges is what shows the card's "Ошибка скачивания" toast.
        await { errors.isNotEmpty() && events().contains("error_downloading_app_event") }
        watch.cancel()
        assertFalse(File(app.filesDir, "ru.example.gone.apk").exists())
    }

    @Test
    fun aNewerAgentOnTheServerOpensTheUpdateDialog() {
        // The device's agent reports version 180, one below the 181 inserted into the server's
        // data in start.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionCode = 180
        store(App("ru.valvomex.byodagent", 180, "1.2.1", "BYOD", "Agent", ApplicationStatus.InstalledStatus, false))
        refresh()

        // MainScreen opens ApplicationCardScreen's dialog for this row; the dialog offers the download.
        val agent = onBackground { LargeApplicationsFlow(koin.get<WatchApplicationByUidUseCase>()("ru.valvomex.byodagent").filterNotNull()).first() }
        assertEquals(181, agent.versionCode)
        val dialog = koin.get<UpdateDialogViewModel> { parametersOf("ru.valvomex.byodagent") }
        // The same flows the screen chains, with the setter run on every emission, read once.
        val state = onBackground { // ApplicationCardScreen's pipeline
            ApplicationCardStateFlow(ApplicationProgressFlow(dialog.watchApplicationByUidUseCase("ru.valvomex.byodagent"))
                .onEach { updateDialogFlowSetter(dialog, it) }, dialog).first()
        }
        assertEquals("Доступно обновление Агента!" to "ПРОДОЛЖИТЬ", state.title to state.buttonTitle)
        assertTrue(state.buttonEnabled)
    }

    /** What MainViewModel.refresh runs on a pull. */
    private fun refresh() = onBackground { koin.get<SyncApplicationsUseCase>()() }

    private fun cardViewModel(appUid: String) = koin.get<ApplicationCardViewModel> { parametersOf(appUid) }

    private fun card(appUid: String) = onBackground { cardViewModel(appUid).cardModelsFlow.first() }

    /** Presses the card's download button; the button titles it shows until the download ends. */
    private fun download(appUid: String, until: String = "Установить"): List<String> {
        val card = cardViewModel(appUid)
        val titles = CopyOnWriteArrayList<String>()
        // Collected on IO for the whole download, so every title the card shows is recorded.
        val watch = CoroutineScope(Dispatchers.IO).launch { card.cardModelsFlow.collect { titles += it.buttonTitle } }
        await { titles.isNotEmpty() }
        Thread.sleep(50) // the card's own first look at the row (its init) is done by now
        // Lets work the card posted to the main looper run before the button is read.
        shadowOf(Looper.getMainLooper()).idle()
        card.cardModelsFlow.let { onBackground { it.first() } }.onPressButton()
        // If the card never shows until, await fails after ten seconds.
        await { titles.last() == until }
        watch.cancel()
        // distinct keeps the first-seen order: Загрузить, Загрузка..., Загрузка..., Установить
        // becomes three titles.
        return titles.toList().distinct()
    }

    /** Presses "Установить" and returns the PackageInstaller session the card keeps. */
    private fun installSession(card: ApplicationCardViewModel): Int {
        onBackground { card.cardModelsFlow.first() }.onPressButton()
        await { card.sessionId.value != null }
        return card.sessionId.value!!
    }

    /** The system's answer to a committed install session, through the PendingIntent the session got. */
    private fun installResult(session: Int, status: Int) {
        // FLAG_NO_CREATE only looks up an existing PendingIntent. It matches only if the agent
        // made one with the session id as request code and this action; otherwise !! throws.
        // FLAG_MUTABLE lets send add the status extras, and the message extra goes along with
        // successes too.
        PendingIntent.getBroadcast(app, session, Intent("ru.valvomex.byodagent.PACKAGE_INSTALLED"), PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE)!!
            .send(app, 0, Intent().putExtra(PackageInstaller.EXTRA_STATUS, status).putExtra(PackageInstaller.EXTRA_STATUS_MESSAGE, "INSTALL_FAILED_TEST"))
    }

    /** The application's entry in the last status report the server got. */
    @Suppress("UNCHECKED_CAST")
    private fun status(appUid: String): Map<String, Any?> {
        // The body of the latest status report, or an empty map when none was sent yet.
        val sent = emm.received().lastOrNull { it.path().endsWith("applicationStatuses") }?.bodyText() ?: return emptyMap()
        // Parsed untyped, so numbers come out as Double; an app absent from the report gives an
        // empty map.
        return (Moshi.Builder().build().adapter(List::class.java).fromJson(sent) as List<Map<String, Any?>>).firstOrNull { it["appUid"] == appUid }.orEmpty()
    }

    private fun events() = emm.received().filter { it.path().endsWith("events") }.joinToString { it.bodyText() }

    private fun store(application: App) = onBackground { koin.get<ApplicationApi>().saveApplication(application) }

    private fun install(packageName: String, version: Int, installer: String? = null) {
        @Suppress("DEPRECATION")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { this.packageName = packageName; versionCode = version })
        app.packageManager.setInstallerPackageName(packageName, installer)
    }

    private fun await(condition: () -> Boolean) {
        // A ten-second deadline; each round idles the main looper, then sleeps 10ms before
        // checking again.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Signs in as the login screen does: AppAuth's request to the browser, the redirect back, the code exchange. */
    private fun signIn() {
        val intent = onBackground { koin.get<KeyCloakAuthDataSource>().getAuthorizationRequestIntent() }
        val request = AuthorizationRequest.jsonDeserialize(intent.getStringExtra("authRequest")!!)
        val browser = URL(request.toUri().toString()).openConnection() as HttpURLConnection
        // Redirects stay unfollowed so the Location header, the redirect back to the app with the
        // code, can be read.
        browser.instanceFollowRedirects = false
        val response = AuthorizationResponse.Builder(request).fromUri(Uri.parse(browser.getHeaderField("Location"))).build()
        onBackground { koin.get<KeycloakAuthRepository>().handleAuthResponse(response.toIntent()) }
    }

    /** Runs a call off the main thread while the main looper delivers what it posts. */
    private fun <T> onBackground(block: suspend () -> T): T {
        // Runs on IO with a 20-second limit, so a call that never ends fails the test instead of
        // hanging it.
        val call = CoroutineScope(Dispatchers.IO).async { withTimeout(20_000) { block() } }
        // The test thread keeps idling the main looper meanwhile, so a block that waits on
        // main-thread work can finish.
        while (!call.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return runBlocking { call.await() }
    }

}
