/*
 * Contract for objects that expose a navigation route string.
 */
package app.navigation;

public interface Route {
    String getRoute();
}
