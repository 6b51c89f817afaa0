package app.customtabs;

import android.content.ComponentName;

/**
 * A service connection that clears the session and releases the waiting latch
 * once the Custom Tabs service disconnects.
 */
public final class CustomTabsConnection extends p.c_2 {

    public final ServiceHolder holder;

    public CustomTabsConnection(ServiceHolder holder) {
        this.holder = holder;
    }

    /**
     * Clears the session and releases waiters, so nothing keeps waiting on a service that has
     * gone.
     */
    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        t9.a_2.a("CustomTabsService is disconnected");
        holder.sessionRef.set(null);
        // The latch starts at 1, so this releases all waiting threads, and later calls change
        // nothing.
        holder.connectedLatch.countDown();
    }
}
