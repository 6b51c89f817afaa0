/*
 * Global singleton, reachable as a KoinComponent, that registers the app's activity lifecycle
 * callbacks and broadcast receivers. The static block fills four IntentFilters once, and
 * initialize creates the receivers, keeps them in static fields and registers each with its
 * filter. The ApplicationDatasource is resolved lazily from the global Koin context on first use,
 * so Koin must already be started when initialize runs. initialize casts its argument to
 * ByodAndroidApp, so it must be given that application object.
 */
package di;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.os.PatternMatcher;

import androidx.core.content.ContextCompat;

import app.datasource.ApplicationDatasource;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;

import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

import ru.valvomex.byodagent.ByodAndroidApp;
import ru.valvomex.byodagent.MainActivity;
import ru.valvomex.byodagent.ManagedProfileActionReceiver;

import receiver.WebShortcutsInstallReceiver;
import receiver.PackageReceiver;
import receiver.PackageStatusReceiver;

public final class AppModule implements KoinComponent {
    public static ManagedProfileActionReceiver managedProfileReceiver;
    public static WebShortcutsInstallReceiver webShortcutsInstallReceiver;
    /**
     * Static fields initialize in textual order, so INSTANCE must come before datasource or
     * DatasourceProvider would capture null.
     */
    public static final AppModule INSTANCE = new AppModule();
    // Lazily resolved ApplicationDatasource
    public static final Lazy datasource = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DatasourceProvider(AppModule.INSTANCE));
    /**
     * These filters are empty when created and get their actions in the static block, which runs
     * after the field initializers.
     */
    public static final IntentFilter packageFilter = new IntentFilter();
    public static final IntentFilter installFilter = new IntentFilter();
    public static final IntentFilter managedProfileFilter = new IntentFilter();
    public static final IntentFilter webShortcutsFilter = new IntentFilter();
    public static ByodAndroidApp app;
    public static PackageStatusReceiver packageStatusReceiver;
    public static PackageReceiver packageReceiver;

    @Override
    public Koin getKoin() {
        // GlobalContext.get() throws IllegalStateException if Koin has not been started.
        return GlobalContext.INSTANCE.get();
    }

    /**
     * Keeps the application, hands it the activity lifecycle callbacks and registers each receiver
     * for its filter: the app's own install results, package changes, work-profile changes (the
     * launcher here is disabled once the work profile exists) and the web-shortcuts companion.
     */
    public final void initialize(Context context) {
        app = (ByodAndroidApp) context;
        // The first read of datasource runs the Koin lookup under a synchronized lazy, so later
        // reads reuse the same instance.
        app.registerActivityLifecycleCallbacks((ApplicationDatasource) datasource.getValue());
        packageStatusReceiver = new PackageStatusReceiver();
        // Only the receiver for this app's own install and uninstall actions is not exported; the
        // other three are exported so broadcasts from outside the app reach them.
        ContextCompat.registerReceiver(context, packageStatusReceiver, installFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        packageReceiver = new PackageReceiver();
        ContextCompat.registerReceiver(context, packageReceiver, packageFilter, ContextCompat.RECEIVER_EXPORTED);
        managedProfileReceiver = new ManagedProfileActionReceiver(context.getPackageManager(), new ComponentName(context, MainActivity.class));
        ContextCompat.registerReceiver(context, managedProfileReceiver, managedProfileFilter, ContextCompat.RECEIVER_EXPORTED);
        webShortcutsInstallReceiver = new WebShortcutsInstallReceiver();
        ContextCompat.registerReceiver(context, webShortcutsInstallReceiver, webShortcutsFilter, ContextCompat.RECEIVER_EXPORTED);
    }

    static {
        IntentFilter packages = packageFilter;
        packages.addAction("android.intent.action.PACKAGE_ADDED");
        packages.addAction("android.intent.action.PACKAGE_REMOVED");
        // PACKAGE_ADDED and PACKAGE_REMOVED carry "package:" URIs, and a filter with no data
        // scheme would not match them.
        packages.addDataScheme("package");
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
        // The literal scheme-specific part narrows this filter to PACKAGE_ADDED for that single
        // package name.
        shortcuts.addDataSchemeSpecificPart("ru.valvomex.byodagent.webshortcuts", PatternMatcher.PATTERN_LITERAL);
    }

    public static final class DatasourceProvider extends Lambda implements Function0 {
        public final KoinComponent host;

        public DatasourceProvider(KoinComponent host) {
            super(0);
            this.host = host;
        }

        @Override
        public final Object invoke() {
            KoinComponent componentHost = this.host;
            // Lookup with no qualifier and no parameters; it throws if the Koin graph has no
            // ApplicationDatasource definition.
            return componentHost.getKoin().get(Reflection.getOrCreateKotlinClass(ApplicationDatasource.class), null, null);
        }
    }
}
