/*
 * Holds the content lambdas that navigation destinations show, each wrapped once as a
 * ComposableLambda taking the back-stack entry, the Composer and an int of change flags. The empty
 * one draws placeholder content. The other five follow one path: read the current
 * ViewModelStoreOwner, require the dependency container in n_2.l and take its root session. They
 * then fetch or create the screen's ViewModel through a factory built from owner, class and
 * session, remember it in the composition, and pass it to the screen composable. Their group start
 * and end calls must stay balanced in this order.
 */
package app.navigation;

import androidx.activity.n_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.platform.w0_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.NavBackStackEntry;
import app.keycloak.KeyCloakLoginScreenKt;
import app.keycloak.KeyCloakLoginViewModel;
import app.main.MainScreenKt;
import app.main.MainViewModel;
import common.CoroutineUtils;
import composables.ComposableLambdas;
import composeruntime.ComposeRuntimeState;
import composeruntime.RuntimeState;
import di.DependencyContainer;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import pin.CreatePinScreenKt;
import pin.CreatePinViewModel;
import placeholder.EmptyContentKt;
import presentation.selectproject.SelectProjectScreenKt;
import presentation.selectproject.SelectProjectViewModel;
import session.AuthSession;
import viewmodelcompose.ViewModelStoreOwners;
import workprofile.WorkProfileScreenKt;
import workprofile.WorkProfileViewModel;

public final class ComposableSingletons {
    /**
     * Each field wraps one singleton lambda under a fixed integer key. The key identifies that
     * lambda's group in the composition, so each key must stay distinct from the others.
     */
    public static final ComposableLambda lambda$1231289927 = ComposableLambdas.composableLambda(1231289927, EmptyContentLambda.INSTANCE, false);
    public static final ComposableLambda lambda$1993171238 = ComposableLambdas.composableLambda(1993171238, WorkProfileLambda.INSTANCE, false);
    public static final ComposableLambda lambda$_1539914747 = ComposableLambdas.composableLambda(-1539914747, MainScreenLambda.INSTANCE, false);
    public static final ComposableLambda lambda$_778033436 = ComposableLambdas.composableLambda(-778033436, SelectProjectLambda.INSTANCE, false);
    public static final ComposableLambda lambda$_16152125 = ComposableLambdas.composableLambda(-16152125, CreatePinLambda.INSTANCE, false);
    public static final ComposableLambda lambda$745729186 = ComposableLambdas.composableLambda(745729186, KeyCloakLoginLambda.INSTANCE, false);

    /**
     * Destination content that shows only the placeholder composable; it uses the back-stack entry
     * for nothing beyond its null check.
     */
    public static final class EmptyContentLambda extends Lambda implements Function3 {
        public static final EmptyContentLambda INSTANCE = new EmptyContentLambda();

        public EmptyContentLambda() {
            super(3);
        }

        public final void invoke(NavBackStackEntry it, Composer composer, int i) {
            Intrinsics.checkNotNullParameter(it, "it");
            RuntimeState runtimeState = ComposeRuntimeState.current;
            EmptyContentKt.EmptyContent(composer, 0);
        }

        /**
         * Generic Function3 entry point: it casts the arguments, unboxes the flags from a Number
         * and returns Unit, so a non-Number third argument fails with ClassCastException.
         */
        @Override
        public Object invoke(Object p1, Object p2, Object p3) {
            invoke((NavBackStackEntry) p1, (Composer) p2, ((Number) p3).intValue());
            return Unit.INSTANCE;
        }
    }

    /**
     * Destination content that resolves a SelectProjectViewModel and shows SelectProjectScreen
     * with it.
     */
    public static final class SelectProjectLambda extends Lambda implements Function3 {
        public static final SelectProjectLambda INSTANCE = new SelectProjectLambda();

        public SelectProjectLambda() {
            super(3);
        }

