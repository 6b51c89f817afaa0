/*
 * Implements ItemSource by fixing items to a shared constant. It then calls b on the given manager
 * after a null check.
 */
package app.storage;

import a9.m_2;

import k6.y_2;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyStorage implements ItemSource {
    public final Iterable<Object> items;

    public EmptyStorage(m_2 storageManager) {
        y_2 empty = y_2.a;
        Intrinsics.checkNotNullParameter(storageManager, "storageManager");
        this.items = empty;
        storageManager.b();
    }
}
