/*
 * Builds the app's navigation host in restartable composable form, with seven string routes and
 * "splash_screen" as the start. AppNavHost opens a restart group and hands NavHost a GraphBuilder
 * that registers each route with its content, then closes the group. If a recompose scope comes
 * back, it stores a block that calls AppNavHost again with the same controller and navigator.
 */
package app.navigation;

import admin.Unit;
import app.compose.slots.Composer;
import app.compose.slots.ComposerImpl;
import app.compose.slots.RecomposeScope;
import composelambda.ComposableLambdaKt;
import functions.Function1;
import functions.Function2;
import jvminternal.Intrinsics;
import jvminternal.Lambda;
import navgraph.NavGraphBuilder;
import navgraph.NavHostController;
import navhost.NavHostKt;
import util.CoroutineUtils;

/**
 * Основной Composable для навигационного графа приложения.
 * Он объявляет маршруты всех экранов приложения.
 *
 * @param navController Контроллер навигации, которому передаётся граф.
 * @param navigator     Навигатор, передаваемый экрану заставки.
 */
public final class NavGraphKt {
    public static final void AppNavHost(NavHostController navController, Navigator navigator, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(navController, "navController");
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        // The fixed integer is this group's key and must stay the same between compositions.
        ComposerImpl restartComposer = composer.startRestartGroup(560781571);
        final class GraphBuilder extends Lambda implements Function1 {
            public GraphBuilder() {
                super(1);
            }

            @Override
            public final Object invoke(Object value) {
                NavGraphBuilder builder = (NavGraphBuilder) value;
                Intrinsics.checkNotNullParameter(builder, "$this$NavHost");
                // Only the splash screen captures the navigator, so its content is built per call;
                // the other routes reuse shared singleton content.
                CoroutineUtils.composable(builder, "splash_screen", ComposableLambdaKt.composableLambda(643204062, new SplashScreenContent(navigator), true));
                // The "delete_app" route is registered with the content held in
                // ComposableSingletons.emptyContent.
                CoroutineUtils.composable(builder, "delete_app", ComposableSingletons.emptyContent);
                CoroutineUtils.composable(builder, "setup_work_profile", ComposableSingletons.setupWorkProfileContent);
                CoroutineUtils.composable(builder, "main_screen", ComposableSingletons.mainScreenContent);
                CoroutineUtils.composable(builder, "select_project", ComposableSingletons.selectProjectContent);
                CoroutineUtils.composable(builder, "create_pin", ComposableSingletons.createPinContent);
                CoroutineUtils.composable(builder, "login", ComposableSingletons.loginContent);
                return Unit.INSTANCE;
            }
        }
        // The start destination has to match a route that GraphBuilder registers, here
        // "splash_screen".
        NavHostKt.NavHost(navController, "splash_screen", null, null, new GraphBuilder(), restartComposer, 8, 12);
        RecomposeScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            final class RestartBlock extends Lambda implements Function2 {
                public RestartBlock() {
                    super(2);
                }

                @Override
                public final Object invoke(Object value, Object value2) {
                    Composer composer1 = (Composer) value;
                    ((Number) value2).intValue();
                    // The restart passes the original flags with the lowest bit set, so 0 becomes
                    // 1 and 6 becomes 7.
                    int updated = changed | 1;
                    AppNavHost(navController, navigator, composer1, updated);
                    return Unit.INSTANCE;
                }
            }
            // A restart block is stored only when endRestartGroup returns a scope; with null,
            // nothing is set up to rerun this function.
            scope.block = new RestartBlock();
        }
    }
}
