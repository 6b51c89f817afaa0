/*
 * Destination content for the splash route. Unlike the lambdas in ComposableSingletons, it keeps a
 * Navigator, so it is built per navigator rather than held as a singleton. Invoking it reads the
 * current ViewModelStoreOwner, requires the dependency container in n_2.l and remembers a
 * SplashViewModel. That ViewModel comes from a ViewModelProvider whose factory is built from
 * owner, class and root session. The ViewModel and the navigator are then handed to SplashScreen.
 */
package app.navigation;

import androidx.activity.n_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.w0_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.NavBackStackEntry;
import common.CoroutineUtils;
import di.DependencyContainer;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import session.AuthSession;
import app.splash.SplashScreenKt;
import app.splash.SplashViewModel;
import viewmodelcompose.ViewModelStoreOwners;

public final class SplashRouteContent extends Lambda implements Function3 {
    /**
     * Passed unchanged to SplashScreen on every composition.
     */
    public final Navigator navigator;

    public SplashRouteContent(Navigator navigator) {
        super(3);
        this.navigator = navigator;
    }

    public final void invoke(NavBackStackEntry it, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(it, "it");
        composer.startReplaceableGroup(1509148312);
        ViewModelStoreOwner owner = ViewModelStoreOwners.current(composer);
        if (owner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                    .toString());
        }
        // Throws IllegalStateException while the container field is null, before the container is
        // started.
        DependencyContainer container = n_2.l;
        if (container == null) {
            throw new IllegalStateException("KoinApplication has not been started".toString());
        }
        AuthSession session = container.registry.rootSession;
        composer.startReplaceableGroup(-3686552);
        boolean changed = composer.changed(null);
        // Both checks compare null with the stored slot, so after the first pass invalid stays
        // false and the remembered ViewModel is reused.
        boolean invalid = composer.changed(null) | changed;
        Object viewModel = composer.rememberedValue();
        if (invalid || viewModel == Composer.Companion.getEmpty()) {
            KClass kClass = Reflection.getOrCreateKotlinClass(SplashViewModel.class);
            ViewModelProvider.Factory factory = CoroutineUtils.createViewModelParams(owner, kClass, session);
            // The owner's store returns an existing SplashViewModel before the factory is asked to
            // build one.
            viewModel = new ViewModelProvider(owner, factory).get(w0_2.E0(kClass));
            composer.updateRememberedValue(viewModel);
        }
        composer.endReplaceableGroup();
        Intrinsics.checkNotNullExpressionValue(viewModel, "remember(qualifier, para\u2026).get(vmClazz.java)\n    }");
        ViewModel model = (ViewModel) viewModel;
        // Ends the outer group that was opened before the owner lookup.
        composer.endReplaceableGroup();
        SplashScreenKt.SplashScreen((SplashViewModel) model, this.navigator, composer, 72);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        invoke((NavBackStackEntry) p1, (Composer) p2, ((Number) p3).intValue());
        return Unit.INSTANCE;
    }
}