        public final void invoke(NavBackStackEntry it, Composer composer, int i) {
            Intrinsics.checkNotNullParameter(it, "it");
            // Opens the outer group for the ViewModel lookup; its matching end call comes right
            // before the screen is drawn.
            composer.startReplaceableGroup(1509148312);
            ViewModelStoreOwner owner = ViewModelStoreOwners.current(composer);
            // Composing outside any ViewModelStoreOwner fails here with IllegalStateException
            // before any ViewModel is created.
            if (owner == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                        .toString());
            }
            // The dependency container is a static field that must be set before this content
            // composes. While it is null, the lambda throws instead of building a ViewModel.
            DependencyContainer container = n_2.l;
            if (container == null) {
                throw new IllegalStateException("KoinApplication has not been started".toString());
            }
            AuthSession session = container.registry.rootSession;
            // The inner group wraps only the remember logic around the ViewModel.
            composer.startReplaceableGroup(-3686552);
            boolean changed = composer.changed(null);
            // On the first composition both checks store null and report a change. On later passes
            // they compare null with null and report none, so invalid is normally true only on
            // that first pass.
            boolean invalid = composer.changed(null) | changed;
            Object viewModel = composer.rememberedValue();
            // Composer.Companion.getEmpty() marks a slot with nothing remembered yet. A ViewModel
            // is therefore resolved on the first pass or when invalid is set; otherwise the stored
            // one is reused.
            if (invalid || viewModel == Composer.Companion.getEmpty()) {
                KClass kClass = Reflection.getOrCreateKotlinClass(SelectProjectViewModel.class);
                ViewModelProvider.Factory factory = CoroutineUtils.createViewModelParams(owner, kClass, session);
                // ViewModelProvider.get returns the instance the owner's store already holds for
                // that class and calls the factory only when there is none. The same ViewModel
                // therefore survives for as long as the owner's store keeps it.
                viewModel = new ViewModelProvider(owner, factory).get(w0_2.E0(kClass));
                // Storing the result in the slot lets later recompositions skip the provider
                // lookup.
                composer.updateRememberedValue(viewModel);
            }
            composer.endReplaceableGroup();
            // Fails with NullPointerException if the slot held null.
            Intrinsics.checkNotNullExpressionValue(viewModel, "remember(qualifier, para\u2026).get(vmClazz.java)\n    }");
            ViewModel model = (ViewModel) viewModel;
            // Closes the outer group opened at the start; start and end calls must pair up for the
            // composer to track groups.
            composer.endReplaceableGroup();
            SelectProjectScreenKt.SelectProjectScreen((SelectProjectViewModel) model, composer, 8);
        }

