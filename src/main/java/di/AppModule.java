package di;

import android.content.IntentFilter;

import androidx.compose.ui.platform.w0_2;

import bc.ApplicationDatasource;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.startup.StartupConfig;

import na.ComponentHost;
import na.ServiceLocatorOwner;

import ru.valvomex.byodagent.ByodAndroidApp;
import ru.valvomex.byodagent.ManagedProfileActionReceiver;

import receiver.AppSettings;
import receiver.PackageReceiver;
import receiver.PackageStatusReceiver;

public final class AppModule implements ComponentHost {
    public static ManagedProfileActionReceiver managedProfileReceiver;
    public static AppSettings settings;
    /**
     * INSTANCE must stay above datasource. The provider captures AppModule.INSTANCE while the
     * fields initialise, and reordering them would hand it null.
     */
    public static final AppModule INSTANCE = new AppModule();
    // Lazily resolved ApplicationDatasource
    public static final Lazy datasource = w0_2.S0(1, new DatasourceProvider(AppModule.INSTANCE));
    public static final IntentFilter packageFilter = new IntentFilter();
    public static final IntentFilter installFilter = new IntentFilter();
    public static final IntentFilter managedProfileFilter = new IntentFilter();
    public static final IntentFilter webShortcutsFilter = new IntentFilter();
    public static ByodAndroidApp app;
    public static PackageStatusReceiver navigation;
    public static PackageReceiver appState;

    @Override
    public StartupConfig startupConfig() {
        return ComponentHost.Registry.instance();
    }

    static {
        IntentFilter packages = packageFilter;
        packages.addAction("android.intent.action.PACKAGE_ADDED");
        packages.addAction("android.intent.action.PACKAGE_REMOVED");
        // System package broadcasts carry a package: data URI. Without this scheme the filter
        // would not match them.
        packages.addDataScheme("package");
        // No data scheme here, because the app's own install and remove broadcasts carry only
        // extras.
        IntentFilter installs = installFilter;
        installs.addAction("ru.valvomex.byodagent.PACKAGE_INSTALLED");
        installs.addAction("ru.valvomex.byodagent.PACKAGE_REMOVED");
        IntentFilter profiles = managedProfileFilter;
        profiles.addAction("android.intent.action.MANAGED_PROFILE_ADDED");
        profiles.addAction("android.intent.action.MANAGED_PROFILE_AVAILABLE");
        profiles.addAction("android.intent.action.MANAGED_PROFILE_REMOVED");
        profiles.addAction("android.intent.action.MANAGED_PROFILE_UNAVAILABLE");
        profiles.addAction("android.intent.action.MANAGED_PROFILE_UNLOCKED");
        IntentFilter shortcuts = webShortcutsFilter;
        shortcuts.addAction("android.intent.action.PACKAGE_ADDED");
        shortcuts.addDataScheme("package");
        // Narrows PACKAGE_ADDED to the one package given here.
        shortcuts.addDataSchemeSpecificPart("ru.valvomex.byodagent.webshortcuts", 0);
    }

    public static final class DatasourceProvider extends Lambda implements Function0 {
        public final ComponentHost host;

        public DatasourceProvider(ComponentHost host) {
            super(0);
            this.host = host;
        }

        @Override
        public final Object invoke() {
            ComponentHost componentHost = this.host;
            // Resolution happens on invoke, so ApplicationDatasource must already be registered in
            // whichever locator is used. A host that implements ServiceLocatorOwner supplies its
            // own locator. Otherwise the koinApp from startupConfig is used.
            return (componentHost instanceof ServiceLocatorOwner ? ((ServiceLocatorOwner) componentHost).serviceLocator() : componentHost.startupConfig().koinApp.serviceLocator).resolve(null, Reflection.getOrCreateKotlinClass(ApplicationDatasource.class), null);
        }
    }
}
