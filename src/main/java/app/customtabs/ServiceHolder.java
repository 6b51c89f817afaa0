/*
 * Shared state for one Custom Tabs binding: a weakly held context, a one-shot latch and the
 * current session, which CustomTabsConnection clears and releases on disconnect.
 */
package app.customtabs;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public final class ServiceHolder {
    public final WeakReference<Context> contextRef;
    public final CountDownLatch connectedLatch;
    public CustomTabsConnection connection;
    public final AtomicReference<p.a_2> sessionRef;

    public ServiceHolder(final Context context) {
        contextRef = new WeakReference<>(context);
        sessionRef = new AtomicReference<>();
        connectedLatch = new CountDownLatch(1);
    }
}
