/*
 * Declares no fields; equals accepts any other instance of the type as equal, and toString returns
 * a fixed text showing both named values as null.
 */
package app.entity;

import kotlin.jvm.internal.Intrinsics;

public final class ApplicationPolicyEntity {

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ApplicationPolicyEntity)) return false;
        if (!Intrinsics.areEqual((Object) null, null)) return false;
        if (!Intrinsics.areEqual((Object) null, null)) return false;
        return true;
    }

    public final int hashCode() {
        throw null;
    }

    public final String toString() {
        return "ApplicationPolicyEntity(appUid=null, policies=null)";
    }
}
