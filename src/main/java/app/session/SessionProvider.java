/*
 * Supplies the current AuthSession through a single getter that takes no arguments.
 */
package app.session;

import auth.AuthSession;

public interface SessionProvider {

    AuthSession getSession();
}
