/*
 * Value class holding an optional onClose callback; both constructors leave it null, so equals
 * holds between any two instances and hashCode returns 0.
 */
package app.callbacks;

import admin.Unit;

import v6.Function1;

import w6.Intrinsics;

public final class Callbacks<T> {
    public final Function1<T, Unit> onClose;

    /**
     * The argument is ignored; only the no-argument constructor's delegation uses it.
     */
    public Callbacks(Object defaultMarker) {
        this.onClose = null;
    }

    public Callbacks() {
        this(null);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Callbacks)) {
            return false;
        }
        Callbacks that = (Callbacks) other;
        if (!(Intrinsics.areEqual(onClose, that.onClose))) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Function1 function1 = onClose;
        return function1 == null ? 0 : function1.hashCode();
    }

    @Override
    public final String toString() {
        // Prints the callback's own toString, or "null" when unset, e.g.
        // "Callbacks(onClose=null)".
        return "Callbacks(onClose=" + onClose + ")";
    }
}