        @Override
        public Object invoke(Object p1, Object p2, Object p3) {
            invoke((NavBackStackEntry) p1, (Composer) p2, ((Number) p3).intValue());
            return Unit.INSTANCE;
        }
    }

    /**
     * Destination content for PIN creation. It repeats SelectProjectLambda's steps, with
     * CreatePinViewModel as the class looked up.
     */
    public static final class CreatePinLambda extends Lambda implements Function3 {
        public static final CreatePinLambda INSTANCE = new CreatePinLambda();

        public CreatePinLambda() {
            super(3);
        }

        public final void invoke(NavBackStackEntry it, Composer composer, int i) {
            Intrinsics.checkNotNullParameter(it, "it");
            composer.startReplaceableGroup(1509148312);
            ViewModelStoreOwner owner = ViewModelStoreOwners.current(composer);
            if (owner == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                        .toString());
            }
            DependencyContainer container = n_2.l;
            if (container == null) {
                throw new IllegalStateException("KoinApplication has not been started".toString());
            }
            AuthSession session = container.registry.rootSession;
            composer.startReplaceableGroup(-3686552);
            boolean changed = composer.changed(null);
            boolean invalid = composer.changed(null) | changed;
            Object viewModel = composer.rememberedValue();
            // The first pass, or a changed slot, resolves a CreatePinViewModel; later passes reuse
            // the remembered one.
            if (invalid || viewModel == Composer.Companion.getEmpty()) {
                KClass kClass = Reflection.getOrCreateKotlinClass(CreatePinViewModel.class);
                ViewModelProvider.Factory factory = CoroutineUtils.createViewModelParams(owner, kClass, session);
                // The owner's store hands back an existing CreatePinViewModel before the factory
                // is used.
                viewModel = new ViewModelProvider(owner, factory).get(w0_2.E0(kClass));
                composer.updateRememberedValue(viewModel);
            }
            composer.endReplaceableGroup();
            Intrinsics.checkNotNullExpressionValue(viewModel, "remember(qualifier, para\u2026).get(vmClazz.java)\n    }");
            ViewModel model = (ViewModel) viewModel;
            composer.endReplaceableGroup();
            CreatePinScreenKt.CreatePinScreen((CreatePinViewModel) model, composer, 8);
        }

        @Override
        public Object invoke(Object p1, Object p2, Object p3) {
            invoke((NavBackStackEntry) p1, (Composer) p2, ((Number) p3).intValue());
            return Unit.INSTANCE;
        }
    }

    /**
     * Destination content for the login screen. It uses the same owner, container, session and
     * remember steps as SelectProjectLambda, resolving KeyCloakLoginViewModel.
     */
    public static final class KeyCloakLoginLambda extends Lambda implements Function3 {
        public static final KeyCloakLoginLambda INSTANCE = new KeyCloakLoginLambda();

        public KeyCloakLoginLambda() {
            super(3);
        }

        public final void invoke(NavBackStackEntry it, Composer composer, int i) {
            Intrinsics.checkNotNullParameter(it, "it");
            composer.startReplaceableGroup(1509148312);
            ViewModelStoreOwner owner = ViewModelStoreOwners.current(composer);
            if (owner == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                        .toString());
            }
            // Throws IllegalStateException if composed before the dependency container is set.
            DependencyContainer container = n_2.l;
            if (container == null) {
                throw new IllegalStateException("KoinApplication has not been started".toString());
            }
            AuthSession session = container.registry.rootSession;
            composer.startReplaceableGroup(-3686552);
            boolean changed = composer.changed(null);
            boolean invalid = composer.changed(null) | changed;
            Object viewModel = composer.rememberedValue();
            if (invalid || viewModel == Composer.Companion.getEmpty()) {
                KClass kClass = Reflection.getOrCreateKotlinClass(KeyCloakLoginViewModel.class);
                ViewModelProvider.Factory factory = CoroutineUtils.createViewModelParams(owner, kClass, session);
                viewModel = new ViewModelProvider(owner, factory).get(w0_2.E0(kClass));
                composer.updateRememberedValue(viewModel);
            }
            // Closes the inner remember group; the outer one is closed after the null check.
            composer.endReplaceableGroup();
            Intrinsics.checkNotNullExpressionValue(viewModel, "remember(qualifier, para\u2026).get(vmClazz.java)\n    }");
            ViewModel model = (ViewModel) viewModel;
            composer.endReplaceableGroup();
            KeyCloakLoginScreenKt.KeyCloakLoginScreen((KeyCloakLoginViewModel) model, composer, 8);
        }

        @Override
        public Object invoke(Object p1, Object p2, Object p3) {
            invoke((NavBackStackEntry) p1, (Composer) p2, ((Number) p3).intValue());
            return Unit.INSTANCE;
        }
    }

    /**
     * Destination content for the main screen, resolving MainViewModel the same way as the other
     * ViewModel-backed lambdas.
     */
    public static final class MainScreenLambda extends Lambda implements Function3 {
        public static final MainScreenLambda INSTANCE = new MainScreenLambda();

        public MainScreenLambda() {
            super(3);
        }

        public final void invoke(NavBackStackEntry it, Composer composer, int i) {
            Intrinsics.checkNotNullParameter(it, "it");
            composer.startReplaceableGroup(1509148312);
            // Throws if no ViewModelStoreOwner is provided around this content.
            ViewModelStoreOwner owner = ViewModelStoreOwners.current(composer);
            if (owner == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                        .toString());
            }
            DependencyContainer container = n_2.l;
            if (container == null) {
                throw new IllegalStateException("KoinApplication has not been started".toString());
            }
            AuthSession session = container.registry.rootSession;
            composer.startReplaceableGroup(-3686552);
            boolean changed = composer.changed(null);
            boolean invalid = composer.changed(null) | changed;
            Object viewModel = composer.rememberedValue();
            if (invalid || viewModel == Composer.Companion.getEmpty()) {
                KClass kClass = Reflection.getOrCreateKotlinClass(MainViewModel.class);
                ViewModelProvider.Factory factory = CoroutineUtils.createViewModelParams(owner, kClass, session);
                viewModel = new ViewModelProvider(owner, factory).get(w0_2.E0(kClass));
                composer.updateRememberedValue(viewModel);
            }
            composer.endReplaceableGroup();
            Intrinsics.checkNotNullExpressionValue(viewModel, "remember(qualifier, para\u2026).get(vmClazz.java)\n    }");
            ViewModel model = (ViewModel) viewModel;
            // Ends the outer group so that MainScreen's own groups sit outside the lookup group.
            composer.endReplaceableGroup();
            MainScreenKt.MainScreen((MainViewModel) model, composer, 8);
        }

        @Override
        public Object invoke(Object p1, Object p2, Object p3) {
            invoke((NavBackStackEntry) p1, (Composer) p2, ((Number) p3).intValue());
            return Unit.INSTANCE;
        }
    }

    /**
     * Destination content for the work profile setup, resolving WorkProfileViewModel through the
     * same lookup.
     */
    public static final class WorkProfileLambda extends Lambda implements Function3 {
        public static final WorkProfileLambda INSTANCE = new WorkProfileLambda();

        public WorkProfileLambda() {
            super(3);
        }

        public final void invoke(NavBackStackEntry it, Composer composer, int i) {
            Intrinsics.checkNotNullParameter(it, "it");
            composer.startReplaceableGroup(1509148312);
            ViewModelStoreOwner owner = ViewModelStoreOwners.current(composer);
            if (owner == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                        .toString());
            }
            DependencyContainer container = n_2.l;
            if (container == null) {
                throw new IllegalStateException("KoinApplication has not been started".toString());
            }
            AuthSession session = container.registry.rootSession;
            composer.startReplaceableGroup(-3686552);
            boolean changed = composer.changed(null);
            boolean invalid = composer.changed(null) | changed;
            Object viewModel = composer.rememberedValue();
            // A ViewModel is looked up only when nothing is remembered yet or invalid is set.
            if (invalid || viewModel == Composer.Companion.getEmpty()) {
                KClass kClass = Reflection.getOrCreateKotlinClass(WorkProfileViewModel.class);
                ViewModelProvider.Factory factory = CoroutineUtils.createViewModelParams(owner, kClass, session);
                viewModel = new ViewModelProvider(owner, factory).get(w0_2.E0(kClass));
                composer.updateRememberedValue(viewModel);
            }
            composer.endReplaceableGroup();
            Intrinsics.checkNotNullExpressionValue(viewModel, "remember(qualifier, para\u2026).get(vmClazz.java)\n    }");
            ViewModel model = (ViewModel) viewModel;
            composer.endReplaceableGroup();
            WorkProfileScreenKt.WorkProfileScreen((WorkProfileViewModel) model, composer, 8);
        }

        @Override
        public Object invoke(Object p1, Object p2, Object p3) {
            // Same bridge as the other lambdas: arguments are cast, flags are unboxed and Unit is
            // returned.
            invoke((NavBackStackEntry) p1, (Composer) p2, ((Number) p3).intValue());
            return Unit.INSTANCE;
        }
    }
}
