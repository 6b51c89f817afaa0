/*
 * Defines the app's navigation destinations as Screen subclasses. Each subclass fixes its route
 * string through the constructor and exposes a shared instance, and getRoute returns that string
 * to satisfy Route.
 */
package app.navigation;

public abstract class Screen implements Route {
    /**
     * Set once in the constructor; each subclass passes a constant, so the route of a given
     * subclass never changes.
     */
    public final String route;

    public Screen(String route) {
        this.route = route;
    }

    @Override // app.navigation.Route
    public final String getRoute() {
        return this.route;
    }

    public static final class SetupWorkProfileScreen extends Screen {
        /**
         * Screen does not override equals, so two separately built instances compare unequal;
         * comparing getRoute values treats them as the same destination.
         */
        public static final SetupWorkProfileScreen instance = new SetupWorkProfileScreen();
        public SetupWorkProfileScreen() {
            super("setup_work_profile");
        }
    }

    public static final class SelectProjectScreen extends Screen {
        public static final SelectProjectScreen instance = new SelectProjectScreen();
        public SelectProjectScreen() {
            super("select_project");
        }
    }

    public static final class MainScreen extends Screen {
        public static final MainScreen instance = new MainScreen();
        public MainScreen() {
            super("main_screen");
        }
    }

    public static final class LoginScreen extends Screen {
        public static final LoginScreen instance = new LoginScreen();
        public LoginScreen() {
            super("login");
        }
    }

    public static final class DeleteAppScreen extends Screen {
        public static final DeleteAppScreen instance = new DeleteAppScreen();
        public DeleteAppScreen() {
            super("delete_app");
        }
    }

    public static final class CreatePinScreen extends Screen {
        public static final CreatePinScreen instance = new CreatePinScreen();
        public CreatePinScreen() {
            super("create_pin");
        }
    }
}
