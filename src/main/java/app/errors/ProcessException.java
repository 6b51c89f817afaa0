/*
 * Checked exception carrying a required non-null message and no cause.
 */
package app.errors;

import kotlin.jvm.internal.Intrinsics;

public final class ProcessException extends Exception {
    public ProcessException(String msg) {
        super(msg);
        Intrinsics.checkNotNullParameter(msg, "msg");
    }
}
