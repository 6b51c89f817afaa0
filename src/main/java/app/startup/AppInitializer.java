/*
 * Creates the container's eager instances once, logging the start and, when DEBUG logging is on,
 * the elapsed time.
 */
package app.startup;

import app.errors.WrappedException;
import logging.LogLevel;
import logging.Logger;

public final class AppInitializer {
    public final AppContainer container = new AppContainer();
    public final boolean enabled = true;

    public final void createEagerInstances() throws WrappedException {
        Logger l = this.container.logger;
        l.info("create eager instances ...");
        if (l.isEnabled(LogLevel.DEBUG)) {
            long start = System.nanoTime();
            this.container.eagerInstances.create();
            long taken = System.nanoTime() - start;
            // Example: 2,500,000 ns taken logs 2.5 ms.
            l.debug("eager instances created in " + ((double) taken / (double) 1000000) + " ms");
            // Returning here keeps create from running a second time below.
            return;
        }
        this.container.eagerInstances.create();
    }
}
